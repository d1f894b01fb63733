/*
 * Screen for entering one PEF reading with its time, used both to add and to edit a record
 * depending on an integer source type taken from the intent. The static starters pack the source
 * type, measure type and a CreateOrModifyPEFCommand into the intent, and initExtraIntentData reads
 * them back. The top bar and form setup then choose titles, time format and initial value from
 * them, while the edit box and the TuneWheel keep each other in sync. Submitting checks the time
 * against the morning or evening window, fills the command and sends it through the injected
 * PefApi; deleting sends the pefId. Both requests broadcast refresh actions on success and are
 * guarded against duplicates by one flag.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obribex.child.R;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.activity.pef.PefWarningDialog;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.fragment.CalendarFragment;
import com.obribex.child.ui.widget.TuneWheel;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.commons.api.PefApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.SettingProperties;
import com.obribex.commons.entity.request.CreateOrModifyPEFCommand;
import com.obribex.commons.entity.response.RAPefResultResponseBean;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.DateUtil;

import java.util.Calendar;

import thunder.annotations.RpcService;

public class PefModifyOrAddActivity extends EBBaseActivity {
    /**
     * Assigned by PefModifyOrAddActivity_Thunder.bind and set back to null by its unbind.
     */
    @RpcService
    PefApi mPefApi;
    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.header_right_iv)
    ImageView mHeaderRightIv;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.pef_value_et)
    EditText mPefValueEt;
    @BindView(R.id.time_value_tv)
    TextView mTimeValueTv;
    @BindView(R.id.header_right_tv)
    TextView mHeaderRightTv;
    @BindView(R.id.pef_et)
    EditText mPefEt;
    @BindView(R.id.tune_wheel)
    TuneWheel mTuneWheel;

    /**
     * Compared with == against the int constants, which unboxes it, so it must have been read from
     * the intent before the top bar is built or a time row is clicked.
     */
    private Integer mSourceType;

    /**
     * Last time confirmed in the calendar picker, handed back to it so the picker reopens there;
     * null until the first confirm.
     */
    private Calendar mCalendar = null;

    public static final int SOURCE_ADD_TYPE = 1; //添加PEF记录
    public static final int SOURCE_MODIFY_TYPE = 2; //编辑PEF记录
    public static final int SOURCE_HISTORY_ADD_TYPE = 3; //添加历史PEF记录
    public static final int SOURCE_HISTORY_MODIFY_TYPE = 4; //编辑历史PEF记录

    /**
     * Read from the "INTEGER0" extra; when above zero it wins over the command's estimatePEF as
     * the initial reading.
     */
    public Integer mPrePefValue = null;

    private CreateOrModifyPEFCommand mCreateOrModifyPEFCommand;

    /**
     * Set while a delete or submit request is in flight and cleared in both callbacks, so repeated
     * taps send nothing meanwhile.
     */
    private boolean mHasClicked = false;

    /**
     * Read from the "STRING1" extra; copied into estimateTime when an add or plain modify is
     * submitted.
     */
    private String mDate;

    /**
     * The submit check allows only hours 5 to 16 for type 1 and only hours 17 to 4 for type 2.
     */
    private int measureType;

    /**
     * Opens the add screen from a home task with a fresh command whose time is now as HH:mm and
     * whose estimatePEF is 500, so the form starts at 500. The doctor extras are added only when
     * doctorNameKey is non-null, and that key is stored under the doctorId name.
     */
    public static void startActivityForHomeTask(Context context, int sourceType, String recoveryPlanStreamFormId, String doctorHeadUrl, String doctorName, String doctorNameKey, int targetDoctorType, int measureType) {
        CreateOrModifyPEFCommand createOrModifyPEFCommand = new CreateOrModifyPEFCommand();
        createOrModifyPEFCommand.recoveryPlanStreamFormId = recoveryPlanStreamFormId;
        createOrModifyPEFCommand.date = DateUtil.dateToString(Calendar.getInstance().getTime(), "HH:mm");
        createOrModifyPEFCommand.estimatePEF = 500;
        IntentClass intentClass = new IntentClass();
        intentClass.addString(IndexConsultAdapter.recoveryPlanStreamFormId, recoveryPlanStreamFormId);
        if (doctorNameKey != null) {
            intentClass.addString(IndexConsultAdapter.doctorId, doctorNameKey);
            intentClass.addString(IndexConsultAdapter.doctorHeadUrl, doctorHeadUrl);
            intentClass.addString(IndexConsultAdapter.doctorName, doctorName);
            intentClass.addInteger(IndexConsultAdapter.doctorType, targetDoctorType);
        }
        // "INTEGER" and "SERIALIZABLE0" are the keys initExtraIntentData reads back for the source
        // type and the command; the measure type goes through addInteger1 and getInteger1.
        intentClass.addInteger("INTEGER", sourceType);
        intentClass.addInteger1( measureType);
        intentClass.addSingleTopFlag();
        intentClass.addSerializable("SERIALIZABLE0", createOrModifyPEFCommand);
        intentClass.bindIntent(context, PefModifyOrAddActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
    /**
     * Puts the same extras as the home-task starter, but on the caller's intent and with a command
     * built by the caller, such as an existing record to edit.
     */
    public static void startActivity(Context context, int sourceType, CreateOrModifyPEFCommand createOrModifyPEFCommand, int measureType,Intent intent) {
        IntentClass intentClass = new IntentClass(intent);
        intentClass.addInteger1( measureType);
        intentClass.addInteger("INTEGER", sourceType);
        intentClass.addSingleTopFlag();
        intentClass.addSerializable("SERIALIZABLE0", createOrModifyPEFCommand);
        intentClass.bindIntent(context, PefModifyOrAddActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pef_records_edit);
        initSteps();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the current text, so a later form whose command has neither a positive previous
        // value nor an estimatePEF starts from it.
        SettingProperties.getInstance().edit().putString("lastEditPEFValue", mPefEt.getText().toString());
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Without an intent wrapper every field keeps its default, and mSourceType stays null.
        if (mIntentClass != null) {
            mSourceType = mIntentClass.getInteger("INTEGER");
            mPrePefValue = mIntentClass.getInteger("INTEGER0");
            mDate = mIntentClass.getString("STRING1");
            mCreateOrModifyPEFCommand = (CreateOrModifyPEFCommand) mIntentClass.getSerializable("SERIALIZABLE0");
            measureType=mIntentClass.getInteger1();
        }
    }

    /**
     * 初始化头部布局
     */
    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        // The plain modify type gets the history edit title; type 4 and any type other than 1, 2
        // or 3 fall to the last branch and get the modify title.
        if (mSourceType == SOURCE_MODIFY_TYPE) {
            mHeaderCenterTv.setText("编辑历史PEF值");
        } else if (mSourceType == SOURCE_HISTORY_ADD_TYPE) {
            mHeaderCenterTv.setText("添加历史PEF值");
            // The history add type shows and parses full date and time; the other types keep the
            // HH:mm default, and this field is what later display and submit parsing use.
            format = "yyyy-MM-dd HH:mm";
        } else {
            mHeaderCenterTv.setText(mSourceType == SOURCE_ADD_TYPE ? "添加PEF值" : "修改PEF值");
        }
        // Add types show a help icon, handled by onClickRightIv; the modify types show the delete
        // label instead, handled by onClickTimeTv.
        if (mSourceType == SOURCE_HISTORY_ADD_TYPE || mSourceType == SOURCE_ADD_TYPE) {
            mHeaderRightIv.setImageResource(R.drawable.ic_question);
            mHeaderRightIv.setVisibility(View.VISIBLE);
        } else {
            mHeaderRightTv.setText("删除");
            mHeaderRightTv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 初始化各种监听
     */
    @Override
    protected void initOthers() {
        super.initOthers();
        mHeaderLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed, so leaving by the header also asks for confirmation.
                onBackPressed();
            }
        });
        mSubmitBtn.setText("确定");
        /*修改*/
        if (mCreateOrModifyPEFCommand != null) {
            String pefValue;
            // The initial value is the first of these that applies: a positive previous value, the
            // command's estimatePEF, or the saved last edit with "100" as default. For example, a
            // previous value of 0 and an estimatePEF of 350 give "350".
            if (mPrePefValue != null && mPrePefValue > 0) {
                pefValue = String.valueOf(mPrePefValue);
            } else if (mCreateOrModifyPEFCommand.estimatePEF != null) {
                pefValue = mCreateOrModifyPEFCommand.estimatePEF + "";
            } else {
                pefValue = SettingProperties.getInstance().getString("lastEditPEFValue", "100");
            }
            mPefEt.setText(pefValue);
            if (pefValue.length() > 0) {
                // Places the cursor after the inserted text.
                mPefEt.setSelection(pefValue.length());
            }
            // A command without a date shows the current time in the active format.
            mTimeValueTv.setText(mCreateOrModifyPEFCommand.date == null?DateUtil.dateToString(Calendar.getInstance().getTime(), format):mCreateOrModifyPEFCommand.date);
            try {
                if (!TextUtils.isEmpty(pefValue)) {
                    // Parsed as a float and then truncated, so a saved "350.7" sets the wheel to
                    // 350; text that cannot be parsed is only logged.
                    mTuneWheel.setValue((int) Float.valueOf(pefValue).floatValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else { /*添加*/
            // Adding without a command starts at the current time and a value of 500.
            mTimeValueTv.setText(DateUtil.dateToString(Calendar.getInstance().getTime(), format));
            mPefEt.setText("500");
            mPefEt.setSelection("500".length());
        }

        mTuneWheel.setValueChangeListener(new TuneWheel.OnValueChangeListener() {
                    @Override
                    public void onValueChange(float value) {
                        // The wheel value is truncated to an int, and the text is rewritten only
                        // when it differs, which stops this listener and onPEFValueChanged from
                        // triggering each other endlessly.
                        String str = String.valueOf((int) value);
                        String currentVal = mPefEt.getText().toString().trim();
                        if (!TextUtils.isEmpty(str) && !str.equals(currentVal)) {
                            mPefEt.setText(str);
                            mPefEt.setSelection(str.length());
                        }
                    }
                }
        );
    }

    @OnTextChanged(R.id.pef_et)
    protected void onPEFValueChanged(Editable editable) {
        String str = editable.toString();
        // An emptied box moves the wheel to 0. Text that is not an integer, such as "12.5",
        // throws, is logged, and leaves the wheel where it was.
        str = TextUtils.isEmpty(str) ? "0" : str;
        try {
            int val = Integer.valueOf(str);
            mTuneWheel.setValue(val);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Field initializers run at construction, before onCreate, so this default is already in place
     * when the setup methods read it.
     */
    private String format = "HH:mm";

    @OnClick({R.id.header_right_tv, R.id.time_value_tv, R.id.time_pef_rl})
    protected void onClickTimeTv(View view) {

        // The delete label shares this handler with the time row and its label.
        if (view.getId() == R.id.header_right_tv) {
            if (!mHasClicked) {
                mHasClicked = true;
                showProgressDialog();
                // Deletes by the command's pefId. On success the two refresh broadcasts go out and
                // the screen closes; on failure the adapter's default handling runs and the flag
                // is reset.
                mPefApi.doDeletePefRecord(mCreateOrModifyPEFCommand.pefId, new RpcServiceMassCallbackAdapter<String>(this) {
                    @Override
                    public void success(String response) {
                        mHasClicked = false;
                        hiddenProgressDialog();
                        PefModifyOrAddActivity.this.context.sendBroadcast(new Intent("REFRESH_ACTION"));
                        PefModifyOrAddActivity.this.context.sendBroadcast(new Intent("PEF_REFRESH_ACTION"));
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
        } else {
            CalendarFragment.FragmentBuilder fb = CalendarFragment.createBuilder(context, getSupportFragmentManager());
            // The history add type picks year, month and day as well as hour and minute; the other
            // types pick only the time.
            if (mSourceType == SOURCE_HISTORY_ADD_TYPE) {
                fb.setYyyyMmDd();
            }
            fb.setCancelableOnTouchOutside(true).setCenterTitle("选择日期").setHhMm().setCalendar(mCalendar).show()
                    .setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                        @Override
                        public void onConfirm(String time, Calendar calendar) {
                            // The chosen calendar is formatted with the active format, for example
                            // HH:mm for a normal add.
                            if (null != calendar) {
                                mCalendar = calendar;
                                mTimeValueTv.setText(DateUtil.dateToString(calendar.getTime(), format));
                            }
                        }
                    });
        }
    }

    @OnClick(R.id.header_right_iv)
    protected void onClickRightIv(View view) {
        // Opens the PEF help page in the web view activity; the address goes in the
        // "BUNDLE_SERIALIZABLE" extra.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_SERIALIZABLE", "http://data.example/page/share/healthplan/asthma/pef/pef_desc.html");
        intent.putExtras(bundle);
        intent.setClass(context, HTML5WebViewVideoActivity.class);
        context.startActivity(intent);
    }

    /****************************
     * 添加PEF
     ***********************/
    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View view) {
        String inputTime = mTimeValueTv.getText().toString();
        if (TextUtils.isEmpty(inputTime)) {
            showToast("PEF发作时间不可为空。");
            return;
        } else {
            // The hour is read from the shown text using the active format. Type 1 accepts hours 5
            // to 16, so "16:59" passes while "17:00" and "04:30" are refused. Type 2 is the
            // reverse, so "04:30" passes. Any other type skips the check.
            int hour = DateUtil.stringToDate(inputTime, format).getHours();
            if (measureType == 1) {
                if (hour < 5 || hour >= 17) {
                    showToast("早上测量PEF时间不可选择17：00-05：00");
                    return;
                }
            } else if (measureType == 2) {
                if (hour >= 5 && hour < 17) {
                    showToast("晚上测量PEF时间不可选择05：00-17：00");
                    return;
                }
            }
        }
        // Opened to add without a command, the reading goes in a new one.
        if (mCreateOrModifyPEFCommand == null) {
            mCreateOrModifyPEFCommand = new CreateOrModifyPEFCommand();
        }
        if (mCreateOrModifyPEFCommand != null) {
            try{
                mCreateOrModifyPEFCommand.measureType = measureType;
                // The reading sent is the wheel's value truncated to an int, not the edit text,
                // which the two listeners keep matching.
                mCreateOrModifyPEFCommand.estimatePEF = (int) mTuneWheel.getValue();
                if (mSourceType == SOURCE_HISTORY_ADD_TYPE) {
                    // With "yyyy-MM-dd HH:mm" the text has 16 characters: the last 5 become date,
                    // and the first 11, trimmed of their space, become estimateTime. Text shorter
                    // than 5 characters throws, and the catch below stops the submit.
                    int index = inputTime.length();
                    mCreateOrModifyPEFCommand.date = inputTime.substring(index - 5, index);
                    mCreateOrModifyPEFCommand.estimateTime = inputTime.substring(0, index - 5).trim();
                } else {
                    // History modify sends only the time; the add and plain modify types also send
                    // mDate as estimateTime.
                    if (mSourceType == SOURCE_HISTORY_MODIFY_TYPE) {
                        mCreateOrModifyPEFCommand.date = inputTime;
                    } else {
                        mCreateOrModifyPEFCommand.date = inputTime;
                        mCreateOrModifyPEFCommand.estimateTime = mDate;
                    }
                }
                if (!mHasClicked) {
                    mHasClicked = true;
                    showProgressDialog();
                    mPefApi.doPutPef(mCreateOrModifyPEFCommand, new RpcServiceMassCallbackAdapter<RAPefResultResponseBean>(this) {
                        @Override
                        public void success(RAPefResultResponseBean response) {
                            mHasClicked = false;
                            hiddenProgressDialog();
                            PefModifyOrAddActivity.this.context.sendBroadcast(new Intent("REFRESH_ACTION"));
                            PefModifyOrAddActivity.this.context.sendBroadcast(new Intent("PEF_REFRESH_ACTION"));
                            // Besides the two refresh broadcasts also used by delete, a success
                            // updates the home task list and broadcasts to the home task screen.
                            MsgUtils.updateHomeFragmentTask(PefModifyOrAddActivity.this.context);
                            PefModifyOrAddActivity.this.sendBroadcast(new Intent("REFRESH_HOMETASKACTIVITY_ACTION"));
                            // A warning dialog is shown instead of closing when the level is
                            // either of the two listed control levels, or when the daily variation
                            // rate is above 0.2 (for example 0.25). A null response or null level
                            // closes the screen.
                            if (response != null && response.level != null && (response.level.equals("未控制") || response.level.equals("部分控制") || response.pefDailyVariationRate > 0.2)) {
                                PefWarningDialog.showDialog(PefModifyOrAddActivity.this.context, response.level, response.pefId, response.pefDailyVariationRate,getIntent());
                            } else {
                                finish();
                            }
                        }

                        @Override
                        public void failed(String errorCode, String errorMsg) {
                            mHasClicked = false;
                            super.failed(errorCode, errorMsg);
                            hiddenProgressDialog();
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Every back press asks for confirmation; only the confirm button finishes, and cancel has
        // no listener.
        showDialog("您还没有保存，确定要退出吗？", "提示", "取消", "确定", null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
    }

}
