/*
 * Screen for adding or editing one health record whose kind is the integer scene passed in the
 * launching intent. Scene 8 is blood pressure with two numeric rows, 9 heart rate and 10 breathing
 * have one numeric row, and 11 to 13 have one level row plus a free-text remark. onCreate binds
 * the views, makes this activity the click listener, then initData fills labels and, when a
 * serialized model is passed, the existing values, record id and delete row. Clicks open a wheel
 * popup or an action sheet that write into the right-hand text views; saving reads those texts
 * into one ModifyUserHealth request, and deleting sends the same request with a shifted scence
 * value.
 */
package com.obribex.mass.ui.activity;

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

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.tools.DateUtil;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomRightEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.textviewwheelview.NumericWheelAdapter;
import com.obribex.commons.widget.textviewwheelview.WheelView;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.MassHealthRecordTimerModle;
import com.obribex.mass.ui.widget.ActionHourTimerSheet;
import com.obribex.mass.ui.widget.ActionSheet;
import com.lidroid.xutils.http.RequestParams;

import java.util.Calendar;

public class MassHealthRecordBloodEditActivity extends EBBaseActivity implements View.OnClickListener {
    public static String ItemId = "ItemId";
    CustomTitleBar titleBar;
    CustomProfileView timeView;
    CustomProfileView value1View;
    CustomProfileView value2View;
    CustomRightEditText remarkView;
    RelativeLayout deleteLayout;
    MassHealthRecordTimerModle timerModel;
    /**
     * Record kind read from the "scence" extra; it picks labels, pickers and request fields, and
     * scene - 8 indexes itemTitles.
     */
    private Integer scene;//前后传值
    /**
     * Seeded in initData from the model or the current time, then replaced by each time-sheet
     * selection and handed back to the next sheet so it opens at the last chosen time.
     */
    Calendar calendar;

    TextView tvValue1;
    TextView tvValue2;
    TextView tvTime;
    EditText remarkEditText;

    /**
     * Set only when an existing model is passed, and sent as the "id" parameter for edits and
     * deletes.
     */
    String recordId;
    /**
     * Indexed by scene - 8, so scene 8 gives the first entry and 13 the sixth.
     */
    String[] itemTitles = {"血压", "心率", "呼吸次数情况", "饮食状况", "睡眠状况", "运动状况", "服药情况"};
    private PopupWindow popupWindow;
    /**
     * Scene codes 8 to 13; 11 to 13 form the level range checked in onClick.
     */
    final int scenePressureCode = 8;
    final int sceneHeartRateCode = 9;
    final int sceneBreathCode = 10;
    final int sceneDietCode = 11;
    final int sceneSleepCode = 12;
    final int sceneSportCode = 13;
    /**
     * Becomes true as soon as the time row or either value row is clicked, even if the picker is
     * then cancelled; submitRecord uses it to decide whether an unchanged edit can close without a
     * request.
     */
    boolean timeEdited = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the views are looked up, and the views bound before
        // initData writes into them.
        setupLayout(R.layout.activity_masshealthrecordbloodedit);
        resetResourcesConfiguration();
        onLayoutChanged();
        initData();
    }

    private void resetResourcesConfiguration() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        timeView = (CustomProfileView) findViewById(R.id.customProfileView_time);
        value1View = (CustomProfileView) findViewById(R.id.customProfileView_value1);
        value2View = (CustomProfileView) findViewById(R.id.customProfileView_value2);
        remarkView = (CustomRightEditText) findViewById(R.id.customRightEditText_remark);
        remarkEditText = remarkView.getEditText();
        remarkEditText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        deleteLayout = (RelativeLayout) findViewById(R.id.delete_layout);
        // The right-hand texts of the profile rows are the only place the chosen values live;
        // submitRecord reads them back from here.
        tvTime = timeView.getRightTV();
        tvValue1 = value1View.getRightTV();
        tvValue2 = value2View.getRightTV();

    }

    private void onLayoutChanged() {
        // The title bar forwards its left and right buttons to onClick, which handles them as
        // title_bar_left (close) and title_bar_right (save).
        titleBar.setTitleClick(this);
        timeView.setOnClickListener(this);
        value1View.setOnClickListener(this);
        value2View.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
    }

    /**
     * Save check: time and the first value must be non-blank, and the second value only when its
     * row is visible, which initData leaves so only for blood pressure. Shows a toast and returns
     * false on a gap.
     */
    private boolean getVisibleHeight() {
        if (tvTime.getText().toString().trim().equals("") || tvValue1.getText().toString().trim().equals("") || (value2View.getVisibility() == View.VISIBLE && tvValue2.getText().toString().trim().equals(""))) {
            showToast("请填写完整信息");
            return false;
        }
        return true;
    }

    private void submitRecord() {
        // remarkName stays null for scenes 8 to 10, which have no remark.
        String time, name1, name2, remarkName = null;
        time = tvTime.getText().toString().trim();
        name1 = tvValue1.getText().toString().trim();
        name2 = tvValue2.getText().toString().trim();
        String progressTip = "正在添加。。。";
        RequestParams requestParams = new RequestParams();
        if (timerModel != null) {
            progressTip = "正在修改。。。";
            // An edit where no row was clicked and the remark is hidden or equal to the model's
            // remark finishes without a request and without setting RESULT_OK, so merely viewing a
            // record leaves the caller unchanged.
            if (!timeEdited && (remarkView.getVisibility() != View.VISIBLE || (remarkView.getVisibility() == View.VISIBLE && remarkEditText.getText().toString().trim().equals(timerModel.getRemark())))) {
                finish();
                return;
            }
            // Only edits carry the id; new records send the same fields without it.
            requestParams.addRequestParameter("id", recordId);
        }
        showProgressDialog(progressTip);
        // scene is an Integer unboxed for these comparisons; for pressure the first row is sbp and
        // the second dbp.
        if (scene == scenePressureCode) {
            requestParams.addRequestParameter("dbp", name2);
            requestParams.addRequestParameter("sbp", name1);
        } else if (scene == sceneHeartRateCode) {
            requestParams.addRequestParameter("heartRate", name1);
        } else if (scene == sceneBreathCode) {
            requestParams.addRequestParameter("breath", name1);
        } else {
            // Level scenes send the chosen level and the remark under scene-specific keys, e.g.
            // scene 12 sends "sleep" and "sleepRemark".
            String valueName;
            if (scene == sceneDietCode) {
                valueName = "diet";
                remarkName = "dietRemark";
            } else if (scene == sceneSleepCode) {
                valueName = "sleep";
                remarkName = "sleepRemark";
            } else if (scene == sceneSportCode) {
                valueName = "sport";
                remarkName = "sportRemark";
            } else {
                valueName = null;
            }
            requestParams.addRequestParameter(valueName, name1);
            requestParams.addRequestParameter(remarkName, remarkEditText.getText().toString().trim());
        }
        requestParams.addRequestParameter("scence", scene + "");
        // createTime is the displayed time text as is, either "yyyy-MM-dd HH:mm" from initData,
        // the sheet's string, or the model's createTime.
        requestParams.addRequestParameter("createTime", time);
        // On success the result is set before finishing so the caller sees RESULT_OK; on failure
        // only the dialog closes and the screen stays open with its values.
        ReqManager.getInstance(this).sendRequest(ReqEnum.ModifyUserHealth, new ReqCallBack<ReqCallBack.Void>() {
            @Override
            public void onReqSuccess(ReqCallBack.Void result, String message) {
                setResult(RESULT_OK, new Intent());
                dismissProgressDialog();
                finish();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgressDialog();
            }
        }, requestParams);
    }

    /**
     * Reachable only through the delete row, which initData shows only for edits, so recordId is
     * set. The scence value is scene plus 6, e.g. pressure 8 sends "14" and sport 13 sends "19".
     */
    private void deleteRecord() {
        showProgressDialog("正在删除本条记录。。。");
        RequestParams requestParams = new RequestParams();
        requestParams.addRequestParameter("id", recordId);
        requestParams.addRequestParameter("scence", (scene + 6) + "");
        ReqManager.getInstance(this).sendRequest(ReqEnum.ModifyUserHealth, new ReqCallBack<ReqCallBack.Void>() {
            @Override
            public void onReqSuccess(ReqCallBack.Void result, String message) {
                setResult(RESULT_OK, new Intent());
                dismissProgressDialog();
                finish();
            }

            @Override
            public void onReqFailed(String errorMsg) {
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
            case R.id.customProfileView_time:
                timeEdited = true;
                // The sheet opens at the current calendar; a selection updates both the calendar
                // and the time text, and the text is what gets submitted.
                ActionHourTimerSheet.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                        .setCalendar(calendar)
                        .setTitle("选择日期")
                        .setListener(new ActionHourTimerSheet.ActionHourTimeSheetListener() {
                            @Override
                            public void onTimeSelected(String time, Calendar cal) {
                                calendar = cal;
                                timeView.getRightTV().setText(time);
                            }
                        })
                        .setCancelableOnTouchOutside(true).build();
                break;
            case R.id.customProfileView_value1:
                timeEdited = true;
                // Level scenes pick a word from an action sheet; the numeric scenes use the wheel,
                // with type 1 or 2 telling showValuePicker which row's range to use.
                if (scene >= sceneDietCode && scene <= sceneSportCode)
                    showLevelSheet(tvValue1);
                else
                    showValuePicker(tvValue1, 1);
                break;
            case R.id.customProfileView_value2:
                timeEdited = true;
                if (scene >= sceneDietCode && scene <= sceneSportCode)
                    showLevelSheet(tvValue2);
                else
                    showValuePicker(tvValue2, 2);
                break;
            case R.id.delete_layout:
                deleteRecord();
                break;
            case R.id.title_bar_right:
                if (getVisibleHeight())
                    submitRecord();
                break;
        }
    }

    /**
     * The sheet's index follows the button order, so 0, 1 and 2 map straight onto levels;
     * cancelling or dismissing leaves the text unchanged.
     */
    private void showLevelSheet(final TextView view) {
        final String[] levels = {"好", "一般", "差"};
        ActionSheet.createBuilder(context, ((EBBaseActivity) context).getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(levels[0], levels[1], levels[2])
                .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        view.setText(levels[index]);
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }
                }).build();
    }

    /**
     * Range per scene and row, all starting at 0: systolic up to 199, diastolic up to 149, heart
     * rate up to 399, breathing up to 299.
     */
    private void showValuePicker(TextView view, int type) {
        String title = null;
        int endValue = 0;
        if (scene == scenePressureCode) {
            if (type == 1) {
                title = "选择高压";
                endValue = 199;
            } else {
                title = "选择低压";
                endValue = 149;
            }
        } else if (scene == sceneHeartRateCode) {
            title = "心跳次数";
            endValue = 399;
        } else if (scene == sceneBreathCode) {
            title = "呼吸次数";
            endValue = 299;
        }
        // Preselects the value already shown, e.g. text "120" starts the wheel at 120; a blank row
        // starts at 0.
        String currentStr = view.getText().toString().trim();
        int current = 0;
        if (!currentStr.equals(""))
            current = Integer.valueOf(currentStr);
        showWheelPicker(title, view, 0, endValue, current);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        scene = bundle.getInt("scence");
        timerModel = (MassHealthRecordTimerModle) bundle.getSerializable("modle");
        // Title starts as "add" plus the scene's name, e.g. scene 9 uses itemTitles[1]; the edit
        // branch below replaces it.
        titleBar.getEtv_title().setText("添加" + itemTitles[scene - 8]);
        if (timerModel != null) {
            // Year, month, day, hour and minute are copied from the model as stored; seconds and
            // milliseconds keep the current time's values.
            calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, timerModel.getYear());
            calendar.set(Calendar.MONTH, timerModel.getMonth());
            calendar.set(Calendar.DAY_OF_MONTH, timerModel.getDay());
            calendar.set(Calendar.MINUTE, timerModel.getMinite());
            calendar.set(Calendar.HOUR_OF_DAY, timerModel.getHour());
            // The time row shows the model's createTime string rather than a format of the
            // calendar.
            timeView.setRightTVText(timerModel.getCreateTime());
            recordId = timerModel.getId();
            deleteLayout.setVisibility(View.VISIBLE);
            titleBar.getEtv_title().setText("编辑" + itemTitles[scene - 8]);
        } else {
            calendar = Calendar.getInstance();
            // New records default to now, formatted like 2020-01-05 08:30 style "yyyy-MM-dd
            // HH:mm".
            tvTime.setText(DateUtil.dateToString(calendar.getTime(), "yyyy-MM-dd HH:mm"));
        }
        if (scene == null)
            finish();
        else if (scene == scenePressureCode) {
            SpannableStringBuilder style = new SpannableStringBuilder("高压/mmHg");
            // Grays characters from index 2 to the end, i.e. the "/mmHg" unit after the
            // two-character label.
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray)), 2, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            value1View.getLeftTV().setText(style);
            value1View.setRightTVHintText("选择高压");

            // The replacement is also two characters, so the gray span keeps covering the unit for
            // the second label.
            style.replace(0, 2, "低压");
            value2View.getLeftTV().setText(style);
            value2View.setRightTVHintText("选择低压");
            if (timerModel != null) {
                // Model values are turned into text with + "" so they can be parsed back by
                // showValuePicker.
                value2View.setRightTVText(timerModel.getDbp() + "");
                value1View.setRightTVText(timerModel.getSbp() + "");
            }
        } else if (scene == sceneHeartRateCode) {
            value1View.getLeftTV().setText("心跳次数");
            value1View.setRightTVHintText("次/分钟");
            value2View.setVisibility(View.GONE);
            if (timerModel != null) {
                value1View.setRightTVText(timerModel.getHeartRate() + "");
            }
        } else if (scene == sceneBreathCode) {
            value1View.getLeftTV().setText("呼吸次数");
            value1View.setRightTVHintText("次/分钟");
            value2View.setVisibility(View.GONE);
            if (timerModel != null) {
                value1View.setRightTVText(timerModel.getBreath() + "");
            }
        } else {
            // Level scenes show one value row plus the remark field; the value row's left label
            // depends on the scene.
            value2View.setVisibility(View.GONE);
            remarkView.setVisibility(View.VISIBLE);
            value1View.setRightTVHintText("点击选择");
            String subName = null;
            if (scene == sceneDietCode) {
                value1View.getLeftTV().setText("饮食情况");
                if (timerModel != null) {
                    subName = timerModel.getDiet();
                }
            } else if (scene == sceneSleepCode) {
                value1View.getLeftTV().setText("睡眠情况");
                if (timerModel != null) {
                    subName = timerModel.getSleep();
                }
            } else if (scene == sceneSportCode) {
                value1View.getLeftTV().setText("运动情况");
                if (timerModel != null) {
                    subName = timerModel.getSport();
                }
            }
            if (timerModel != null) {
                String remarkStr = timerModel.getRemark();
                if (remarkStr != null) {
                    remarkEditText.setText(remarkStr);
                    // Puts the cursor after the prefilled remark so typing appends to it.
                    remarkEditText.setSelection(remarkStr.length());
                }
                // subName stays null when the model has no level, and then the row is left
                // empty.
                value1View.setRightTVText(subName != null ? subName : "");
            }
        }
    }

    /**
     * Shows a numeric wheel from begain to end in a full-screen popup; wheel positions are offsets
     * from begain, and OK writes the chosen number into valueView.
     */
    private void showWheelPicker(String title, final TextView valueView, final int begain, int end, int currentItem) {
        // Closes any earlier popup first, so popupWindow only ever refers to the one being built.
        dismissPopup();
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        View popView = mLayoutInflater.inflate(R.layout.popupwindow_wheel, null);
        // The popup covers the whole screen; popView itself is the backdrop whose click listener
        // closes it.
        popupWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        TextView wheelviewTitle = (TextView) popView.findViewById(R.id.wheelview_title);
        final WheelView wheelView = (WheelView) popView
                .findViewById(R.id.popupwindows_wheelview);
        NumericWheelAdapter adapter = new NumericWheelAdapter(begain, end);
        adapter.setTime(false);
        wheelView.setAdapter(adapter);
        wheelView.setVisibleItems(7);
        // Wheel position is value minus begain; with begain 0 the position equals the value.
        wheelView.setCurrentItem(currentItem - begain);
        wheelviewTitle.setText(title);
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        // swallow clicks on the panel so they don't close the popup
        popView.findViewById(R.id.layout_relative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        popView.findViewById(R.id.wheelview_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        popView.findViewById(R.id.wheelview_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
                // begain + getCurrentItem() is summed as ints before + "" makes it text, e.g.
                // begain 0 and position 72 give "72".
                valueView.setText(begain + wheelView.getCurrentItem() + "");
            }
        });
        // The popup was just created, so this check passes; it is anchored to the content view at
        // the bottom with the preview animation.
        if (!popupWindow.isShowing()) {
            View parent = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Handles a null popup and always clears the field, so each showWheelPicker builds a new
     * popup.
     */
    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
        popupWindow = null;
    }
}
