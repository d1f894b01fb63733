/*
 * Screen for adding a current asthma episode, adding a past one, or editing or deleting an
 * existing record. The static launchers pack a form id, an optional record and flags into the
 * intent. initExtraIntentData reads them back, initTopBarViews turns the flags into a status
 * value, and initOthers fills the rows from the passed record and then requests the form's option
 * detail. The row click handlers open pickers that write the chosen text into the rows, and the
 * disposal and symptom pickers also keep the returned option lists. Submit rebuilds a
 * SeizureRecordRequestBean from that text and those lists, while mHasClicked stops a second save
 * or delete request from starting while one is in flight.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.api.AsthmaMassApi;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.adapter.CommonWheelAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.adapter.WheelViewArg;
import com.obribex.child.ui.fragment.CalendarFragment;
import com.obribex.child.ui.widget.ActionSheet;
import com.obribex.child.ui.widget.ActionSheet2;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.EmergencyLevelVO;
import com.obribex.commons.entity.IncentiveBean;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.entity.request.SeizureDetailResponseBean;
import com.obribex.commons.entity.request.SeizureRecordRequestBean;
import com.obribex.commons.entity.response.SeizureRecordsResponseBean;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import thunder.annotations.RpcService;

/**
 * @Description 急性发作(就添加,编辑等功能)
 */
public class AcuteRAActivity extends EBBaseActivity {
    /**
     * Header views: the left icon acts as the back view, and the right text is only made visible,
     * as the delete action, in edit mode.
     */
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @BindView(R.id.acute_time_tv)
    TextView mAcuteTimeTv;
    @BindView(R.id.symptom_tv)
    TextView mSymptomTv;
    @BindView(R.id.action_tv)
    TextView mActionTv;
    @BindView(R.id.emotion_tv)
    TextView mEmotionTv;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.breath_tv)
    TextView mBreathTv;
    @BindView(R.id.peak_value_et)
    EditText mPeakValueEt;
    @BindView(R.id.handle_tv)
    TextView mHandleTv;
    @BindView(R.id.symptom_rl)
    RelativeLayout mSymptionRl;
    @BindView(R.id.action_rl)
    RelativeLayout mActionRl;
    @BindView(R.id.emotion_rl)
    RelativeLayout mEmotionRl;
    @BindView(R.id.breath_rl)
    RelativeLayout mBreathRl;
    /**
     * Remote API used for both saving and deleting; nothing in this class assigns it, it is filled
     * through the RpcService annotation.
     */
    @RpcService
    AsthmaMassApi mAsthmaMassApi;
    private PopupWindow popupWindow;
    /**
     * Only its presence is used: when non-empty, a successful submit sets RESULT_OK before
     * finishing. Only the startActivityForResult launcher puts it.
     */
    private String taskId;

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    @Override
    protected void initExtraIntentData() {
        // Reads the extras the launchers put under fixed keys; each key below must match the key
        // used in the launchers further down.
        super.initExtraIntentData();
        mRecoveryPlanStreamFormId = mIntentClass.getString("STRING");
        mSeizureRecordsResponseBean = (SeizureRecordsResponseBean) mIntentClass.getSerializable("SERIALIZABLE");
        // Without a recovery plan form id nothing can be saved, so the screen closes; finish()
        // only schedules closing, so the remaining extras are still read.
        if (TextUtils.isEmpty(mRecoveryPlanStreamFormId)) {
            Toast.makeText(context, "无此康复计划流水id号", Toast.LENGTH_SHORT).show();
            finish();
        }
        mAsthmaPlanDailyDataId = mIntentClass.getString("STRING0");
        // Two separate flags: BOOLEAN2 (isHistoryAdd) only suppresses the warning screen after
        // saving, while BOOLEAN1 (isAddHistory) switches the screen to full date-and-time entry.
        isHistoryAdd = mIntentClass.getBoolean("BOOLEAN2");
        isAdd = mIntentClass.getBoolean("BOOLEAN0");
        isAddHistory = mIntentClass.getBoolean("BOOLEAN1");
        taskId = mIntentClass.getString("STRING1");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accute_ra);
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mSubmitBtn.setText("完成");
        if (isAdd) {
            if (isAddHistory) {
                mHeaderCenterTv.setText("添加历史症状");
                format = "yyyy-MM-dd HH:mm";
                status = 2;
            } else {
                mHeaderCenterTv.setText("添加症状");
                status = 0;
            }
        } else {
            status = 1;
            mHeaderCenterTv.setText("编辑症状");
            mHeaderRightTv.setText("删除");
            mHeaderRightTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The passed record is set only by the edit launcher; the option detail bean is replaced
     * whenever the causes screen returns a result.
     */
    private String mRecoveryPlanStreamFormId;
    private SeizureRecordsResponseBean mSeizureRecordsResponseBean;
    private SeizureDetailResponseBean mSeizureDetailResponseBean;
    private String mAsthmaPlanDailyDataId;

    @Override
    protected void initOthers() {
        super.initOthers();
        // Stays null for new records, so the detail request carries no record id.
        String symptomId = null;
        // Statuses 0 and 1 pick only HH:mm: an edited record keeps its own day, a new one is today.
        mDate = (mSeizureRecordsResponseBean != null ? mSeizureRecordsResponseBean.date : DateUtil.dateToString(Calendar.getInstance().getTime(), DateUtil.DATE_FORMAT)) + " ";
        // Fills the rows from the passed record. The symptom, action and emotion rows are hidden
        // when the record has no value for them, so a later submit skips the night symptom list
        // for a hidden symptom row.
        if (mSeizureRecordsResponseBean != null) {
            symptomId = mSeizureRecordsResponseBean.symptomId;
            setTextViewText(mAcuteTimeTv, mSeizureRecordsResponseBean.time);
            if (mSeizureRecordsResponseBean.symptom != null) {
                mSymptionRl.setVisibility(View.VISIBLE);
                setTextViewText(mSymptomTv, mSeizureRecordsResponseBean.symptom);
            } else {
                //不显示对应的选项
                mSymptionRl.setVisibility(View.GONE);
            }
            if (mSeizureRecordsResponseBean.activityLimitSym != null) {
                mActionRl.setVisibility(View.VISIBLE);
                mActionTv.setText(mSeizureRecordsResponseBean.activityLimitSym);
            } else {
                mActionRl.setVisibility(View.GONE);
            }
            if (mSeizureRecordsResponseBean.emotionSym != null) {
                mEmotionRl.setVisibility(View.VISIBLE);
                mEmotionTv.setText(mSeizureRecordsResponseBean.emotionSym);
            } else {
                mEmotionRl.setVisibility(View.GONE);
            }
            // The breath row has no else branch, so it keeps its layout visibility when the record
            // has no breath value.
            if (mSeizureRecordsResponseBean.breathRateSym != null) {
                mBreathRl.setVisibility(View.VISIBLE);
                mBreathTv.setText(mSeizureRecordsResponseBean.breathRateSym);
            }
            if (mSeizureRecordsResponseBean.dispose != null) {
                setTextViewText(mHandleTv, mSeizureRecordsResponseBean.dispose);
            }
        }
        initPtrFrameLayout();
        // Requests the option detail for this form and record; the disposal and symptom pickers
        // refuse to open until mSeizureDetailResponseBean holds non-empty lists.
        doGetSeizureDetailRequest(mRecoveryPlanStreamFormId, symptomId, false);
    }

    /**
     * Both stay null until the user confirms the matching picker; they then hold the list the
     * picker returned, with select flags, and are shown again on the next opening so earlier
     * choices stay ticked.
     */
    private List<OptionBean> mDisposeOptionBeans = null;
    private List<OptionBean> mSymptomOptionBeans = null;
    /**
     * One list reused as the wheel adapter's data, so a rebuilt adapter refreshes its contents in
     * place instead of making a new list.
     */
    private ArrayList<OptionBean> mHandleMethods = new ArrayList<>();

    private void initPtrFrameLayout() {
    }

    private void doGetSeizureDetailRequest(final String formId, final String symptomId, boolean pullToRefresh) {
    }

    @NonNull
    private List<WheelViewArg> buildWheelViewArgs() {
        // Describes a single wheel with an empty label, starting on the first item and backed by
        // the disposal options.
        List<WheelViewArg> wheelViewArgs = new ArrayList<>();
        WheelViewArg wheelViewArg = new WheelViewArg();
        wheelViewArg.mLabel = "";
        wheelViewArg.mCurrentItem = 0;
        wheelViewArg.mWheel = 1;
        wheelViewArg.mWheelAdapter = buildWheelAdapter();
        wheelViewArgs.add(wheelViewArg);
        return wheelViewArgs;
    }

    private boolean mShouldBack = false;
    private boolean mHasClicked = false;
    private boolean mInitStatus = false;

    /**
     * Reports RESULT_OK to the caller only if a submit has succeeded on this screen; otherwise the
     * caller gets the default result.
     */
    private void doHandleWhileActivityFinish() {
        if (mShouldUpdateWhenBack) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @NonNull
    private CommonWheelAdapter<OptionBean> buildWheelAdapter() {
        CommonWheelAdapter<OptionBean> commonWheelAdapter = new CommonWheelAdapter<OptionBean>() {
            @Override
            public String getDisplayStr(int index) {
                OptionBean disposeOptionBean = getObj(index);
                // Shows an empty string for a missing option or a missing name instead of failing.
                return disposeOptionBean == null ? "" : disposeOptionBean.name == null ? "" : disposeOptionBean.name;
            }
        };
        commonWheelAdapter.setChineseType(true);
        // When option detail is loaded, the disposal options replace the list's contents; before
        // that the adapter gets the current list unchanged.
        if (mSeizureDetailResponseBean != null) {
            mHandleMethods.clear();
            mHandleMethods.addAll(mSeizureDetailResponseBean.disposeOptionList);
        }
        commonWheelAdapter.setAdapterObj(mHandleMethods);
        return commonWheelAdapter;
    }

    /**
     * 0 = add current episode (time only), 1 = edit (time only), 2 = add past episode (date and
     * time). It decides the picker's fields, the text format of the chosen time and how submit
     * builds the time string.
     */
    private int status;
    String format = "HH:mm";

    @OnClick(R.id.acute_time_rl)
    protected void onClickAcuteTimeRl(View view) {
        CalendarFragment.FragmentBuilder fragmentBuilder = CalendarFragment.createBuilder(context, getSupportFragmentManager()).setCancelableOnTouchOutside(true)
                .setCenterTitle("选择日期");
        // Statuses 0 and 1 let the user pick only hour and minute, because the day comes from
        // mDate; status 2 also picks year, month and day.
        switch (status) {
            case 0:
            case 1:
                fragmentBuilder.setHhMm();
                break;
            case 2:
                fragmentBuilder.setYyyyMmDd();
                fragmentBuilder.setHhMm();
                break;
        }

        fragmentBuilder.show()
                .setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                    @Override
                    public void onConfirm(String fragmentTag, Calendar calendar) {
                        // Writes the picked time in the format submit expects: bare HH:mm for
                        // statuses 0 and 1, or the full Chinese-marked date and time for status 2,
                        // which submit uses without a day prefix.
                        if (calendar != null) {

                            switch (status) {
                                case 0:
                                case 1:
                                    mAcuteTimeTv.setText(DateUtil.dateToString(calendar.getTime(), "HH:mm"));
                                    break;
                                case 2:
                                    mAcuteTimeTv.setText(DateUtil.dateToString(calendar.getTime(), "yyyy年MM月dd日 HH:mm"));
                                    break;
                            }
                        }
                    }
                });
    }

    private boolean isAdd = false;
    private boolean isAddHistory = false;
    private boolean isHistoryAdd = false;

    @OnClick(R.id.header_right_tv)
    void OnDeleteClick(View view) {
        // Shares the in-flight guard with submit, so a delete and a save can't run at the same
        // time; both callbacks clear it.
        if (mHasClicked) {
            return;
        }
        mHasClicked = true;
        showProgressDialog();
        // Deletes by the passed record's symptom id; the delete button is only shown in edit mode,
        // which the edit launcher opens with that record.
        mAsthmaMassApi.deleteSymptom(mSeizureRecordsResponseBean.symptomId, new RpcServiceMassCallbackAdapter<String>(context) {
            @Override
            public void success(String s) {
                mHasClicked = false;
                hiddenProgressDialog();
                // Tells listening screens to reload, then closes without setting a result.
                sendBroadcast(new Intent("REFRESH_ACTION"));
                finish();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                mHasClicked = false;
                super.failed(errorCode, errorMsg);
                hiddenProgressDialog();
            }
        });
    }

    @OnClick(R.id.handle_rl)
    protected void onClickHandleRl(View view) {
        // Refuses to open until the loaded detail has at least one disposal option.
        if (mSeizureDetailResponseBean == null || mSeizureDetailResponseBean.disposeOptionList == null || mSeizureDetailResponseBean.disposeOptionList.size() <= 0) {
            Toast.makeText(context, "未查找到处置方式，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // Shows the list from the last confirmed pick if there is one, so earlier ticks stay set;
        // on first use it shows the server's list.
        ActionSheet2
                .createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                .setTitle("处置方式")
                .setOtherButtonTitles(mDisposeOptionBeans != null ? mDisposeOptionBeans : mSeizureDetailResponseBean.disposeOptionList)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet2.ActionSheet2Listener() {
                    @Override
                    public void onOkButtonClick(ActionSheet2 actionSheet, List<OptionBean> optionBeans, String select) {
                        // Keeps the list with its select flags; submit builds the disposal codes
                        // from these flags, not from the displayed text.
                        mDisposeOptionBeans = optionBeans;
                        mHandleTv.setText(select);
                    }

                    @Override
                    public void onCancelButtonClick() {

                    }
                })
                .show();
    }

    @OnClick(R.id.symptom_rl)
    protected void onClickSymptomRl(View view) {
        // Same pattern as the disposal picker, using the night symptom options; submit reads the
        // select flags of the list kept here.
        if (mSeizureDetailResponseBean == null || mSeizureDetailResponseBean.nightOptionList == null || mSeizureDetailResponseBean.nightOptionList.size() <= 0) {
            Toast.makeText(context, "未查找到症状详情，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        ActionSheet2.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                .setTitle("发作时症状")
                .setOtherButtonTitles(mSymptomOptionBeans != null ? mSymptomOptionBeans : mSeizureDetailResponseBean.nightOptionList)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet2.ActionSheet2Listener() {
                    @Override
                    public void onOkButtonClick(ActionSheet2 actionSheet, List<OptionBean> optionBeans, String select) {
                        mSymptomOptionBeans = optionBeans;
                        mSymptomTv.setText(select);
                    }

                    @Override
                    public void onCancelButtonClick() {

                    }
                })
                .show();
    }

    /**
     * Both start null and are only read here and in submit; while either is null or empty its
     * picker shows a toast instead of opening.
     */
    private List<OptionBean> mEmotionSymOptions = null;
    private List<OptionBean> mActionLimitOptions = null;

    @OnClick(R.id.action_rl)
    protected void onClickActionRl(View view) {
        // The action, emotion and breath pickers pick one entry each: the tapped index is a
        // position in the option list.
        if (mActionLimitOptions == null || mActionLimitOptions.size() <= 0) {
            Toast.makeText(context, "未查找到行动受限症状，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        ActionSheet.createBuilder(context, ((EBBaseActivity) context).getSupportFragmentManager())
                .setTitle("行动受限症状" + "\n" + "按严重程度由重到轻排列，请选择最严重状态")
                .setCancelButtonTitle("取消").setOtherButtonTitles(mActionLimitOptions)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Marks the tapped option selected and shows its name. An earlier pick
                        // keeps its flag, but submit maps the shown name back to a code, so the
                        // last pick is what gets sent.
                        OptionBean bean = mActionLimitOptions.get(index);
                        bean.select = true;
                        mActionTv.setText(bean.name);
                    }
                }).show();
    }

    @OnClick(R.id.emotion_rl)
    protected void onClickEmotionRl(View view) {
        if (mEmotionSymOptions == null || mEmotionSymOptions.size() <= 0) {
            Toast.makeText(context, "未查找到情绪化症状，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        ActionSheet.createBuilder(context, ((EBBaseActivity) context).getSupportFragmentManager())
                .setTitle("情绪化症状" + "\n" + "按严重程度由重到轻排列，请选择最严重状态")
                .setCancelButtonTitle("取消").setOtherButtonTitles(mEmotionSymOptions)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Same single-pick rule as the action picker: only the shown name reaches
                        // the request, through getOptionCode.
                        OptionBean bean = mEmotionSymOptions.get(index);
                        bean.select = true;
                        mEmotionTv.setText(bean.name);
                    }
                }
                ).show();

    }

    /**
     * Breath rate options; like the action and emotion lists, the picker refuses to open while
     * this is null or empty.
     */
    private List<OptionBean> mBreathSymOptions = null;

    @OnClick(R.id.breath_rl)
    protected void onClickBreathRl(View view) {

        if (mBreathSymOptions == null || mBreathSymOptions.size() <= 0) {
            Toast.makeText(context, "未查找到呼吸频率数据，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        ActionSheet.createBuilder(context, ((EBBaseActivity) context).getSupportFragmentManager())
                .setTitle("呼吸频率" + "\n" + "按严重程度由重到轻排列，请选择最严重状态")
                .setCancelButtonTitle("取消").setOtherButtonTitles(mBreathSymOptions)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Shows the picked name; submit turns it back into the matching option
                        // code.
                        OptionBean bean = mBreathSymOptions.get(index);
                        bean.select = true;
                        mBreathTv.setText(bean.name);
                    }
                }).show();
    }

    /**
     * Counts options whose select flag is set, returning 0 for a null list. Example: three options
     * with flags true, false, true give 2.
     */
    private int calculateSelectionOptionBean(List<OptionBean> beans) {
        int count = 0;
        if (beans != null) {
            for (OptionBean bean : beans) {
                if (bean.select) {
                    ++count;
                }
            }
        }

        return count;
    }


    @OnClick(R.id.reason_rl)
    void OnReasonRlOnClick(View view) {
        // Opens the causes screen with the current detail bean; the edited bean comes back in
        // onActivityResult.
        AsthmaCausesActivity.startActivityForResult(context, mSeizureDetailResponseBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data counts; the returned bean replaces the detail bean entirely,
        // so submit and the pickers use its lists from then on.
        if (resultCode == RESULT_OK && data != null) {
            IntentClass intentClass = new IntentClass(data);
            mSeizureDetailResponseBean = (SeizureDetailResponseBean) intentClass.getSerializable("SERIALIZABLE");
            // Builds the cause summary, separating parts with commas. Example: cold = 1, remark R,
            // and selected contact options A and B give "病毒诱发,备注:R,接触:A,B," before trimming.
            StringBuffer causes = new StringBuffer();
            if (mSeizureDetailResponseBean.cold == 1) {
                causes.append("病毒诱发");
            }
            if (mSeizureDetailResponseBean.muchExercise == 1) {
                if (!TextUtils.isEmpty(causes)) {
                    causes.append(",");
                }
                causes.append("过量运动");
            }
            if (!TextUtils.isEmpty(mSeizureDetailResponseBean.remark)) {
                if (!TextUtils.isEmpty(causes)) {
                    causes.append(",");
                }
                causes.append("备注:" + mSeizureDetailResponseBean.remark);
            }
            boolean hasSelect = false;
            if (mSeizureDetailResponseBean.incentiveInfoOptionList != null && mSeizureDetailResponseBean.incentiveInfoOptionList.size() > 0) {
                for (OptionBean option : mSeizureDetailResponseBean.incentiveInfoOptionList) {
                    if (option.select != null && option.select) {
                        if (!hasSelect) {
                            if (!TextUtils.isEmpty(causes)) {
                                causes.append(",");
                            }
                            causes.append("接触:");
                            hasSelect = true;
                        }
                        causes.append(option.name + ",");
                    }
                }
            }
            // Only the contact list leaves a trailing comma, so the last character is cut only
            // when a contact option was added; the example above ends as "病毒诱发,备注:R,接触:A,B".
            if (hasSelect) {
                mReasonTv.setText(causes.toString().substring(0, causes.length() - 1));
            } else {
                mReasonTv.setText(causes.toString());
            }


        }
    }

    @BindView(R.id.reason_tv)
    TextView mReasonTv;

    /**
     * Day prefix ending in a space, set in initOthers, so prefix plus a picked "08:30" reads
     * "<day> 08:30".
     */
    private String mDate;
    /**
     * Set only by a successful submit; doHandleWhileActivityFinish reads it to decide the result
     * code.
     */
    private boolean mShouldUpdateWhenBack = false;

    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View view) {
        if (mHasClicked) {
            return;
        }
        // Status 2 text already carries the date, so the day prefix is added only for statuses 0
        // and 1.
        String time = (status == 2 ? "" : mDate) + mAcuteTimeTv.getText().toString().trim();
        if (TextUtils.isEmpty(time)) {
            Toast.makeText(context, "请选择发作时间", Toast.LENGTH_SHORT).show();
            return;
        }
        // Ends as -1 only when no symptom row has a value; later rows overwrite earlier ones, and
        // the value is used only as this gate. An action, emotion or breath text equal to "其他"
        // (other) doesn't count. Example: symptom text set and emotion "其他" gives 0, which passes.
        int code = -1;
        String symptom = mSymptomTv.getText().toString().trim();
        if (!TextUtils.isEmpty(symptom)) {
            code = 0;
        }

        String actionLimit = mActionTv.getText().toString().trim();
        if (!TextUtils.isEmpty(actionLimit) && !actionLimit.equals("其他")) {
            code = 1;
        }

        String emotion = mEmotionTv.getText().toString().trim();
        if (!TextUtils.isEmpty(emotion) && !emotion.equals("其他")) {
            code = 2;
        }

        String breath = mBreathTv.getText().toString().trim();
        if (!TextUtils.isEmpty(breath) && !breath.equals("其他")) {
            code = 3;
        }
        if (code == -1) {
            Toast.makeText(context, "请选择发作症状", Toast.LENGTH_SHORT).show();
            return;
        }
        SeizureRecordRequestBean bean = new SeizureRecordRequestBean();
        if (!TextUtils.isEmpty(mRecoveryPlanStreamFormId)) {
            bean.recoveryPlanStreamFormId = mRecoveryPlanStreamFormId;
        }
        // The combined day and time text is converted by DateUtil.trans2 before sending.
        bean.date = DateUtil.trans2(time);
        // Sends the code whose option name equals the shown text, or null when the options are
        // missing or nothing matches.
        bean.breathRateSym = getOptionCode(breath, mBreathSymOptions);
        if (mSeizureRecordsResponseBean != null) {
            bean.symptomId = mSeizureRecordsResponseBean.symptomId;
        }
        // The night symptom codes are sent only while the symptom row is visible; if the picker
        // was never confirmed, an empty array is sent.
        if (mSymptionRl.getVisibility() == View.VISIBLE) {
            List<String> symptoms = new ArrayList<>();
            if (mSymptomOptionBeans != null) {
                for (OptionBean option : mSymptomOptionBeans) {
                    if (option.select != null && option.select) {
                        symptoms.add(option.code);
                    }
                }
            }
            bean.nightOptionList = symptoms.toArray(new String[symptoms.size()]);
        }
        // Joins the selected disposal codes with semicolons and drops the last one. Example: codes
        // a and b give "a;b"; no selection gives an empty string.
        StringBuilder handleMethods = new StringBuilder();

        if (mDisposeOptionBeans != null)
            for (OptionBean option : mDisposeOptionBeans) {
                if (option.select != null && option.select) {
                    handleMethods.append(option.code);
                    handleMethods.append(";");
                }
            }
        String methodStr = handleMethods.toString();
        if (methodStr.endsWith(";")) {
            methodStr = methodStr.substring(0, methodStr.length() - 1);
        }
        bean.disposeOption = methodStr;
        // The daily data id is sent as passed in, and is null for launchers that don't put it.
        bean.asthmaPlanDailyDataId = mAsthmaPlanDailyDataId;
        bean.emotionSym = getOptionCode(emotion, mEmotionSymOptions);
        bean.activityLimitSym = getOptionCode(actionLimit, mActionLimitOptions);
        // The cause fields are taken from mSeizureDetailResponseBean only once it is loaded, or
        // returned from the causes screen.
        bean.incentiveInfoList = new ArrayList<>();
        if (mSeizureDetailResponseBean != null) {
            bean.cold = mSeizureDetailResponseBean.cold;
            bean.muchExercise = mSeizureDetailResponseBean.muchExercise;
            bean.remark = mSeizureDetailResponseBean.remark;
        }
        // Each selected contact option becomes an IncentiveBean. The option whose code equals the
        // fixed marker gets createType 1 and an empty list id; the others get createType 0 and
        // their own code as the id. The option named "其它" is never sent.
        List<OptionBean> incentiveInfoOptionList = mSeizureDetailResponseBean == null ? null : mSeizureDetailResponseBean.incentiveInfoOptionList;
        if (incentiveInfoOptionList != null) {
            boolean removed = false;
            for (OptionBean item : incentiveInfoOptionList) {
                if (item.name.equals("其它")) {  //去除一个其他选项
                    continue;
                }
                boolean isTouch = item.code.equals("0x2048");
                if (!removed) {
                    removed = isTouch;
                }
                // A null select counts as not selected, but every option in this list needs a
                // non-null name and code. Only selected items reach the lines below, so effectType
                // is always 0.
                if (item.select == null || !item.select) {   //跳过没选择的选项
                    continue;
                }
                IncentiveBean iBean = new IncentiveBean();
                iBean.createType = isTouch ? 1 : 0;
                iBean.name = item.name;
                iBean.effectType = item.select ? 0 : 1;
                iBean.incentiveInfoListId = isTouch ? "" : item.code;
                bean.incentiveInfoList.add(iBean);
            }
        }
        // The guard is raised only after all checks pass, so a failed check never leaves the
        // buttons locked.
        showProgressDialog();
        mHasClicked = true;
        // On success: refresh the home data, broadcast a reload, and mark that the caller should
        // update. The warning screen opens only for a current-episode add (status 0) that isn't
        // flagged as a history add, and only when the server returned a level.
        mAsthmaMassApi.doPutAsthmaSymptom(bean, new RpcServiceMassCallbackAdapter<EmergencyLevelVO>(context) {
            @Override
            public void success(EmergencyLevelVO object) {
                mHasClicked = false;
                hiddenProgressDialog();
                MsgUtils.updateHomeFragmentData(AcuteRAActivity.this.context);
                sendBroadcast(new Intent("REFRESH_ACTION"));
                mShouldUpdateWhenBack = true;
                if (object != null && !TextUtils.isEmpty(object.level) && status == 0 && !isHistoryAdd) {   //添加当前症状，展示其等级
                    WarningActivity.startActivityEmergency(AcuteRAActivity.this.context, object.level, object.seizureId, getIntent());
                }
                // Callers that passed a task id (the startActivityForResult launcher) get
                // RESULT_OK; the activity closes either way.
                if (!TextUtils.isEmpty(taskId)) {
                    setResult(RESULT_OK);
                }
                finish();
            }

            @Override
            public void failed(String errorCode, String errorMsg) {
                // Clears the guard so the user can retry; the base adapter's failed handles the
                // error before the dialog hides.
                mHasClicked = false;
                super.failed(errorCode, errorMsg);
                hiddenProgressDialog();
            }
        });
    }

    /**
     * Returns the code of the first option whose name matches exactly; returns null for an empty
     * name, a null or empty list, or no match.
     */
    private String getOptionCode(String name, List<OptionBean> options) {
        if (options != null && options.size() > 0 && !TextUtils.isEmpty(name)) {
            for (OptionBean option : options) {
                if (name.equals(option.name)) {
                    return option.code;
                }
            }
        }
        return null;
    }

    /**
     * Add-mode launch that expects a result: puts the form id, the task id and the add flag, but
     * no daily data id or history flags.
     */
    public static void startActivityForResult(Context context, String mRecoveryPlanStreamFormId, String taskId) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", mRecoveryPlanStreamFormId);
        intentClass.addString("STRING1", taskId);
        intentClass.addBoolean("BOOLEAN0", true);
        intentClass.bindIntent(context, AcuteRAActivity.class);
        ActivityHelper.startActivityForResult(intentClass);
    }

    /**
     * Edit launch: passes the record and ids but puts no add flag, which initTopBarViews reads as
     * edit mode when isAdd is false.
     */
    public static void startActivity(Context context, SeizureRecordsResponseBean seizureRecordsResponseBean, String recoveryPlanStreamFormId, String asthmaPlanDailyDataId) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable("SERIALIZABLE", seizureRecordsResponseBean);
        intentClass.addString("STRING", recoveryPlanStreamFormId);
        intentClass.addString("STRING0", asthmaPlanDailyDataId);
        intentClass.bindIntent(context, AcuteRAActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Builds on an existing intent, keeping its extras, then adds the form id and the add flag.
     */
    public static void startActivity(Context context, String mRecoveryPlanStreamFormId, Intent intent) {
        IntentClass intentClass = new IntentClass(intent);
        intentClass.addString("STRING", mRecoveryPlanStreamFormId);
        intentClass.addBoolean("BOOLEAN0", true);
        intentClass.bindIntent(context, AcuteRAActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    public static void startActivityHistory(Context context, String mRecoveryPlanStreamFormId, String asthmaPlanDailyDataId) {
        // All three flags are true, so status becomes 2 with full date entry, and no warning
        // screen follows the save.
        startActivity(context, mRecoveryPlanStreamFormId, asthmaPlanDailyDataId, true, true, true);
    }

    public static void startActivityAdd(Context context, String mRecoveryPlanStreamFormId, String asthmaPlanDailyDataId, boolean isHistoryAdd) {
        // Current-episode add (status 0); the caller's isHistoryAdd alone decides whether the
        // warning screen may follow the save.
        startActivity(context, mRecoveryPlanStreamFormId, asthmaPlanDailyDataId, true, false, isHistoryAdd);
    }

    /**
     * Shared launcher: each flag is stored under the key initExtraIntentData reads it from.
     */
    private static void startActivity(Context context, String mRecoveryPlanStreamFormId, String asthmaPlanDailyDataId, boolean isAdd, boolean isAddHistory, boolean isHistoryAdd) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", mRecoveryPlanStreamFormId);
        intentClass.addString("STRING0", asthmaPlanDailyDataId);
        intentClass.addBoolean("BOOLEAN0", isAdd);
        intentClass.addBoolean("BOOLEAN1", isAddHistory);
        intentClass.addBoolean("BOOLEAN2", isHistoryAdd);
        intentClass.bindIntent(context, AcuteRAActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
