/*
 * Collects optional profile details (name, sex, age, marital status, career, height, weight and an
 * invite code) and sends whichever were filled in as one USERINFOMODIFY request, then moves on to
 * Main3Activity. Tapping a row opens either a name-editing activity or a full-screen wheel popup.
 * Each popup's OK handler writes the choice into that row's tv_value text, and numeric picks also
 * go into the age, height or weight fields. submit later reads sex, marital status and career back
 * from the row text, but age, height and weight from the int fields. All pickers share the
 * popupWindow and wheelView fields, so each picker first dismisses the previous popup before
 * building its own.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.manager.ActivityManager;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.textviewwheelview.ArrayWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.lidroid.xutils.http.RequestParams;

public class FillUserDetailActivity extends EBBaseActivity {

    /**
     * Request code passed to startActivityForResult for the name editor and matched again in
     * onActivityResult.
     */
    private final static int RETURN_EDIT_NAME = 1001;
    /**
     * Holds the popup currently on screen, or null after dismissPopupWindow; each select method
     * replaces it with a freshly built window.
     */
    private PopupWindow popupWindow;
    /**
     * Wheel inside the current popup; the OK handlers read it when clicked, so it must belong to
     * the popup that is showing, which the dismiss-then-rebuild order in each select method
     * ensures.
     */
    private WheelView wheelView;


    private TableRow tb_name;
    private TableRow tb_sex;
    private TableRow tb_age;
    private TableRow tb_gam;
    private TableRow tb_job;

    private TableRow tb_height;
    private TableRow tb_width;
    private TextView tv_bmi;
    /**
     * Picked values in centimetres and kilograms, taken directly from the wheel index; 0 means not
     * chosen and keeps the value out of the request and the BMI.
     */
    int height = 0;
    int weight = 0;


    private EditText ev_code;

    Button btnOk;

    /**
     * Picked age in years; as with height and weight, 0 means unset, so picking 0 on the wheel is
     * treated the same as never picking.
     */
    int age = 0;
    /**
     * Hands the layout to the base class's onCreated; the populateUI, bindUI and bindListener
     * overrides below fill in the screen against that layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.register_fill_info);
    }

    /**
     * Looks up every row and control once. bindListener and the pickers use these fields, so this
     * lookup has to happen before them.
     */
    @Override
    protected void populateUI() {
        tb_name = (TableRow) findViewById(R.id.tb_name);
        tb_sex = (TableRow) findViewById(R.id.tb_sex);
        tb_age = (TableRow) findViewById(R.id.tb_age);
        tb_gam = (TableRow) findViewById(R.id.tb_gam);
        tb_job = (TableRow) findViewById(R.id.tb_job);
        tb_height = (TableRow) findViewById(R.id.tb_height);
        tb_width = (TableRow) findViewById(R.id.tb_width);
        tv_bmi = (TextView) findViewById(R.id.tv_bmi);
        ev_code = (EditText) findViewById(R.id.ev_code);
        btnOk = (Button) findViewById(R.id.btn_ok);

    }

    @Override
    protected void bindUI() {
        setTitle("完善信息");

    }

    /**
     * One shared listener dispatches on view id. Every row registered here needs a matching case
     * in onClickListener, or clicks on it fall into the empty default.
     */
    @Override
    protected void bindListener() {
        findViewById(R.id.btn_back).setOnClickListener(onClickListener);
        tb_name.setOnClickListener(onClickListener);
        tb_sex.setOnClickListener(onClickListener);
        tb_age.setOnClickListener(onClickListener);
        tb_gam.setOnClickListener(onClickListener);
        tb_job.setOnClickListener(onClickListener);
        tb_height.setOnClickListener(onClickListener);
        tb_width.setOnClickListener(onClickListener);
        btnOk.setOnClickListener(onClickListener);

    }


    /**
     * Builds the request only from non-empty values, and flag records whether at least one was
     * added. Example: only sex and weight 60 chosen gives sex and weight=60 as the parameters;
     * nothing chosen gives no request at all.
     */
    private void submit() {
        boolean flag = false;
        String name = ((TextView) tb_name.findViewById(R.id.tv_value)).getText().toString();
        String sex = ((TextView) tb_sex.findViewById(R.id.tv_value)).getText().toString();
        String gam = ((TextView) tb_gam.findViewById(R.id.tv_value)).getText().toString();
        String tag = ((TextView) tb_job.findViewById(R.id.tv_value)).getText().toString();

        // The dialog is shown before the checks, so both branches below must dismiss it: the empty
        // branch does so directly, and the request branch does so in each callback.
        showProgressDialog("正在注册.....");
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(name)) {
            flag = true;
            params.addRequestParameter("realName", name);
        }
        if (!TextUtils.isEmpty(sex)) {
            params.addRequestParameter("sex", sex);
            flag = true;
        }
        // Numeric fields use 0 as their unset marker instead of an empty string, and are sent as
        // decimal text.
        if (age != 0) {
            params.addRequestParameter("age", ""+age);
            flag = true;
        }
        if (!TextUtils.isEmpty(tag)) {
            params.addRequestParameter("career", tag);
            flag = true;
        }
        if (!TextUtils.isEmpty(gam)) {
            flag = true;
            params.addRequestParameter("maritalStatus", gam);
        }
        if (height!=0) {
            params.addRequestParameter("height", ""+height);
            flag = true;
        }
        if (weight != 0) {
            flag = true;
            params.addRequestParameter("weight", ""+weight);
        }


        // The invite code comes straight from the edit text, so whitespace-only input still counts
        // as non-empty and gets sent.
        String code = ev_code.getText().toString();
        if (!TextUtils.isEmpty(code)) {
            flag = true;
            params.addRequestParameter("inviteCode", ""+code);
        }

        // When nothing was entered, the server is skipped and the user simply continues to
        // Main3Activity.
        if(!flag){
            dismissProgressDialog();
            turnToActivity(Main3Activity.class);
        }else {
            // Navigation and the MsgUtils refreshes happen only on success. On failure the user
            // stays on this screen with the entered values intact and can retry.
            ReqManager.getInstance(this).sendRequest(ReqEnum.USERINFOMODIFY, new ReqCallBack<ReqCallBack.Void>() {
                @Override
                public void onReqSuccess(ReqCallBack.Void result, String msg) {
                    showToast(msg);
                    dismissProgressDialog();
                    turnToActivity(Main3Activity.class);
                    MsgUtils.updateMy(context);
                    MsgUtils.updateHomeFragmentData(context);
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    dismissProgressDialog();
                    showToast(errorMsg);
                }
            }, params);
        }

    }

    /**
     * Only results with RESULT_OK are handled. An empty returned name leaves the row as it was and
     * returns before the superclass is called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RETURN_EDIT_NAME:
                    // The name editor is expected to put the edited text back under the "name"
                    // extra, which is the same key used when launching it.
                    String name = data.getExtras().getString("name");
                    if (!TextUtils.isEmpty(name)) {
                        ((TextView) tb_name.findViewById(R.id.tv_value)).setText(name);
                    } else {
                        return;
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The back button and the OK button both end in Main3Activity, but only the back path also
     * calls ActivityManager.destoryActivities first.
     */
    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.btn_back:
                    ActivityManager.destoryActivities(true, false);
                    turnToActivity(Main3Activity.class);
                    MsgUtils.updateMy(context);
                    MsgUtils.updateHomeFragmentData(context);
                    break;
                case R.id.btn_ok:
                    submit();
                    break;
                case R.id.tb_name:
                    // Passes the row's current text so the editor starts from it, and a result
                    // comes back under RETURN_EDIT_NAME.
                    Intent intent = new Intent(FillUserDetailActivity.this, ProfileEditNameActivity.class);
                    intent.putExtra("name",String.valueOf(((TextView) tb_name.findViewById(R.id.tv_value)).getText()));
                    startActivityForResult(intent, RETURN_EDIT_NAME);
                    break;
                case R.id.tb_sex:
                    selectSex();
                    break;
                case R.id.tb_age:
                    selectAge();
                    break;
                case R.id.tb_gam:
                    selectGam();
                    break;
                case R.id.tb_job:
                    selectJob();
                    break;
                case R.id.tb_height:
                    selectHeight();
                    break;
                case R.id.tb_width:
                    selectWeight();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens a 0–250 wheel for height. The pattern is shared by every picker: close any old popup,
     * inflate popupwindow_wheel, wire cancel, OK and outside taps, set the adapter and initial
     * item, then show it at the bottom of the content view.
     */
    private void selectHeight() {
        dismissPopupWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
        // MATCH_PARENT in both directions makes the popup cover the whole screen, so a tap
        // anywhere outside the inner panel lands on the root view.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // PopupWindow relies on a background being set to handle outside touches and back-key
        // dismissal, so an empty BitmapDrawable is supplied.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        TextView time = (TextView) view.findViewById(R.id.wheelview_title);
        time.setText("请选择身高(厘米 )");
        // A tap on the full-screen root, outside the panel, closes the popup without changing any
        // value.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        // The empty listener makes the inner panel consume its own clicks, so taps on it don't
        // reach the root's dismiss listener above.
        view.findViewById(R.id.layout_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        view.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        // Reads wheelView before any later picker could replace it. Dismissing first only nulls
        // popupWindow and leaves wheelView untouched.
        view.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                // The adapter starts at 0, so the item index is the height itself. For example,
                // index 170 means 170 cm.
                height=wheelView.getCurrentItem();
                if(height!=0&&weight!=0){
                    // BMI is weight divided by height in metres squared. With 170 cm and 65 kg
                    // that is 65 / (1.7 × 1.7) ≈ 22.49, shown as "22.5". It is recomputed only
                    // when both values are non-zero.
                    float bmi = (float) (weight / ((height / 100.0) * (height / 100.0)));
                tv_bmi.setText(String.format("%.1f", bmi));
                }
                ((TextView)tb_height.findViewById(R.id.tv_value)).setText(height+"厘米");
            }
        });
        wheelView = (WheelView) view.findViewById(R.id.popupwindows_wheelview);
        wheelView.setAdapter(new NumericWheelAdapter(0, 250));
        wheelView.setVisibleItems(7);
        // Opens at 165 on first use and at the last chosen height after that.
        wheelView.setCurrentItem(height == 0 ? 165:height);

        // Anchored to the window's content view at the bottom with the AnimationPreview style.
        // Since the popup fills the screen, the gravity mainly affects the animation's starting
        // edge.
        if (!popupWindow.isShowing()) {
            View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0,0);
        }
    }

    /**
     * Same flow as selectHeight, but stores weight and refreshes the weight row. It recomputes BMI
     * whenever height is already set, so the order in which the two are chosen doesn't matter.
     */
    private void selectWeight() {
        dismissPopupWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        TextView time = (TextView) view.findViewById(R.id.wheelview_title);
        time.setText("请选择体重(公斤)");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        view.findViewById(R.id.layout_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        view.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        view.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                // As with height, the 0-based index is the weight in kilograms. For example, index
                // 60 means 60 kg.
                weight = wheelView.getCurrentItem();
                if(height!=0&&weight!=0){
                float bmi = (float) (weight / ((height / 100.0) * (height / 100.0)));
                tv_bmi.setText(String.format("%.1f", bmi));
                }
                ((TextView)tb_width.findViewById(R.id.tv_value)).setText(weight+"公斤");
            }
        });
        wheelView = (WheelView) view.findViewById(R.id.popupwindows_wheelview);
        wheelView.setAdapter(new NumericWheelAdapter(0, 250));
        wheelView.setVisibleItems(7);
        // Opens at 50 on first use and at the last chosen weight after that.
        wheelView.setCurrentItem(weight == 0 ? 50 : weight);
        if (!popupWindow.isShowing()) {
            View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0,0);
        }
    }

    /**
     * Career picker backed by the MassHealthRecordWheelItem_2 string array. The chosen string
     * itself, not its index, is what goes into the row and later into the career parameter.
     */
    private void selectJob() {
        dismissPopupWindow();
        // Final so the OK handler can index into the same array the adapter shows.
        final String[] le=getResources().getStringArray(R.array.MassHealthRecordWheelItem_2);
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        TextView time = (TextView) view.findViewById(R.id.wheelview_title);
        time.setText("请选择职业");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        view.findViewById(R.id.layout_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        view.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        // The wheel index is used to look up the entry in le, so the adapter and this lookup must
        // stay built from the same array.
        view.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                ((TextView)tb_job.findViewById(R.id.tv_value)).setText(le[wheelView.getCurrentItem()]);
            }
        });
        wheelView = (WheelView) view.findViewById(R.id.popupwindows_wheelview);
        // No initial item is set here, so the wheel starts at the widget's default position rather
        // than the previously chosen career.
        wheelView.setAdapter(new ArrayWheelAdapter(le));
        wheelView.setVisibleItems(7);

        if (!popupWindow.isShowing()) {
            View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0,0);
        }
    }

    /**
     * Sex picker over the sex_list array. The row text, not a field, holds the choice, and submit
     * sends it as-is.
     */
    private void selectSex() {
        dismissPopupWindow();
        final String[] le=getResources().getStringArray(R.array.sex_list);

        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        TextView time = (TextView) view.findViewById(R.id.wheelview_title);
        time.setText("请选择性别");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        view.findViewById(R.id.layout_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        view.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        view.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                ((TextView)tb_sex.findViewById(R.id.tv_value)).setText(le[wheelView.getCurrentItem()]);
            }
        });
        wheelView = (WheelView) view.findViewById(R.id.popupwindows_wheelview);
        wheelView.setAdapter(new ArrayWheelAdapter(le));
        wheelView.setVisibleItems(7);
        // Restores the wheel from the row text: empty or "男" selects index 0, and any other text
        // selects index 1. This assumes sex_list keeps that entry first.
        String val=String.valueOf(((TextView)tb_sex.findViewById(R.id.tv_value)).getText());
        if(TextUtils.isEmpty(val)){
            wheelView.setCurrentItem(0);
        }else {
            if(val.equals("男")) {
                wheelView.setCurrentItem(0);
            }else {
                wheelView.setCurrentItem(1);
            }
        }
        if (!popupWindow.isShowing()) {
            View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0,0);
        }
    }

    /**
     * Marital-status picker over gam_list. It works like selectSex, and the chosen text is sent as
     * maritalStatus.
     */
    private void selectGam() {
        dismissPopupWindow();
        final String[] le=getResources().getStringArray(R.array.gam_list);

        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        TextView time = (TextView) view.findViewById(R.id.wheelview_title);
        time.setText("请选择婚姻状况");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        view.findViewById(R.id.layout_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        view.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        view.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                ((TextView)tb_gam.findViewById(R.id.tv_value)).setText(le[wheelView.getCurrentItem()]);
            }
        });
        wheelView = (WheelView) view.findViewById(R.id.popupwindows_wheelview);
        wheelView.setAdapter(new ArrayWheelAdapter(le));
        wheelView.setVisibleItems(7);
        // Empty text or "已婚" selects index 0, and anything else selects index 1, so gam_list's
        // order has to match this mapping.
        String val=String.valueOf(((TextView)tb_gam.findViewById(R.id.tv_value)).getText());
        if(TextUtils.isEmpty(val)){
            wheelView.setCurrentItem(0);
        }else {
            if (val.equals("已婚")) {
                wheelView.setCurrentItem(0);
            }else {
                wheelView.setCurrentItem(1);
            }
        }

        if (!popupWindow.isShowing()) {
            View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0,0);
        }
    }

    /**
     * Age picker over 0–120. The chosen index is stored in age and shown with the "岁" suffix, and
     * submit sends the int, not the label.
     */
    private void selectAge() {
        dismissPopupWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        TextView time = (TextView) view.findViewById(R.id.wheelview_title);
        time.setText("请选择年龄");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        view.findViewById(R.id.layout_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        view.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        view.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
                // The range starts at 0, so the index equals the age in years. For example, index
                // 30 means age 30.
                age = wheelView.getCurrentItem();
                ((TextView)tb_age.findViewById(R.id.tv_value)).setText(age+"岁");
            }
        });
        wheelView = (WheelView) view.findViewById(R.id.popupwindows_wheelview);
        wheelView.setAdapter(new NumericWheelAdapter(0, 120));
        wheelView.setVisibleItems(7);
        // Opens at 25 on first use and at the last chosen age after that.
        wheelView.setCurrentItem(age == 0 ? 25 : age);
        if (!popupWindow.isShowing()) {
            View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0,0);
        }
    }

    /**
     * Safe to call with no popup, or one already hidden. Every picker calls it before creating a
     * new window so at most one popup exists at a time.
     */
    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Cleared even when it wasn't showing, so the field never points at a discarded window.
        popupWindow = null;
    }
}
