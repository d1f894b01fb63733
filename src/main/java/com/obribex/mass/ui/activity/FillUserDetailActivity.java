/*
 * Lets the user fill in profile details after registration and submits them to the server. Each
 * row opens a bottom wheel picker in one shared PopupWindow. Picked labels are written into the
 * row's tv_value text, while age, height and weight are also kept as ints, with 0 meaning unset.
 * Once both height and weight are set, a BMI is computed and shown. The OK button sends every
 * non-empty value as a USERINFOMODIFY request, and both success and the back button lead to
 * EBMainActivity.
 */
package com.obribex.mass.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;

import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.textviewwheelview.ArrayWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.EBMainActivity;
import com.obribex.mass.R;
import com.obribex.mass.tools.MsgUtils;
import com.obribex.commons.ui.EBActivityExitReceiver;
import com.lidroid.xutils.http.RequestParams;

public class FillUserDetailActivity extends EBBaseActivity {

    private TableRow nameRow;
    private TableRow sexRow;
    private TableRow ageRow;
    private TableRow maritalRow;
    private TableRow careerRow;
    private TableRow heightRow;
    private TableRow weightRow;
    private TextView bmiText;
    private EditText inviteCodeEdit;
    /**
     * Request code for the name editor; onActivityResult only handles results carrying this code.
     */
    private static final int REQUEST_EDIT_NAME = 1001;
    /**
     * The picker popup currently on screen, or null when none is open. Each picker closes the
     * previous one first, so at most one is open at a time.
     */
    private PopupWindow popupWindow;
    /**
     * Reassigned by every picker. The OK handlers read this field when clicked, so it must still
     * point at the wheel of the popup that is open.
     */
    private WheelView wheelView;
    Button okButton;

    /**
     * Picked numbers, with 0 meaning not set. Submission and the BMI check skip zeros, so picking
     * 0 on a wheel counts as leaving the value empty.
     */
    int height = 0;
    int weight = 0;
    int age = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the form; the row fields are assigned later in initWidgets.
        setupLayout(R.layout.register_fill_info);
    }

    @Override
    protected void initWidgets() {
        nameRow = (TableRow) findViewById(R.id.tb_name);
        sexRow = (TableRow) findViewById(R.id.tb_sex);
        ageRow = (TableRow) findViewById(R.id.tb_age);
        maritalRow = (TableRow) findViewById(R.id.tb_gam);
        careerRow = (TableRow) findViewById(R.id.tb_job);
        heightRow = (TableRow) findViewById(R.id.tb_height);
        weightRow = (TableRow) findViewById(R.id.tb_width);
        bmiText = (TextView) findViewById(R.id.tv_bmi);
        inviteCodeEdit = (EditText) findViewById(R.id.ev_code);
        okButton = (Button) findViewById(R.id.btn_ok);
    }

    @Override
    protected void initEvents() {
        setTitle("完善信息");
    }

    @Override
    protected void initExtras() {
        // Dereferences the row fields, so initWidgets must have assigned them before this runs.
        findViewById(R.id.btn_back).setOnClickListener(clickListener);
        nameRow.setOnClickListener(clickListener);
        sexRow.setOnClickListener(clickListener);
        ageRow.setOnClickListener(clickListener);
        maritalRow.setOnClickListener(clickListener);
        careerRow.setOnClickListener(clickListener);
        heightRow.setOnClickListener(clickListener);
        weightRow.setOnClickListener(clickListener);
        okButton.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    // Back does not return to the previous screen. It flags a re-login, closes the
                    // activity stack and starts EBMainActivity, then sends the same record
                    // notifications as a successful submit.
                    LoginManager.getInstance().setReLogin(true);
                    EBActivityExitReceiver.destoryActivities(true);
                    startActivityAndFinish(EBMainActivity.class);
                    MsgUtils.notifyRecordRemoved(context);
                    MsgUtils.notifyRecordAdded(context);
                    break;
                case R.id.btn_ok:
                    resetResourcesConfiguration();
                    break;
                case R.id.tb_name:
                    // The editor receives the current name so it can start from it; its reply
                    // comes back through onActivityResult with REQUEST_EDIT_NAME.
                    Intent intent = new Intent(FillUserDetailActivity.this, ProfileEditNameActivity.class);
                    TextView textView = (TextView) nameRow.findViewById(R.id.tv_value);
                    intent.putExtra("name", String.valueOf(textView.getText()));
                    startActivityForResult(intent, REQUEST_EDIT_NAME);
                    break;
                case R.id.tb_sex:
                    showSexPicker();
                    break;
                case R.id.tb_age:
                    showAgePicker();
                    break;
                case R.id.tb_gam:
                    showMaritalPicker();
                    break;
                case R.id.tb_job:
                    showCareerPicker();
                    break;
                case R.id.tb_height:
                    // Opens the height wheel (0–250); tb_width below opens the weight wheel.
                    onLayoutChanged();
                    break;
                case R.id.tb_width:
                    getVisibleHeight();
                    break;
            }
        }
    };

    private void resetResourcesConfiguration() {
        // Sex, marital status and career are sent as the displayed labels. Age, height and weight
        // come from the int fields instead, because their row text carries a unit suffix such as
        // "厘米".
        String name = ((TextView) nameRow.findViewById(R.id.tv_value)).getText().toString();
        String sex = ((TextView) sexRow.findViewById(R.id.tv_value)).getText().toString();
        String maritalStatus = ((TextView) maritalRow.findViewById(R.id.tv_value)).getText().toString();
        String career = ((TextView) careerRow.findViewById(R.id.tv_value)).getText().toString();
        // Shown before the request is sent; each callback below dismisses it.
        showProgressDialog("正在注册.....");
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(name)) {
            params.addRequestParameter("realName", name);
        }
        if (!TextUtils.isEmpty(sex)) {
            params.addRequestParameter("sex", sex);
        }
        // An unset age (0) is left out of the request rather than sent as "0".
        if (age != 0) {
            params.addRequestParameter("age", age + "");
        }
        if (!TextUtils.isEmpty(career)) {
            params.addRequestParameter("career", career);
        }
        if (!TextUtils.isEmpty(maritalStatus)) {
            params.addRequestParameter("maritalStatus", maritalStatus);
        }
        if (height != 0) {
            params.addRequestParameter("height", height + "");
        }
        if (weight != 0) {
            params.addRequestParameter("weight", weight + "");
        }
        String inviteCode = inviteCodeEdit.getText().toString();
        if(!TextUtils.isEmpty(inviteCode)){
            params.addRequestParameter("inviteCode", inviteCode + "");
        }
        // On success the server message is shown and the screen moves on to EBMainActivity. On
        // failure the dialog is dropped and errorMsg is shown: the user stays here with all
        // entries kept.
        ReqManager.getInstance(this).sendRequest(ReqEnum.USERINFOMODIFY, new ReqCallBack<ReqCallBack.Void>() {
            @Override
            public void onReqSuccess(ReqCallBack.Void aVoid, String msg) {
                showToast(msg);
                dismissProgressDialog();
                LoginManager.getInstance().setReLogin(true);
                startActivityAndFinish(EBMainActivity.class);
                MsgUtils.notifyRecordRemoved(context);
                MsgUtils.notifyRecordAdded(context);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgressDialog();
                showToast(errorMsg);
            }
        }, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or non-OK results return here without reaching super.onActivityResult.
        if(resultCode != Activity.RESULT_OK){
            return;
        }
        switch (requestCode){
            case REQUEST_EDIT_NAME:
                // An empty name leaves the row unchanged and returns. A non-empty one breaks out
                // of the switch, and the result then also goes to super.
                String name = data.getExtras().getString("name");
                if (!TextUtils.isEmpty(name)) {
                    ((TextView) nameRow.findViewById(R.id.tv_value)).setText(name);
                    break;
                }
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Height picker. It builds a full-screen popup from popupwindow_wheel, and its OK handler
     * updates both the height field and the BMI.
     */
    private void onLayoutChanged() {
        dismissPopupWindow();

        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
        popupWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes key and touch input while it is shown.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));

        ((TextView) view.findViewById(R.id.wheelview_title)).setText("请选择身高(厘米 )");

        // Tapping the full-screen root outside the wheel panel closes the popup without saving.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissPopupWindow();
            }
        });

        // The empty listener makes the panel clickable, so taps on it are consumed there and do
        // not reach the root's close handler.
        view.findViewById(R.id.layout_relative).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        view.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissPopupWindow();
            }
        });
        view.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // dismissPopupWindow clears only popupWindow, so wheelView can still be read after
                // the popup is closed.
                dismissPopupWindow();
                // The item index is taken as the height itself, which fits the adapter's range
                // starting at 0.
                height = wheelView.getCurrentItem();
                if (height != 0 && weight != 0) {
                    //BMI=体重(公斤)÷身高^2(米^2)。
                    float bmi = (float) (weight / ((height / 100d) * (height / 100d)));
                    bmiText.setText(String.format("%.1f", bmi));
                }
                TextView textView = (TextView) heightRow.findViewById(R.id.tv_value);
                textView.setText(height + "厘米");
            }
        });

        wheelView = (WheelView) view.findViewById(R.id.popupwindows_wheelview);
        // Centimetres from 0 to 250; index i is i cm.
        wheelView.setAdapter(new NumericWheelAdapter(0, 250));
        wheelView.setVisibleItems(7);
        // Opens on the previous height, or on 165 if none has been picked yet.
        wheelView.setCurrentItem(height == 0 ? 165 : height);
        if (!popupWindow.isShowing()) {
            // Anchored to the activity's content view and slid in from the bottom with the
            // AnimationPreview style.
            View parent = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Weight picker. Apart from the field and row it updates, it matches the height picker: after
     * a pick, BMI is recomputed once height is also set.
     */
    private void getVisibleHeight() {
        dismissPopupWindow();

        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
        popupWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));

        ((TextView) view.findViewById(R.id.wheelview_title)).setText("请选择体重(公斤)");

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissPopupWindow();
            }
        });

        view.findViewById(R.id.layout_relative).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        view.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissPopupWindow();
            }
        });
        view.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissPopupWindow();
                // Stores the index as kilograms, just as height does, over the same 0–250 range.
                weight = wheelView.getCurrentItem();
                if (height != 0 && weight != 0) {
                    //BMI=体重(公斤)÷身高^2(米^2)。
                    float bmi = (float) (weight / ((height / 100d) * (height / 100d)));
                    bmiText.setText(String.format("%.1f", bmi));
                }
                TextView textView = (TextView) weightRow.findViewById(R.id.tv_value);
                textView.setText(weight + "公斤");
            }
        });

        wheelView = (WheelView) view.findViewById(R.id.popupwindows_wheelview);
        wheelView.setAdapter(new NumericWheelAdapter(0, 250));
        wheelView.setVisibleItems(7);
        // Opens on the previous weight, or on 50 if none has been picked yet.
        wheelView.setCurrentItem(weight == 0 ? 50 : weight);
        if (!popupWindow.isShowing()) {
            View parent = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Career picker over the MassHealthRecordWheelItem_2 array. Unlike the sex and marital
     * pickers, it does not preselect the label already shown.
     */
    private void showCareerPicker() {
        dismissPopupWindow();
        // Final so the OK handler can index into the same array the adapter shows.
        final String[] items = getResources().getStringArray(R.array.MassHealthRecordWheelItem_2);

        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
        popupWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));

        ((TextView) view.findViewById(R.id.wheelview_title)).setText("请选择职业");

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissPopupWindow();
            }
        });

        view.findViewById(R.id.layout_relative).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        view.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissPopupWindow();
            }
        });
        view.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissPopupWindow();
                TextView textView = (TextView) careerRow.findViewById(R.id.tv_value);
                // Only the label goes into the row text; resetResourcesConfiguration later reads
                // it back from there.
                textView.setText(items[wheelView.getCurrentItem()]);
            }
        });

        wheelView = (WheelView) view.findViewById(R.id.popupwindows_wheelview);
        wheelView.setAdapter(new ArrayWheelAdapter<>(items));
        wheelView.setVisibleItems(7);
        if (!popupWindow.isShowing()) {
            View parent = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Sex picker over sex_list; the chosen label is stored only as row text.
     */
    private void showSexPicker() {
        dismissPopupWindow();
        final String[] items = getResources().getStringArray(R.array.sex_list);

        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
        popupWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));

        ((TextView) view.findViewById(R.id.wheelview_title)).setText("请选择性别");

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissPopupWindow();
            }
        });

        view.findViewById(R.id.layout_relative).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        view.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissPopupWindow();
            }
        });
        view.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissPopupWindow();
                TextView textView = (TextView) sexRow.findViewById(R.id.tv_value);
                textView.setText(items[wheelView.getCurrentItem()]);
            }
        });

        wheelView = (WheelView) view.findViewById(R.id.popupwindows_wheelview);
        wheelView.setAdapter(new ArrayWheelAdapter<>(items));
        wheelView.setVisibleItems(7);
        // Preselection reads the current label: empty or "男" selects index 0, and any other label
        // selects index 1.
        String sexValue = String.valueOf(((TextView) sexRow.findViewById(R.id.tv_value)).getText());
        if (TextUtils.isEmpty(sexValue)) {
            wheelView.setCurrentItem(0);
        } else if (sexValue.equals("男")) {
            wheelView.setCurrentItem(0);
        } else {
            wheelView.setCurrentItem(1);
        }
        if (!popupWindow.isShowing()) {
            View parent = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Marital-status picker over gam_list, storing the chosen label in the row text.
     */
    private void showMaritalPicker() {
        dismissPopupWindow();
        final String[] items = getResources().getStringArray(R.array.gam_list);

        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
        popupWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));

        ((TextView) view.findViewById(R.id.wheelview_title)).setText("请选择婚姻状况");

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissPopupWindow();
            }
        });

        view.findViewById(R.id.layout_relative).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        view.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissPopupWindow();
            }
        });
        view.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissPopupWindow();
                TextView textView = (TextView) maritalRow.findViewById(R.id.tv_value);
                textView.setText(items[wheelView.getCurrentItem()]);
            }
        });

        wheelView = (WheelView) view.findViewById(R.id.popupwindows_wheelview);
        wheelView.setAdapter(new ArrayWheelAdapter<>(items));
        wheelView.setVisibleItems(7);
        // Empty or "已婚" selects index 0, and any other label selects index 1, however many entries
        // gam_list has.
        String iPreMarried = String.valueOf(((TextView) maritalRow.findViewById(R.id.tv_value)).getText());
        if (TextUtils.isEmpty(iPreMarried)) {
            wheelView.setCurrentItem(0);
        } else if (iPreMarried.equals("已婚")) {
            wheelView.setCurrentItem(0);
        } else {
            wheelView.setCurrentItem(1);
        }
        if (!popupWindow.isShowing()) {
            View parent = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Age picker, storing the choice in the age field and showing it with a "岁" suffix.
     */
    private void showAgePicker() {
        dismissPopupWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
        popupWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));

        ((TextView) view.findViewById(R.id.wheelview_title)).setText("请选择年龄");

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissPopupWindow();
            }
        });

        view.findViewById(R.id.layout_relative).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        view.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissPopupWindow();
            }
        });
        view.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismissPopupWindow();
                // As with height, the index is used as the age in years.
                age = wheelView.getCurrentItem();
                TextView textView = (TextView) ageRow.findViewById(R.id.tv_value);
                textView.setText(age + "岁");
            }
        });

        wheelView = (WheelView) view.findViewById(R.id.popupwindows_wheelview);
        // Ages from 0 to 120; picking 0 leaves age unset and keeps it out of the request.
        wheelView.setAdapter(new NumericWheelAdapter(0, 120));
        wheelView.setVisibleItems(7);
        // Opens on the previous age, or on 25 if none has been picked yet.
        wheelView.setCurrentItem(age == 0 ? 25 : age);
        if (!popupWindow.isShowing()) {
            View parent = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Can be called with no popup open. Each picker calls it first so that replacing popupWindow
     * never leaves an earlier popup on screen without a reference to it.
     */
    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Cleared even when the popup was already hidden by an outside touch, so a null field
        // always means no popup is being tracked.
        popupWindow = null;
    }
}
