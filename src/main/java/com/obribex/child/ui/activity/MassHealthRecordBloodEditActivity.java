/*
 * Adds or edits one health-record entry for the category passed as "scence", and can delete an
 * existing entry. initdata reads scence and an optional stored record, "modle". When a record is
 * present, the screen switches to edit mode, fills its fields and shows the delete row. Values
 * come from a numeric wheel popup (the first three codes) or from a three-choice action sheet
 * (codes 11 to 13), and each picker tap sets isChage. The title-bar button runs check and then
 * submit, which posts to ModifyUserHealth; on success, submit and delete both return RESULT_OK
 * with an empty intent.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.MassHealthRecordTimerModle;
import com.obribex.child.ui.widget.ActionHourTimerSheet;
import com.obribex.child.ui.widget.ActionSheet;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomRightEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.lidroid.xutils.http.RequestParams;

import java.util.Calendar;

public class MassHealthRecordBloodEditActivity extends EBBaseActivity implements View.OnClickListener {

    /**
     * Indexed by scence minus XUEYA, so code 8 gives entry 0.
     */
    String[] title = new String[]{"血压", "心率", "呼吸次数情况", "饮食状况", "睡眠状况", "运动状况", "服药情况"};
    CustomTitleBar common_titlebar;
    CustomProfileView customProfileView_time;
    CustomProfileView customProfileView_value1;
    CustomProfileView customProfileView_value2;
    CustomRightEditText customRightEditText_remark;
    /**
     * The remark row's inner EditText; submit reads it and compares it against the stored remark.
     */
    EditText editText;
    TextView timeTextView, value1TextView, value2TextView;
    RelativeLayout delete_layout;
    MassHealthRecordTimerModle modle;
    /**
     * Id of the record being edited, which stays null when adding; submit and delete both send it.
     */
    String id;
    private PopupWindow popupWindow;
    private Integer scence;
    /**
     * Starting value handed to the time sheet, replaced on every pick.
     */
    Calendar calendar;
    public static String ItemId = "ItemId";


    /**
     * Category codes that scence is compared against throughout the class.
     */
    final int XUEYA = 8, XINLV = 9, HUXI = 10, EAT = 11, SLEPP = 12, SPORT = 13;

    /**
     * Set by any tap on a picker row, even if the picker is then cancelled; submit uses it to
     * decide whether an unchanged edit can simply close.
     */
    boolean isChage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_masshealthrecordbloodedit);
        initView();
        addEvent();
        // Views must be looked up before listeners are attached, and before initdata fills them
        // in.
        initdata();
    }


    private void initView() {
        common_titlebar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        customProfileView_time = (CustomProfileView) findViewById(R.id.customProfileView_time);
        customProfileView_value1 = (CustomProfileView) findViewById(R.id.customProfileView_value1);
        customProfileView_value2 = (CustomProfileView) findViewById(R.id.customProfileView_value2);

        customRightEditText_remark = (CustomRightEditText) findViewById(R.id.customRightEditText_remark);
        editText = customRightEditText_remark.getEditText();
        editText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        delete_layout = (RelativeLayout) findViewById(R.id.delete_layout);

        timeTextView = customProfileView_time.getRightTV();
        value1TextView = customProfileView_value1.getRightTV();
        value2TextView = customProfileView_value2.getRightTV();

    }

    private void addEvent() {
        common_titlebar.setTitleClick(this);
        customProfileView_time.setOnClickListener(this);
        customProfileView_value1.setOnClickListener(this);
        customProfileView_value2.setOnClickListener(this);
        delete_layout.setOnClickListener(this);

    }

    private boolean check() {
        boolean isCheck = true;
        // Time and the first value must be non-blank. The second value is required only while its
        // row is visible, and initdata hides that row for every category except blood pressure.
        if (!timeTextView.getText().toString().trim().equals("") && !value1TextView.getText().toString().trim().equals("")) {
            if (customProfileView_value2.getVisibility() == View.VISIBLE && value2TextView.getText().toString().trim().equals("")) {
                showToast("请填写完整信息");
                isCheck = false;
            }
        } else {
            isCheck = false;
            showToast("请填写完整信息");
        }
        return isCheck;
    }

    private void submit() {
        String value2 = value2TextView.getText().toString().trim();
        String value1 = value1TextView.getText().toString().trim();
        String time = timeTextView.getText().toString().trim();

        String remarkKey = null;
        String idString = null;

        RequestParams requestParams = new RequestParams();
        String msg = "正在添加。。。";
        if (modle != null) {
            // With no picker touched, an edit closes without a request in two cases. The first is
            // when the remark row is hidden. The second is when the remark row is shown and its
            // text equals the stored remark, for example an unchanged diet entry whose remark is
            // still "ok". The else belongs to the inner if.
            if (!isChage)
                if (customRightEditText_remark.getVisibility() == View.VISIBLE) {
                    if (editText.getText().toString().trim().equals(modle.getRemark())) {
                        finish();
                        return;
                    }
                } else {
                    finish();
                    return;
                }
            // The id is added only in edit mode, so a request without an id is an add.
            idString = "id";
            requestParams.addRequestParameter(idString, id);
            msg = "正在修改。。。";
        }
        showProgressDialog(msg);
        // For blood pressure, value1 is sent as sbp and value2 as dbp.
        if (scence == XUEYA) {
            requestParams.addRequestParameter("dbp", value2);
            requestParams.addRequestParameter("sbp", value1);
        } else if (scence == XINLV) {
            requestParams.addRequestParameter("heartRate", value1);
        } else if (scence == HUXI) {
            requestParams.addRequestParameter("breath", value1);
        } else {
            // Diet, sleep and exercise send the chosen label and the trimmed remark under keys
            // specific to their category.
            String valueKey = null;
            if (scence == EAT) {
                remarkKey = "dietRemark";
                valueKey = "diet";
            } else if (scence == SLEPP) {
                remarkKey = "sleepRemark";
                valueKey = "sleep";
            } else if (scence == SPORT) {
                remarkKey = "sportRemark";
                valueKey = "sport";
            }
            requestParams.addRequestParameter(valueKey, value1);
            requestParams.addRequestParameter(remarkKey, editText.getText().toString().trim());
        }
        // Every save sends scence, plus the displayed time text as createTime.
        requestParams.addRequestParameter("scence", "" + scence);
        requestParams.addRequestParameter("createTime", time);

        ReqManager.getInstance(this).sendRequest(
                ReqEnum.ModifyUserHealth,
                new ReqCallBack<ReqCallBack.Void>() {
                    @Override
                    public void onReqSuccess(ReqCallBack.Void object,
                                             String successMessage) {
                        // The empty but non-null intent is what makes the list screen reload.
                        setResult(RESULT_OK, new Intent());
                        dismissProgressDialog();
                        finish();
                    }

                    @Override
                    public void onReqFailed(String errorMessage) {
                        // On failure only the dialog closes; the entered values stay so the user
                        // can retry.
                        dismissProgressDialog();
                    }
                }, requestParams);
    }

    private void delete() {
        showProgressDialog("正在删除本条记录。。。");
        RequestParams requestParams = new RequestParams();
        requestParams.addRequestParameter("id", id);
        // Delete reuses the ModifyUserHealth request with the category raised by 6, so blood
        // pressure 8 is sent as 14; only id and this code are sent.
        requestParams.addRequestParameter("scence", "" + (scence + 6));
        ReqManager.getInstance(this).sendRequest(
                ReqEnum.ModifyUserHealth,
                new ReqCallBack<ReqCallBack.Void>() {
                    @Override
                    public void onReqSuccess(ReqCallBack.Void object,
                                             String successMessage) {
                        setResult(RESULT_OK, new Intent());
                        dismissProgressDialog();
                        finish();
                    }

                    @Override
                    public void onReqFailed(String errorMessage) {
                        dismissProgressDialog();
                    }
                }, requestParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                if (check()) {
                    submit();
                }
                break;
            case R.id.customProfileView_time:

                // Set before the sheet opens, so a cancelled pick still counts as a change.
                isChage = true;
                ActionHourTimerSheet.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager()).setCalendar(calendar)
                        .setTitle("选择日期")
                        .setListener(new ActionHourTimerSheet.ActionHourTimeSheetListener() {
                            @Override
                            public void onOtherButtonClick(String result, Calendar calendar) {
                                // Keeps the picked calendar so that reopening the sheet starts
                                // from it.
                                MassHealthRecordBloodEditActivity.this.calendar = calendar;
                                customProfileView_time.getRightTV().setText(result);

                            }
                        })
                        .setCancelableOnTouchOutside(true)
                        .show();

                break;
            case R.id.customProfileView_value1:

                isChage = true;
                // Codes 11 to 13 use the three-choice sheet; the others use the wheel, where the
                // port argument tells showSelect which field is being picked.
                if (scence >= EAT && scence <= SPORT) {
                    showActionSheet(value1TextView);
                } else {
                    showSelect(value1TextView, 1);
                }
                break;
            case R.id.customProfileView_value2:

                isChage = true;
                if (scence >= EAT && scence <= SPORT) {
                    showActionSheet(value2TextView);
                } else {
                    showSelect(value2TextView, 2);
                }
                break;
            case R.id.delete_layout:
                delete();
                break;
        }
    }

    private void showActionSheet(final TextView textView) {
        // Kept in the same order as the button titles, so the clicked index maps straight to its
        // label; index 1 gives the middle label.
        final String[] title = new String[]{"好", "一般", "差"};
        ActionSheet.createBuilder(context, ((EBBaseActivity) context).getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("好", "一般", "差")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        textView.setText(title[index]);
                    }
                }).show();

    }


    private void showSelect(TextView textView, int port) {

        int max = 0;
        String title = null;
        // Ranges all start at 0: blood pressure upper up to 199 and lower up to 149, heart rate up
        // to 399, breathing up to 299. Any other code leaves max at 0 and title null.
        switch (scence) {
            case 8:
                if (port == 1) {
                    max = 199;
                    title = "选择高压";
                } else {
                    max = 149;
                    title = "选择低压";
                }
                break;
            case 9:
                max = 399;
                title = "心跳次数";
                break;
            case 10:
                max = 299;
                title = "呼吸次数";
                break;
            default:
                break;
        }
        String string = textView.getText().toString().trim();
        int select = 0;
        // A blank field starts the wheel at 0; otherwise the current text is parsed as an int, so
        // "72" selects 72.
        if (!string.equals("")) {
            select = Integer.valueOf(string);
        }
        showSelect(title, textView, 0, max, select);
    }


    private void initdata() {
        Bundle bundle = getIntent().getExtras();
        scence = bundle.getInt("scence");
        modle = (MassHealthRecordTimerModle) bundle.getSerializable("modle");

        // Add-mode title first; it is replaced with the edit-mode title when a record is present.
        common_titlebar.getEtv_title().setText("添加" + title[scence - XUEYA]);

        if (modle != null) {
            // Rebuilt from the stored fields on top of the current time, so seconds and
            // milliseconds keep today's values.
            calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, modle.getYear());
            calendar.set(Calendar.MONTH, modle.getMonth());
            calendar.set(Calendar.DAY_OF_MONTH, modle.getDay());
            calendar.set(Calendar.MINUTE, modle.getMinite());
            calendar.set(Calendar.HOUR_OF_DAY, modle.getHour());
            // Shows the stored createTime text as is, rather than formatting the calendar.
            customProfileView_time.setRightTVText(modle.getCreateTime());
            id = modle.getId();
            delete_layout.setVisibility(View.VISIBLE);
            common_titlebar.getEtv_title().setText("编辑" + title[scence - XUEYA]);
        } else {
            calendar = Calendar.getInstance();
            // A new entry defaults to the current time in yyyy-MM-dd HH:mm, which submit sends
            // unchanged as createTime.
            timeTextView.setText(DateUtil.dateToString(calendar.getTime(), "yyyy-MM-dd HH:mm"));
        }


        if (scence == null) {
            finish();
        } else if (scence == XUEYA) {
            SpannableStringBuilder builder = new SpannableStringBuilder("高压/mmHg");
            ForegroundColorSpan graySpan = new ForegroundColorSpan(getResources().getColor(R.color.gray));
            // The grey span runs from index 2 to the end and covers the "/mmHg" unit, leaving the
            // two-character label in the default colour.
            builder.setSpan(graySpan, 2, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            customProfileView_value1.getLeftTV().setText(builder);
            customProfileView_value1.setRightTVHintText("选择高压");
            // The same builder has its first two characters swapped for the second label. The span
            // starts at index 2, so the unit stays grey.
            builder.replace(0, 2, "低压");
            customProfileView_value2.getLeftTV().setText(builder);
            customProfileView_value2.setRightTVHintText("选择低压");
            if (modle != null) {
                // Stored numbers are turned into text by appending them to an empty string.
                customProfileView_value2.setRightTVText(modle.getDbp() + "");
                customProfileView_value1.setRightTVText(modle.getSbp() + "");
            }

        } else if (scence == XINLV) {
            customProfileView_value1.getLeftTV().setText("心跳次数");
            customProfileView_value1.setRightTVHintText("次/分钟");
            customProfileView_value2.setVisibility(View.GONE);
            if (modle != null) {
                customProfileView_value1.setRightTVText(modle.getHeartRate() + "");
            }

        } else if (scence == HUXI) {
            customProfileView_value1.getLeftTV().setText("呼吸次数");
            customProfileView_value1.setRightTVHintText("次/分钟");
            customProfileView_value2.setVisibility(View.GONE);

            if (modle != null) {
                customProfileView_value1.setRightTVText(modle.getBreath() + "");
            }

        } else {
            // The remaining codes use a single choice plus a visible remark row.
            customProfileView_value2.setVisibility(View.GONE);
            customRightEditText_remark.setVisibility(View.VISIBLE);
            customProfileView_value1.setRightTVHintText("点击选择");
            String string = null;
            if (scence == EAT) {
                customProfileView_value1.getLeftTV().setText("饮食情况");
                if (modle != null) {
                    string = modle.getDiet();
                }
            } else if (scence == SLEPP) {
                customProfileView_value1.getLeftTV().setText("睡眠情况");
                if (modle != null) {
                    string = modle.getSleep();
                }
            } else if (scence == SPORT) {
                customProfileView_value1.getLeftTV().setText("运动情况");
                if (modle != null) {
                    string = modle.getSport();
                }
            }
            if (modle != null) {
                String remark = modle.getRemark();
                if (remark != null) {
                    editText.setText(remark);
                    // Puts the cursor after the restored remark.
                    editText.setSelection(remark.length());
                }
                // A missing choice is shown as empty, so check will require the user to pick one.
                customProfileView_value1.setRightTVText(string != null ? string : "");
            }
        }

    }

    private void showSelect(String title, final TextView textView, final int min, int max, int current) {
        // Any earlier popup is closed and a fresh one is built on every call.
        dismissPopupWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_wheel, null);
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));

        TextView textView_title = (TextView) view.findViewById(R.id.wheelview_title);

        final WheelView popupwindows_wheelview = (WheelView) view.findViewById(R.id.popupwindows_wheelview);
        NumericWheelAdapter adapter = new NumericWheelAdapter(min, max);
        adapter.setTime(false);
        popupwindows_wheelview.setAdapter(adapter);
        popupwindows_wheelview.setVisibleItems(7);
        // Wheel positions are offsets from min, so the position is current minus min; with min 0
        // it equals the value.
        popupwindows_wheelview.setCurrentItem(current - min);

        textView_title.setText(title);
        // The root fills the screen, so a tap anywhere outside the inner panel closes the popup.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismissPopupWindow();
            }
        });

        // consumes clicks inside the panel so they don't dismiss the popup
        view.findViewById(R.id.layout_relative).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }
        });

        view.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismissPopupWindow();
            }
        });

        view.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismissPopupWindow();
                // Turns the wheel position back into a value as min plus the index; the captured
                // textView is still valid after the popup closes.
                textView.setText("" + (min + popupwindows_wheelview.getCurrentItem()));
            }
        });

        if (!popupWindow.isShowing()) {
            View parent = getWindow().getDecorView().findViewById(android.R.id.content);
            // Shown at the bottom of the activity's content view, using the preview animation
            // style.
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }

    }

    private void dismissPopupWindow() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        // Cleared in every case, so the next showSelect never reuses an old popup.
        popupWindow = null;
    }
}
