/*
 * Lets the user enter or change one peak-flow value and a time of day, then sends it with a single
 * doPutPef call. The intent supplies a source type and an optional command. initIntent reads them,
 * initViews picks the title, and bindBackButton pre-fills the fields from the command or the
 * current time. The submit handler validates the input, fills the command, and blocks repeat
 * submits with isSubmitting. It then routes to the warning screen or the records list based on the
 * level in the response.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.RestService;

import com.obribex.commons.api.PefApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.entity.request.CreateOrModifyPEFCommand;
import com.obribex.commons.entity.response.RAPefResultResponseBean;
import com.obribex.commons.manager.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.tools.DateUtil;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.tools.MsgUtils;
import com.obribex.child.ui.fragment.CalendarFragment;

import java.util.Calendar;

/**
 * Screen for adding or editing one peak-flow reading and its time. It submits the command passed
 * in (or a new one when none is), then opens the warning screen or the records list depending on
 * the level the server returns.
 */
public class PefModifyOrAddActivity extends EBBaseActivity {


    /**
     * The value passed as source to startActivity. Only the add value is tested: null or 1 gives
     * the add title, and any other value gives the modify title.
     */
    public static final int SOURCE_ADD_TYPE = 1;
    public static final int SOURCE_MODIFY_TYPE = 2;
    @RestService
    PefApi mPefApi;

    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @Bind(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @Bind(R.id.pef_icon)
    ImageView mPefIcon;
    @Bind(R.id.pef_title_tv)
    TextView mPefTitleTv;
    @Bind(R.id.pef_value_et)
    EditText mPefValueEt;
    @Bind(R.id.pef_value_tv)
    TextView mPefValueTv;
    @Bind(R.id.time_icon)
    ImageView mTimeIcon;
    @Bind(R.id.time_title_tv)
    TextView mTimeTitleTv;
    @Bind(R.id.time_value_tv)
    TextView mTimeValueTv;
    @Bind(R.id.time_value_iv)
    ImageView mTimeValueIv;
    @Bind(R.id.time_value_ll)
    RelativeLayout mTimeValueLl;
    @Bind(R.id.submit_btn)
    Button mSubmitBtn;
    @Bind(R.id.bottom_ll)
    RelativeLayout mBottomLl;

    /**
     * The command passed in when editing, or null when adding. onClickSubmitBtn creates a new one
     * if it is still null, then overwrites its value and date in place.
     */
    private CreateOrModifyPEFCommand pefCommand;
    /**
     * Boxed so that a missing extra can stay null; initViews treats null the same as
     * SOURCE_ADD_TYPE.
     */
    private Integer sourceType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pef_records_edit);
        ButterKnife.bind(this);
        initialize();
    }

    /**
     * The keys read here must match those written in startActivity. If intentHelper is null, both
     * fields stay null and the screen behaves as an add.
     */
    @Override
    protected void initIntent() {
        super.initIntent();
        if (intentHelper != null) {
            sourceType = intentHelper.getInteger("INTEGER");
            pefCommand = (CreateOrModifyPEFCommand) intentHelper.getSerializable("SERIALIZABLE");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // sourceType 2 gives the modify title. Null or 1 gives the add title.
        mHeaderCenterTv.setText(sourceType == null || sourceType == SOURCE_ADD_TYPE ? "添加峰流速仪记录" : "修改峰流速仪记录");
    }

    /**
     * This override also fills the form. With a command whose estimatePEF is 350, the field shows
     * "350" and the cursor is set at index 3, the end of the text. A null date leaves the time
     * empty. With no command, the time defaults to the current HH:mm.
     */
    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        mSubmitBtn.setText("确定");
        if (pefCommand != null) {
            String pef = pefCommand.estimatePEF == null ? "" : pefCommand.estimatePEF + "";
            mPefValueEt.setText(pef);
            mPefValueEt.setSelection(pef.length());
            mTimeValueTv.setText(pefCommand.date == null ? "" : pefCommand.date);
        } else {
            mTimeValueTv.setText(DateUtil.dateToString(Calendar.getInstance().getTime(), "HH:mm"));
        }
    }

    @Override
    protected View getBackView() {
        return mHeaderLeftIv;
    }

    /**
     * The picker is shown in hour-and-minute mode, and only HH:mm is written back. Any date part
     * of the chosen Calendar is dropped. A null calendar leaves the current text unchanged.
     */
    @OnClick({R.id.time_value_rl, R.id.time_value_tv})
    protected void onClickTimeTv(View view) {
        CalendarFragment.createBuilder(context, getSupportFragmentManager())
                .setCancelableOnTouchOutside(true)
                .setCenterTitle("选择日期")
                .setHhMm()
                .show().setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
            @Override
            public void onConfirm(String timeText, Calendar calendar) {
                if (calendar != null) {
                    mTimeValueTv.setText(DateUtil.dateToString(calendar.getTime(), "HH:mm"));
                }
            }
        });
    }


    // 确认提交峰流速值
    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View view) {
        // Checks run in order: an empty value shows a dialog, and an empty time shows a toast.
        // Only when both are present is the command built and sent.
        String pef = mPefValueEt.getText().toString();
        if (TextUtils.isEmpty(pef)) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setTitleContent("PEF值不可为空");
            confirmDialog.setHiddenCancelBtn(true);
            confirmDialog.show();
        } else {
            if (TextUtils.isEmpty(mTimeValueTv.getText().toString())) {
                showToast("PEF发作时间不可为空。");
            } else {
                // Opened to add without a command, the reading goes in a new one.
                if (pefCommand == null) {
                    pefCommand = new CreateOrModifyPEFCommand();
                }
                if (pefCommand != null) {
                    try {
                        // Integer.valueOf throws for input like "12a" or a value past int range
                        // such as "99999999999". That lands in the catch block below before
                        // isSubmitting is set, so no request goes out and the user sees the format
                        // toast.
                        pefCommand.estimatePEF = Integer.valueOf(pef);
                        pefCommand.date = mTimeValueTv.getText().toString();
                        // estimateTime is always cleared, so only date carries the time in the
                        // sent command.
                        pefCommand.estimateTime = null;
                        // While a request is in flight, further taps do nothing. The flag is reset
                        // on both success and failure, which lets the user retry after an error.
                        if (!isSubmitting) {
                            isSubmitting = true;
                            showLoadingDialog();
                            mPefApi.doPutPef(pefCommand, new ServiceCallbackWithToast<RAPefResultResponseBean>(this) {
                                @Override
                                public void onSuccess(RAPefResultResponseBean var) {
                                    handleResult(var);
                                }

                                public void handleResult(RAPefResultResponseBean responseBean) {
                                    isSubmitting = false;
                                    dismissLoadingDialog();
                                    MsgUtils.notifyRecordAdded(PefModifyOrAddActivity.this.context);
                                    // Only the two levels "未控制" and "部分控制" open the warning
                                    // screen. A null response, a null level or any other value
                                    // goes straight to the records list. In both cases the same
                                    // command is passed on and this screen closes.
                                    if (responseBean != null && responseBean.level != null && (responseBean.level.equals("未控制") || responseBean.level.equals("部分控制"))) {
                                        PefWarningActivity.launch(PefModifyOrAddActivity.this.context, responseBean.level, pefCommand);
                                        finish();
                                    } else {
                                        finish();
                                        PEFRecordsActivity.start(PefModifyOrAddActivity.this.context, pefCommand);
                                    }
                                }

                                @Override
                                public void failed(String errorCode, String errorMessage) {
                                    isSubmitting = false;
                                    super.failed(errorCode, errorMessage);
                                    dismissLoadingDialog();
                                }
                            });
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showToast("PEF值格式不正确。");
                    }
                }
            }
        }
    }

    /**
     * Shared by onClickSubmitBtn and the callback it creates; true from the moment a request is
     * sent until its response is handled.
     */
    private boolean isSubmitting = false;

    /**
     * The keys written here are the ones initIntent reads back. The single-top flag is added
     * before the intent is bound. A null command opens the screen in add form.
     */
    public static void startActivity(Context context, int source, CreateOrModifyPEFCommand pefCommand) {
        IntentClass intentClass = new IntentClass();
        intentClass.addInteger("INTEGER", source);
        intentClass.addSingleTopFlag();
        intentClass.addSerializable("SERIALIZABLE", pefCommand);
        intentClass.bindIntent(context, PefModifyOrAddActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

}
