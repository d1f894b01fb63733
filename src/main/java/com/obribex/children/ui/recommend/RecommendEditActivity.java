/*
 * Form screen for sending a paid doctor-recommendation request. It reads the type, doctor id,
 * entrance name and price from the launching intent. It then collects a required-doctor text, a
 * planned date, an illness text and an optional voice clip, and posts a RecommendCreateCommand
 * through recommendApi. When a voice clip exists, the file is uploaded first and the returned
 * string is set as the command's voiceUrl before the create call. If the response says payment is
 * needed, PaymentActivity opens. The screen finishes when a MEDICINE_RECORD_REFRESH_KEY event
 * arrives.
 */
package com.obribex.children.ui.recommend;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.oblaria.ring.Ring;
import com.obribex.child.ui.activity.PaymentActivity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.recommend.RecommendApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.entity.CreateOrderDto;
import com.obribex.commons.entity.recommend.entity.RecommendCreateCommand;
import com.obribex.commons.entity.recommend.entity.RecommendCreateResponse;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.UploadFileAction;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.ui.dialog.CommonDialogVoiceInput;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.util.Utils;
import com.obribex.commons.util.VoicePlayerUtil;
import com.obribex.commons.widget.custom.CustomVoiceView;
import com.obribex.mass.R;

import thunder.annotations.RpcService;

public class RecommendEditActivity extends EBBaseActivity {
    @BindView(R.id.voice_info)
    CustomVoiceView mCustomVoiceView;
    @BindView(com.mingle.headsUp.R.id.iv_voice_begin)
    ImageView mIvVoiceBegin;
    @BindView(R.id.layout_doctor)
    LinearLayout mLayoutDoctor;
    @BindView(R.id.id_requireDoctor)
    EditText mIdRequireDoctor;
    @BindView(R.id.id_massAppointmentDate)
    EditText mIdMassAppointmentDate;
    @BindView(R.id.id_illnessDetail)
    EditText mIdIllnessDetail;
    @BindView(com.mingle.headsUp.R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.voice_input_layout)
    RelativeLayout mVoiceInputLayout;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(com.mingle.headsUp.R.id.txtTitle)
    TextView mTxtTitle;


    /**
     * Set by RecommendEditActivity_Thunder.bind and cleared by its unbind, so it is null outside
     * that window.
     */
    @RpcService
    RecommendApi recommendApi;
    private String doctorId;
    private float price;
    private int recommendType;         //1：隐藏指定医生输入 2：必须填写指定医生
    /**
     * A null path with length 0 means no clip. The voice dialog sets both fields, and the close
     * button resets them.
     */
    private String voicePath;
    private int voiceLength;
    private String entranceName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_edit);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // Reads back the values that start() packed: the integer as the type, string0 as the
        // doctor id, string as the entrance name, and the float as the price.
        recommendType = mIntentClass.getInteger();
        doctorId = mIntentClass.getString0();
        entranceName = mIntentClass.getString();
        price = mIntentClass.getFloat();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        mTxtTitle.setText("推荐医生");
        // The float price is concatenated directly, so a price of 30 shows as "30.0".
        mTvSubmit.setText("立即发送推荐医生请求（" + price + "元）");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // Type 1 hides the doctor field and any other value shows it. Only type 2 validates it on
        // submit.
        if (recommendType == 1) {
            mLayoutDoctor.setVisibility(View.GONE);
        } else {
            mLayoutDoctor.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_close)
    void onCloseClick(View v) {
        // Closing discards the recorded clip, so a later submit needs the illness text instead.
        mVoiceInputLayout.setVisibility(View.INVISIBLE);
        mIvVoiceBegin.setVisibility(View.VISIBLE);
        voicePath = null;
        voiceLength = 0;
        VoicePlayerUtil.onStopVoicePlay(context);
    }

    @OnClick(com.mingle.headsUp.R.id.iv_voice_begin)
    void onVoiceBeginClick(View v) {
        if (!CacheFileUtils.isSDCardAvaiable()) {
            Utils.showToast(context, "发送语音需要sdcard支持！");
        } else {
            CommonDialogVoiceInput frag = CommonDialogVoiceInput.newInstance(180);
            frag.setVoiceInputListener(new CommonDialogVoiceInput.VoiceInputListener() {
                @Override
                public void voiceSuccess(String resPath, int length) {
                    voicePath = resPath;
                    voiceLength = length;
                    mVoiceInputLayout.setVisibility(View.VISIBLE);
                    mIvVoiceBegin.setVisibility(View.INVISIBLE);
                    // The view receives the same length and path that submit will use.
                    mCustomVoiceView.setData(length, voicePath);
                }
            });
            frag.show(getSupportFragmentManager(), "");
        }
    }

    @OnClick(R.id.tv_submit)
    void onSubmitClick(View v) {
        // Disabled to block repeat taps. Synchronous errors re-enable it in the catch below, and
        // asynchronous outcomes re-enable it in the upload and RPC callbacks.
        mTvSubmit.setEnabled(false);
        try {
            submitRecommendForm();
            // The statistic is recorded only when the form passed validation and the request was
            // started.
            Statistic.onEvent(context, "sendRecommendConfirmedClick");
        } catch (Exception e) {
            mTvSubmit.setEnabled(true);
            ToastUtil.toastShortShow(context, e.getMessage());
            // Validation exceptions are thrown before the progress dialog is shown. This call also
            // covers exceptions raised after it appears.
            dismissProgressDialog();
        }
    }

    /**
     * Uploads the clip at voicePath, then sends the create request from the success callback. On
     * failure, the command is dropped and the button comes back.
     */
    public void uploadVoiceAndSubmit(final RecommendCreateCommand command) {
        new UploadFileAction<>(context, voicePath, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result, String resultNote) {
                onVoiceUploaded(result, resultNote);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                mTvSubmit.setEnabled(true);
                ToastUtil.toastShortShow(context, "语言文件上传失败！");
                dismissProgressDialog();
            }

            public void onVoiceUploaded(String result, String resultNote) {
                // The upload result string becomes the command's voiceUrl before it is sent.
                command.voiceUrl = result;
                sendRecommendCreate(command);
            }
        }).uploadFile();
    }

    /**
     * Checks run in order: the required doctor (type 2 only), then the date, then the illness. The
     * first failure's message becomes the toast. For example, type 2 with an empty doctor field
     * fails with the doctor message even when everything else is filled.
     */
    private void submitRecommendForm() throws Exception {
        RecommendCreateCommand command = new RecommendCreateCommand();
        if (recommendType == 2) {
            command.requireDoctor = mIdRequireDoctor.getText().toString();
            if (TextUtils.isEmpty(command.requireDoctor))
                throw new Exception("请输入指定医生信息");
        }
        command.massAppointmentDate = mIdMassAppointmentDate.getText().toString();
        if (TextUtils.isEmpty(command.massAppointmentDate))
            throw new Exception("请输入计划时间");
        command.illnessDetail = mIdIllnessDetail.getText().toString();
        command.voiceLength = voiceLength;
        // A voice clip alone satisfies the illness check: empty text with voiceLength 5 passes,
        // while empty text and no clip throws.
        if (TextUtils.isEmpty(command.illnessDetail) && command.voiceLength == 0)
            throw new Exception("请输入病情");
        command.doctorId = doctorId;
        command.recommendType = recommendType;

        showProgressDialog("正在提交");
        // Whether to upload is decided by voicePath, whereas validation above used voiceLength.
        if (voicePath != null)
            uploadVoiceAndSubmit(command);
        else
            sendRecommendCreate(command);

    }

    private void sendRecommendCreate(RecommendCreateCommand
                                             command) {
        recommendApi.
                createRecommendDoctor(command, new RpcServiceMassCallbackAdapter(this
                ) {
                    @Override
                    public void success(Object
                                                response) {
                        // The success payload is cast to RecommendCreateResponse, so any other
                        // payload type throws here.
                        onCreateResponse((RecommendCreateResponse) response);
                    }

                    public void onCreateResponse(RecommendCreateResponse
                                                         response) {
                        mTvSubmit.setEnabled(true);
                        RecommendEditActivity.this.dismissProgressDialog();
                        // A null response only restores the button and dialog state, with no
                        // navigation.
                        if (response != null) {
                            CreateOrderDto createOrderDto = response.createOrder;
                            // When needPay is not 1, nothing opens and the user stays on this
                            // screen.
                            if (createOrderDto.needPay == 1) {
                                RecommendEditActivity.this.dismissProgressDialog();
                                // 订单类型：recommendType 为 1 时 24，否则 23
                                PaymentActivity.startActivity(RecommendEditActivity.this.context, entranceName,
                                        "推荐医生", response.recommendDoctorStreamFormId, createOrderDto.price, createOrderDto.orderGroupId, doctorId, null, recommendType
                                                == 1 ? 24 : 23, null, false, (VoucherInfo) mIntentClass.getParcelable(),
                                        createOrderDto.orderGroupNo);
                            }
                        }
                    }


                    @Override
                    public void failed(String errorCode, String
                            errorMsg) {
                        // Besides the adapter's own failure handling, the button is re-enabled and
                        // the progress dialog dismissed so the user can retry.
                        super.failed(errorCode, errorMsg);
                        mTvSubmit.setEnabled(true);
                        RecommendEditActivity.this.dismissProgressDialog();
                    }
                });
    }

    /**
     * Registered through RecommendEditActivity_Ring. Any Boolean on this key finishes the screen,
     * whatever its value.
     */
    @Ring(filter = "MEDICINE_RECORD_REFRESH_KEY")
    void onRecordRefresh(Boolean success) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables submit whenever the screen returns, for example after coming back from
        // PaymentActivity.
        mTvSubmit.setEnabled(true);
    }

    /**
     * Packs the values into typed slots that initExtraIntentData reads back. The doctor id goes
     * into the string0 slot and the entrance name into the string slot.
     */
    public static void start(Context context, int recommendType, String entranceName, String doctorId, float price) {
        IntentClass intent = new IntentClass();
        intent.addInteger(recommendType);
        intent.addString(entranceName);
        intent.addString0(doctorId);
        intent.addFloat("FLOAT", price);
        intent.bindIntent(context, RecommendEditActivity.class);
        ActivityHelper.startActivity(intent);
    }

}
