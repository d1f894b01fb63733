/*
 * Lets the user add a new acute-attack record, or edit an existing one, for a recovery-plan entry
 * and submits it through SeizureApi. The overridden hooks read the launch extras, set the title
 * and pre-fill the form from a passed record. They also request the seizure detail, whose option
 * lists decide which symptom rows are visible and what they show. Tapping a row opens a
 * SeizureOptionFragment or calendar picker, which writes the chosen list back into the shared
 * option fields and updates that row's text. Submit checks the visible rows, maps selected names
 * to codes and sends the request. On success it finishes with RESULT_OK.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.RestService;

import com.obribex.commons.api.SeizureApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.common.FixRequestDisallowTouchEventPtrFrameLayout;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.entity.request.SeizureDetailResponseBean;
import com.obribex.commons.entity.request.SeizureRecordRequestBean;
import com.obribex.commons.entity.response.SeizureRecordsResponseBean;
import com.obribex.commons.manager.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.tools.DateUtil;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.tools.MsgUtils;
import com.obribex.mass.ui.adapter.CommonWheelAdapter;
import com.obribex.mass.ui.adapter.WheelViewArg;
import com.obribex.mass.ui.entity.FragmentArgsBean;
import com.obribex.child.ui.fragment.CalendarFragment;
import com.obribex.mass.ui.fragment.SeizureOptionFragment;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * 添加急性发作记录及编辑
 */
public class AcuteRAActivity extends EBBaseActivity {
    /**
     * View fields are assigned by the ViewBinder during ButterKnife.bind and nulled again by
     * unbind in onDestroy.
     */
    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.acute_time_tv)
    TextView mAcuteTimeTv;
    @Bind(R.id.peak_value_et)
    EditText mPeakValueEt;
    @Bind(R.id.symptom_tv)
    TextView mSymptomTv;
    @Bind(R.id.handle_tv)
    TextView mHandleTv;
    @Bind(R.id.submit_btn)
    Button mSubmitBtn;

    /**
     * Filled by the ViewBinder through RestClientManager rather than by an initializer, so it is
     * usable only after ButterKnife.bind.
     */
    @RestService
    SeizureApi mSeizureApi;
    /**
     * Read from the "STRING" extra. When it is empty, initIntent shows a toast and finishes.
     * loadSeizureDetail sends a null value as an empty string.
     */
    private String planStreamId;
    /**
     * 处置方式
     */
    private List<OptionBean> disposeOptions = null;
    /**
     * 发作症状
     */
    private List<OptionBean> symptomOptions = null;
    /**
     * Latest detail from a successful load, null before then. onClickHandleRl and onClickSymptomRl
     * check its lists before opening a picker, and buildDisposeWheelAdapter copies from it.
     */
    private SeizureDetailResponseBean seizureDetail;
    /**
     * Backing list for the dispose wheel adapter, cleared and refilled from seizureDetail each
     * time buildDisposeWheelAdapter runs with a loaded detail.
     */
    private ArrayList<OptionBean> wheelOptions = new ArrayList<>();
    /**
     * The record passed in for editing. Non-null switches the title to edit mode, pre-fills the
     * form, and supplies the seizureId used for loads and for the submit request.
     */
    private SeizureRecordsResponseBean seizureRecord;
    /**
     * 情绪化症状
     */
    private List<OptionBean> emotionOptions = null;
    /**
     * 行动受限症状
     */
    private List<OptionBean> activityOptions = null;
    /**
     * 呼吸频率
     */
    private List<OptionBean> breathOptions = null;
    @Bind(R.id.ptr_frame_layout)
    FixRequestDisallowTouchEventPtrFrameLayout mPtrFrameLayout;
    @Bind(R.id.action_rl)
    RelativeLayout mActionRl;
    @Bind(R.id.emotion_rl)
    RelativeLayout mEmotionRl;
    @Bind(R.id.action_tv)
    TextView mActionTv;
    @Bind(R.id.emotion_tv)
    TextView mEmotionTv;
    @Bind(R.id.symptom_rl)
    RelativeLayout mSymptionRl;
    @Bind(R.id.breath_rl)
    RelativeLayout mBreathRl;
    @Bind(R.id.breath_tv)
    TextView mBreathTv;
    /**
     * The "STRING0" extra, sent as asthmaPlanDailyDataId on submit. startForResultWithRecord does
     * not add it.
     */
    private String asthmaPlanId;

    /**
     * 通过 startFromPlan 启动时为 true
     */
    private boolean fromRecords = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accute_ra);
        // Binding comes before initialize() so that the view fields and mSeizureApi are set before
        // anything after it touches them.
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected View getBackView() {
        // The header's left icon serves as this screen's back view for the base activity.
        return mHeaderLeftIv;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // These extra keys match the ones written by the static start methods at the end of this
        // class.
        planStreamId = intentHelper.getString("STRING");
        seizureRecord = (SeizureRecordsResponseBean) intentHelper.getSerializable("SERIALIZABLE");
        // finish() does not return from this method, so the remaining extras are still read after
        // the toast.
        if (TextUtils.isEmpty(planStreamId)) {
            Toast.makeText(context, "无此康复计划流水id号", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Only startFromPlan adds "BOOLEAN" (as true). The two record-based starters leave it
        // unset.
        fromRecords = intentHelper.getBoolean("BOOLEAN");
        asthmaPlanId = intentHelper.getString("STRING0");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The title depends only on whether a record was passed in: none means add, present means
        // edit.
        String headerCenterTitle = "添加急性发作记录";
        if (seizureRecord != null) {
            headerCenterTitle = "编辑急性发作记录";
        }
        mHeaderCenterTv.setText(headerCenterTitle);

        mSubmitBtn.setText("完成");
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();

        String seizureId = null;
        // Pre-fills from the passed record so the form shows values before the network detail
        // arrives; fillDetail later overwrites them. For example, symptomOptionSize 3 shows "3个".
        if (seizureRecord != null) {//如果是编辑进来的从本地的model进行初始化
            seizureId = seizureRecord.seizureId;
            setTextIfNotNull(mAcuteTimeTv, seizureRecord.date);
            setEditText(mPeakValueEt, seizureRecord.pef);
            // Each row is shown only when the record carries a value for it. A hidden row is
            // skipped by onClickSubmitBtn's checks for that row.
            if (seizureRecord.symptomOptionSize != null) {
                mSymptionRl.setVisibility(View.VISIBLE);
                setTextIfNotNull(mSymptomTv, seizureRecord.symptomOptionSize + "个");
            } else {
                mSymptionRl.setVisibility(View.GONE);
            }

            if (seizureRecord.activityLimitSymOption != null) {
                mActionRl.setVisibility(View.VISIBLE);
                mActionTv.setText(seizureRecord.activityLimitSymOption);
            } else {
                mActionRl.setVisibility(View.GONE);
            }

            if (seizureRecord.emotionSymOption != null) {
                mEmotionRl.setVisibility(View.VISIBLE);
                mEmotionTv.setText(seizureRecord.emotionSymOption);
            } else {
                mEmotionRl.setVisibility(View.GONE);
            }

            if (seizureRecord.breathRateSymOption != null) {
                mBreathRl.setVisibility(View.VISIBLE);
                mBreathTv.setText(seizureRecord.breathRateSymOption);
            } else {
                mBreathRl.setVisibility(View.GONE);
            }

            if (seizureRecord.disposeOption != null) {
                setTextIfNotNull(mHandleTv, seizureRecord.disposeOption);
            }
        }
        // Sets up pull-to-refresh and then loads the detail. For a new record seizureId stays
        // null, which loadSeizureDetail sends as an empty string.
        initPtrFrame();
        loadSeizureDetail(planStreamId, seizureId, false);
    }

    private void initPtrFrame() {
        // The header keys its last-update time to this activity and is registered both as header
        // view and as UI handler, so it follows pull and refresh states.
        final PtrClassicDefaultHeader ptrClassicDefaultHeader = new PtrClassicDefaultHeader(context);
        ptrClassicDefaultHeader.setLastUpdateTimeRelateObject(this);
        // The header takes 800 ms to close after refreshComplete.
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(ptrClassicDefaultHeader);
        mPtrFrameLayout.addPtrUIHandler(ptrClassicDefaultHeader);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Uses the library's default test, so a pull starts a refresh only when the
                // content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A refresh passes the edited record's id, or null for a new record.
                loadSeizureDetail(planStreamId, seizureRecord != null ? seizureRecord.seizureId : null, false);
            }
        });
    }


    /**
     * 加载急性发作记录详情
     *
     * @param seizureRecordId 某一条急性发作记录的id值
     * @param flag            是否显示加载对话框
     */
    private void loadSeizureDetail(String planStreamId, String seizureRecordId, boolean flag) {
        // Null ids are sent as empty strings, so a new record is requested with an empty seizure
        // id.
        if (null == planStreamId) planStreamId = "";
        if (null == seizureRecordId) seizureRecordId = "";
        // Both callers in this class pass false, so no loading dialog is shown; the
        // pull-to-refresh header is the visible progress.
        if (flag) showLoadingDialog();
        mSeizureApi.doGetSeizureDetailRequest(planStreamId, seizureRecordId, true, new ServiceCallbackWithToast<SeizureDetailResponseBean>(context) {
            @Override
            public void onSuccess(SeizureDetailResponseBean seizureDetailResponseBean) {
                fillDetail(seizureDetailResponseBean);
            }

            public void fillDetail(SeizureDetailResponseBean seizureDetail) {
                // The success and failure paths both dismiss the dialog and end the refresh, so
                // the header collapses however the request ends.
                dismissProgressDialog();
                mPtrFrameLayout.refreshComplete();
                if (AcuteRAActivity.this.seizureDetail == null) {
                }
                // Replaced on every successful load, including a pull-to-refresh, so the pickers
                // and the wheel use the latest server lists.
                AcuteRAActivity.this.seizureDetail = seizureDetail;

                if (seizureDetail != null) {
                    symptomOptions = AcuteRAActivity.this.seizureDetail.symptomOptionList;
                    // A missing date falls back to the current time formatted as HH:mm, for
                    // example "14:05".
                    if (seizureDetail.date != null) {
                        mAcuteTimeTv.setText(seizureDetail.date);
                    } else {
                        mAcuteTimeTv.setText(DateUtil.dateToString(Calendar.getInstance().getTime(), "HH:mm"));
                    }
                    // The PEF value is turned into text, and the cursor is moved to its end so
                    // further typing appends.
                    if (seizureDetail.pef != null) {
                        String pef = String.valueOf(seizureDetail.pef);
                        mPeakValueEt.setText(pef);
                        mPeakValueEt.setSelection(pef.length());
                    }

                    // Replaces any dispose list edited in a picker before this load with the list
                    // from the response.
                    disposeOptions = seizureDetail.disposeOptionList;
                    if (seizureDetail.disposeOption != null) {
                        mHandleTv.setText(seizureDetail.disposeOption);
                    }
                    symptomOptions = seizureDetail.symptomOptionList;
                    // A row is visible only when the response has at least one option for it. A
                    // hidden row is not validated on submit, and for symptoms no symptomOption is
                    // sent.
                    if (symptomOptions != null && symptomOptions.size() > 0) {
                        mSymptionRl.setVisibility(View.VISIBLE);
                    } else {
                        mSymptionRl.setVisibility(View.GONE);
                    }
                    if (seizureDetail.symptomOptionSize != null) {
                        // The count is shown with the unit suffix, for example 2 becomes "2个".
                        mSymptomTv.setText(String.format("%d个", seizureDetail.symptomOptionSize));
                    }

                    activityOptions = seizureDetail.activityLimitSymOptionList;
                    if (activityOptions != null && activityOptions.size() > 0) {
                        mActionRl.setVisibility(View.VISIBLE);
                    } else {
                        mActionRl.setVisibility(View.GONE);
                    }
                    // When the response has no text for this row, showOtherOption shows "其他" if
                    // the list has such an option. It also marks that option selected, so submit
                    // can map it back to a code.
                    if (seizureDetail.activityLimitSymOption != null) {
                        mActionTv.setText(seizureDetail.activityLimitSymOption);
                    } else {//若是其他选项则显示其他
                        showOtherOption(mActionTv, seizureDetail.activityLimitSymOptionList);
                    }

                    emotionOptions = seizureDetail.emotionSymOptionList;
                    if (emotionOptions != null && emotionOptions.size() > 0) {
                        mEmotionRl.setVisibility(View.VISIBLE);
                    } else {
                        mEmotionRl.setVisibility(View.GONE);
                    }
                    if (seizureDetail.emotionSymOption != null) {
                        mEmotionTv.setText(seizureDetail.emotionSymOption);
                    } else {//若是其他选项则显示其他
                        showOtherOption(mEmotionTv, seizureDetail.emotionSymOptionList);

                    }
                    breathOptions = seizureDetail.breathRateSymOptionList;
                    if (breathOptions != null && breathOptions.size() > 0) {
                        mBreathRl.setVisibility(View.VISIBLE);
                    } else {
                        mBreathRl.setVisibility(View.GONE);
                    }
                    // The shown text is the name of the breathRateSym option in
                    // breathRateSymOptionList.
                    if (seizureDetail.breathRateSym != null) {
                        // Maps the code to its option name. When no option matches, the raw code
                        // is shown.
                        mBreathTv.setText(findNameByCode(seizureDetail.breathRateSym, seizureDetail.breathRateSymOptionList));
                    } else {//若是其他选项则显示其他
                        showOtherOption(mBreathTv, seizureDetail.breathRateSymOptionList);
                    }
                }
            }

            // On failure the base callback handles the toast. The stored detail and the form keep
            // their previous values.
            @Override
            public void failed(String exceptionMessage, String resultCode) {
                super.failed(exceptionMessage, resultCode);
                dismissProgressDialog();
                mPtrFrameLayout.refreshComplete();
            }
        });
    }

    /**
     * 若是其他选项则显示其他
     */
    private void showOtherOption(TextView textView, List<OptionBean> options) {
        // Every option named "其他" is marked selected, not only the first. If none exists, the view
        // keeps its current text.
        if (options != null && options.size() > 0 && textView != null) {
            Iterator<OptionBean> iterator = options.iterator();
            while (iterator.hasNext()) {
                OptionBean next = iterator.next();
                if (next.name.equals("其他")) {
                    textView.setText("其他");
                    next.select = true;
                }
            }
        }
    }

    @NonNull
    private List<WheelViewArg> buildWheelArgs() {
        List<WheelViewArg> list = new ArrayList<WheelViewArg>();
        {
            WheelViewArg arg = new WheelViewArg();
            arg.mLabel = "";
            arg.mCurrentItem = 0;
            arg.mWheel = 1;
            arg.mWheelAdapter = buildDisposeWheelAdapter();
            list.add(arg);

        }
        return list;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finishWithResult, so the caller gets RESULT_OK only after a successful
        // submit. Other keys are handled by the default behaviour.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Set to true only in the submit success callback, and read by finishWithResult.
     */
    private boolean resultOk = false;

    /**
     * setResult must come before finish() for the result to reach a caller that started this
     * screen for a result.
     */
    private void finishWithResult() {
        if (resultOk) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @NonNull
    private CommonWheelAdapter<OptionBean> buildDisposeWheelAdapter() {
        // Item text falls back to "" when the item or its name is null, so the wheel never shows
        // "null".
        CommonWheelAdapter<OptionBean> adapter = new CommonWheelAdapter<OptionBean>() {
            @Override
            public String getItemText(int index) {
                OptionBean dayBean = getItemAt(index);
                return dayBean == null ? "" : dayBean.name == null ? "" : dayBean.name;
            }
        };
        adapter.setDoubleLength(true);
        // Without a loaded detail, the previous contents of wheelOptions are kept as the adapter's
        // items.
        if (seizureDetail != null) {
            wheelOptions.clear();
            wheelOptions.addAll(seizureDetail.disposeOptionList);
        }
        adapter.setItems(wheelOptions);
        return adapter;
    }


    @OnClick(R.id.acute_time_rl)
    protected void onClickAcuteTimeRl(View view) {
        // The picker is set to hours and minutes. Only the time of day is used: a confirmed 9:05
        // shows "09:05", and a null Calendar leaves the text unchanged.
        CalendarFragment.createBuilder(context, this.getSupportFragmentManager()).setCancelableOnTouchOutside(true).setCenterTitle("选择日期").setHhMm().show().setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {


            @Override
            public void onConfirm(String label, Calendar time) {

                if (time != null) {
                    mAcuteTimeTv.setText(DateUtil.dateToString(time.getTime(), "HH:mm"));
                }
            }
        });
    }

    @OnClick(R.id.handle_rl)
    protected void onClickHandleRl(View view) {
        // Opens only once a detail with dispose options has loaded. Otherwise a toast asks the
        // user to retry.
        if (seizureDetail != null && seizureDetail.disposeOptionList != null && seizureDetail.disposeOptionList.size() > 0) {
            FragmentArgsBean<List<OptionBean>> args = new FragmentArgsBean<>();
            args.mLayoutRes = R.layout.item_center_align_checkbox_layout;
            args.mRightTitle = "确定";
            args.mCenterTitle = "处置方式";
            args.mLeftTitle = "取消";
            args.mData = disposeOptions;
            // The fragment edits the list passed in args.mData. On confirm, getOptionBean's list
            // becomes the new disposeOptions.
            final SeizureOptionFragment fragment = SeizureOptionFragment.startFragment(this, args);
            fragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AcuteRAActivity.this.disposeOptions = fragment.getOptionBean();
                    // Selected names are joined with ";" and the trailing separator is dropped.
                    // For example, A and B selected gives "A;B", and none gives an empty text that
                    // submit rejects.
                    StringBuilder disposeOption = new StringBuilder();
                    if (AcuteRAActivity.this.disposeOptions != null) {
                        for (OptionBean optionBean : AcuteRAActivity.this.disposeOptions) {
                            if (optionBean.select != null && optionBean.select)
                                disposeOption.append(optionBean.name).append(";");
                        }
                    }
                    String option = disposeOption.toString();
                    if (option.endsWith(";")) {
                        option = option.substring(0, option.length() - 1);
                    }
                    mHandleTv.setText(option);
                }
            });
            fragment.show(getSupportFragmentManager(), tag);
        } else {
            Toast.makeText(context, "未查找到处置方式，请重试", Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick(R.id.symptom_rl)
    protected void onClickSymptomRl(View view) {
        if (seizureDetail != null && seizureDetail.symptomOptionList != null && seizureDetail.symptomOptionList.size() > 0) {
            FragmentArgsBean<List<OptionBean>> args = new FragmentArgsBean<>();
            args.mLayoutRes = R.layout.item_center_align_checkbox_layout;
            args.mRightTitle = "确定";
            args.mCenterTitle = "发作时症状";
            args.mLeftTitle = "取消";
            args.mData = symptomOptions;
            final SeizureOptionFragment fragment = SeizureOptionFragment.startFragment(this, args);
            fragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AcuteRAActivity.this.symptomOptions = fragment.getOptionBean();
                    // Shows only the count, for example 3 selected gives "3个". The selected codes
                    // are collected from symptomOptions at submit time.
                    int i = countSelected(AcuteRAActivity.this.symptomOptions);
                    mSymptomTv.setText(String.format("%d个", i));
                }
            });
            fragment.show(getSupportFragmentManager(), tag);
        } else {
            Toast.makeText(context, "未查找到症状详情，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.action_rl)
    protected void onClickActionRl(View view) {
        if (activityOptions != null && activityOptions.size() > 0) {
            FragmentArgsBean<List<OptionBean>> args = new FragmentArgsBean<>();
            args.mLayoutRes = R.layout.item_center_align_checkbox_layout;
            args.mRightTitle = "确定";
            args.mCenterTitle = "行动受限症状";
            args.mLeftTitle = "取消";
            // Single choice: the row shows the name of the first selected option.
            args.mMultiSelection = false;
            args.mData = activityOptions;
            final SeizureOptionFragment fragment = SeizureOptionFragment.startFragment(this, args);
            fragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AcuteRAActivity.this.activityOptions = fragment.getOptionBean();
                    if (activityOptions != null) {
                        for (OptionBean optionBean : activityOptions) {
                            if (optionBean.select != null && optionBean.select) {
                                mActionTv.setText(optionBean.name == null ? "" : optionBean.name);
                                // Returns at the first selected option, skipping the clearing
                                // below.
                                return;
                            }
                        }
                        // No selection clears the text, so submit's check for this row sees it as
                        // empty.
                        mActionTv.setText("");
                    } else {
                        mActionTv.setText("");
                    }
                }
            });
            fragment.show(getSupportFragmentManager(), tag);
        } else {
            Toast.makeText(context, "未查找到行动受限症状，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.emotion_rl)
    protected void onClickEmotionRl(View view) {
        if (emotionOptions != null && emotionOptions.size() > 0) {
            FragmentArgsBean<List<OptionBean>> args = new FragmentArgsBean<>();
            args.mLayoutRes = R.layout.item_center_align_checkbox_layout;
            args.mRightTitle = "确定";
            args.mCenterTitle = "情绪化症状";
            args.mLeftTitle = "取消";
            // Single choice, handled the same way as the activity row: the first selected name is
            // shown, and no selection clears the text.
            args.mMultiSelection = false;
            args.mData = emotionOptions;
            final SeizureOptionFragment fragment = SeizureOptionFragment.startFragment(this, args);
            fragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AcuteRAActivity.this.emotionOptions = fragment.getOptionBean();
                    if (emotionOptions != null) {
                        for (OptionBean optionBean : emotionOptions) {
                            if (optionBean.select != null && optionBean.select) {
                                mEmotionTv.setText(optionBean.name == null ? "" : optionBean.name);
                                return;
                            }
                        }
                        mEmotionTv.setText("");
                    } else {
                        mEmotionTv.setText("");
                    }
                }
            });
            fragment.show(getSupportFragmentManager(), tag);
        } else {
            Toast.makeText(context, "未查找到情绪化症状，请重试", Toast.LENGTH_SHORT).show();
        }
    }
    

    @OnClick(R.id.breath_rl)
    protected void onClickBreathRl(View view) {
        if (breathOptions != null && breathOptions.size() > 0) {
            FragmentArgsBean<List<OptionBean>> args = new FragmentArgsBean<>();
            args.mLayoutRes = R.layout.item_center_align_checkbox_layout;
            args.mRightTitle = "确定";
            args.mCenterTitle = "呼吸频率";
            args.mLeftTitle = "取消";
            // Single choice. The shown name is later mapped back to a code by findCodeByName when
            // submitting.
            args.mMultiSelection = false;
            args.mData = breathOptions;
            final SeizureOptionFragment fragment = SeizureOptionFragment.startFragment(this, args);
            fragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AcuteRAActivity.this.breathOptions = fragment.getOptionBean();
                    if (breathOptions != null) {
                        for (OptionBean optionBean : breathOptions) {
                            if (optionBean.select != null && optionBean.select) {
                                mBreathTv.setText(optionBean.name == null ? "" : optionBean.name);
                                return;
                            }
                        }
                        mBreathTv.setText("");
                    } else {
                        mBreathTv.setText("");
                    }
                }
            });
            fragment.show(getSupportFragmentManager(), tag);
        } else {
            Toast.makeText(context, "未查找到呼吸频率数据，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 计算select=true的个数
     */
    private int countSelected(List<OptionBean> options) {
        // A null list counts as 0, and a null select flag counts as not selected.
        int i = 0;
        if (options != null) {
            for (OptionBean optionBean : options) {
                if (optionBean.select != null && optionBean.select) i++;
            }
        }
        return i;
    }

    /**
     * Blocks a second submit while a request is in flight. It is reset in both the success and
     * failure callbacks.
     */
    private boolean submitting = false;

    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View view) {
        if (submitting) return;
        // Checks run in a fixed order: time, PEF, each visible row, then dispose. The first
        // failure shows its toast and stops.
        String acuteTime = mAcuteTimeTv.getText().toString().trim();
        if (TextUtils.isEmpty(acuteTime)) {
            Toast.makeText(context, "请选择发作时间", Toast.LENGTH_SHORT).show();
            return;
        }

        String peakValue = mPeakValueEt.getText().toString().trim();
        if (TextUtils.isEmpty(peakValue)) {
            Toast.makeText(context, "请输入峰值仪数值", Toast.LENGTH_SHORT).show();
            return;
        }

        String symptom = mSymptomTv.getText().toString().trim();
        //发作症状
        if (mSymptionRl.getVisibility() == View.VISIBLE && countSelected(symptomOptions) <= 0) {
            Toast.makeText(context, "请选择发作症状", Toast.LENGTH_SHORT).show();
            return;
        }

        String symptomOption = "";

        //行动受限
        String action = mActionTv.getText().toString().trim();
        // A hidden row is not required. A visible row passes if its text is non-empty or any of
        // its options is selected.
        if (mActionRl.getVisibility() == View.VISIBLE && TextUtils.isEmpty(action) && countSelected(activityOptions) <= 0) {
            Toast.makeText(context, "请选择行动受限症状", Toast.LENGTH_SHORT).show();
            return;
        }

        String emotion = mEmotionTv.getText().toString().trim();
        //情绪化症状
        if (mEmotionRl.getVisibility() == View.VISIBLE && TextUtils.isEmpty(emotion) && countSelected(emotionOptions) <= 0) {
            Toast.makeText(context, "请选择情绪化症状", Toast.LENGTH_SHORT).show();
            return;
        }


        String breath = mBreathTv.getText().toString().trim();
        //呼吸频率
        if (mBreathRl.getVisibility() == View.VISIBLE && TextUtils.isEmpty(breath) && countSelected(breathOptions) <= 0) {
            Toast.makeText(context, "请选择呼吸频率", Toast.LENGTH_SHORT).show();
            return;
        }


        String handle = mHandleTv.getText().toString().trim();
        // Dispose is required whether or not any other row is visible.
        if (TextUtils.isEmpty(handle)) {
            Toast.makeText(context, "请选择处置方式", Toast.LENGTH_SHORT).show();
            return;
        }
        String disposeOption = "";

        SeizureRecordRequestBean seizureRecordRequestBean = new SeizureRecordRequestBean();

        // Copied only when non-empty. initIntent already finishes the screen when it is empty.
        if (!TextUtils.isEmpty(planStreamId)) {
            seizureRecordRequestBean.recoveryPlanStreamFormId = planStreamId;
        }

        seizureRecordRequestBean.date = acuteTime;
        seizureRecordRequestBean.pef = peakValue;//峰值仪数值
        // The rows display names, and findCodeByName turns them back into codes. It gives null for
        // empty text or a name not in the list.
        seizureRecordRequestBean.breathRateSym = findCodeByName(breath, breathOptions);
        // Only edits carry a seizureId, so a new record is sent without one.
        if (seizureRecord != null) {
            seizureRecordRequestBean.seizureId = seizureRecord.seizureId;
        }
        // Selected symptom codes are joined with ";", for example codes "1" and "3" give "1;3".
        if (mSymptionRl.getVisibility() == View.VISIBLE) {
            StringBuilder symptomOptionBuilder = new StringBuilder();
            if (symptomOptions != null) {
                for (OptionBean optionBean : symptomOptions) {
                    if (optionBean.select != null && optionBean.select)
                        symptomOptionBuilder.append(optionBean.code).append(";");
                }
            }
            symptomOption = symptomOptionBuilder.toString();
            if (symptomOption.endsWith(";")) {
                symptomOption = symptomOption.substring(0, symptomOption.length() - 1);
            }
            seizureRecordRequestBean.symptomOption = symptomOption;
        }
        // Dispose codes come from the select flags in disposeOptions, not from mHandleTv's text.
        StringBuilder disposeOptionBuilder = new StringBuilder();
        if (disposeOptions != null) {
            for (OptionBean optionBean : disposeOptions) {
                if (optionBean.select != null && optionBean.select)
                    disposeOptionBuilder.append(optionBean.code).append(";");
            }
        }
        disposeOption = disposeOptionBuilder.toString();
        if (disposeOption.endsWith(";")) {
            disposeOption = disposeOption.substring(0, disposeOption.length() - 1);
        }
        seizureRecordRequestBean.disposeOption = disposeOption;
        seizureRecordRequestBean.asthmaPlanDailyDataId = asthmaPlanId;
        seizureRecordRequestBean.emotionSym = findCodeByName(emotion, emotionOptions);
        seizureRecordRequestBean.activityLimitSym = findCodeByName(action, activityOptions);
        showLoadingDialog();
        // Set just before the request, so further taps return at the top of this method until a
        // callback resets it.
        submitting = true;
        mSeizureApi.doPutSeizureRecord(seizureRecordRequestBean, new ServiceCallbackWithToast<String>(context) {
            @Override
            public void onSuccess(String s) {
                handleSubmitSuccess(s);
            }

            public void handleSubmitSuccess(String s) {
                submitting = false;
                dismissLoadingDialog();
                // Before finishing, the added record is announced through MsgUtils and a success
                // toast is shown.
                MsgUtils.notifyRecordAdded(context);
                Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
                resultOk = true;
                finishWithResult();
                // Unless started through startFromPlan, the records list for this plan is opened
                // after this screen finishes.
                if (!fromRecords) {
                    AcuteRecordsActivity.start(context, planStreamId, null);
                }
            }

            @Override
            public void failed(String exceptionMessage, String resultCode) {
                // Cleared so the user can retry; the form keeps its values.
                submitting = false;
                super.failed(exceptionMessage, resultCode);
                dismissLoadingDialog();
            }
        });
    }

    private String findCodeByName(String name, List<OptionBean> options) {
        // Returns null for a null or empty list or an empty name. Otherwise it gives the code of
        // the first option whose name matches exactly.
        if (options == null || options.size() <= 0 || TextUtils.isEmpty(name)) {
            return null;
        }
        Iterator<OptionBean> iterator = options.iterator();
        while (iterator.hasNext()) {
            OptionBean next = iterator.next();
            if (name.equals(next.name)) {
                return next.code;
            }
        }

        return null;

    }

    /**
     * Returns the name of the first option whose code equals code, or code itself when none matches.
     */
    private String findNameByCode(String code, List<OptionBean> options) {
        // The caller in fillDetail checks that code is non-null. A null list, or no matching
        // option, returns code unchanged.
        if (options != null) {
            for (OptionBean option : options) {
                if (code.equals(option.code)) {
                    return option.name;
                }
            }
        }
        return code;
    }

    /**
     * Edit entry started normally without a result. "BOOLEAN" is unset, so a successful submit
     * also opens the records list.
     */
    public static void startWithRecord(Context context, SeizureRecordsResponseBean seizureRecordsResponseBean,
                                       String planStreamId, String asthmaPlanId) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable("SERIALIZABLE", seizureRecordsResponseBean);
        intentClass.addString("STRING", planStreamId);
        intentClass.addString("STRING0", asthmaPlanId);
        intentClass.bindIntent(context, AcuteRAActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    /**
     * Edit entry started for a result without asthmaPlanId, so submit sends a null
     * asthmaPlanDailyDataId.
     */
    public static void startForResultWithRecord(Context context, SeizureRecordsResponseBean seizureRecordsResponseBean,
                                                String planStreamId) {
        IntentClass intentClass = new IntentClass();
        intentClass.addSerializable("SERIALIZABLE", seizureRecordsResponseBean);
        intentClass.addString("STRING", planStreamId);
        intentClass.bindIntent(context, AcuteRAActivity.class);
        ActivityHelper.startActivityForResult(intentClass);
    }

    /**
     * New-record entry with no record passed. "BOOLEAN" true sets fromRecords, so a successful
     * submit does not open the records list.
     */
    public static void startFromPlan(Context context, String planStreamId, String asthmaPlanId) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", planStreamId);
        intentClass.addString("STRING0", asthmaPlanId);
        intentClass.addBoolean("BOOLEAN", true);
        intentClass.bindIntent(context, AcuteRAActivity.class);
        ActivityHelper.startActivityForResult(intentClass);
    }
}
