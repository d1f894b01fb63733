/*
 * Shows a confirmation screen after a purchase and decides where the user goes next. The static
 * startActivity packs the price, service label, order number, start time, a BusinessDataBean, the
 * order group id, the doctor ids and a service class into extras. onCreate reads them back through
 * parseIntentBundle, binds the views and calls bindUI, which asks PaymentApi for the success data
 * of the order group and fills the text views. The back button is hidden and the hardware back key
 * is swallowed, so btnOkOnClick and the title-bar chat button are the ways to leave.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.activity.rehabilitation.OutpatientStep1Activity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.manager.ActivityManager;
import com.obribex.children.ui.home.ChatForSecActivity;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.children.ui.home.SessionActivity;
import com.obribex.children.ui.recommend.RecommendWaitActivity;
import com.obribex.commons.api.DoctorApi;
import com.obribex.commons.api.PaymentApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.BusinessDataBean;
import com.obribex.commons.entity.ConfirmSuccessVO;
import com.obribex.commons.entity.FriendsCircleDetailModel;
import com.obribex.commons.module.video.activity.LessonVideoActivity;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.BtnBack;

import java.util.Date;

import thunder.annotations.RpcService;

/**
 * mPaymentApi and mDoctorApi are assigned by PayDetailsActivity_Thunder.bind and the view fields
 * by PayDetailsActivity_ViewBinding, so both bindings must be in place before bindUI or
 * btnOkOnClick run.
 */
public class PayDetailsActivity extends EBBaseActivity {
    /**
     * Doctor and team ids passed to the session loaders; a null team id sends the friend-circle
     * path through checkDoctorType first.
     */
    String mDoctorId, mDoctorTeamId;
    /**
     * Start time as a string of epoch milliseconds; bindUI parses it with Long.parseLong, so any
     * other non-empty text throws NumberFormatException.
     */
    private String payTime;
    @RpcService
    PaymentApi mPaymentApi;
    @RpcService
    DoctorApi mDoctorApi;
    @BindView(R.id.title_bar_right)
    Button    titleBarRight;
    @BindView(R.id.txtTitle)
    TextView  mTxtTitle;
    @BindView(R.id.title_bar_line)
    View      mTitleBarLine;
    @BindView(R.id.textView17)
    TextView  mTextView17;
    @BindView(R.id.layout)
    LinearLayout mLayout;
    @BindView(R.id.ling)
    View         mLing;
    @BindView(R.id.textView18)
    TextView mTextView18;
    @BindView(R.id.btn_ok)
    TextView mBtnOk;

    /**
     * Service label that btnOkOnClick compares against fixed strings; it is null when the caller
     * passed an empty label.
     */
    private String payServices;
    private String payPrice;
    private String payOrderId;
    /**
     * Read with getInt, so it is 0 when the extra is absent; btnOkOnClick treats 22, 23 and 24
     * specially, and bindUI relabels the OK button for 22.
     */
    int mServiceClass;
    @BindView(R.id.tv_services)
    TextView tv_services;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_orderid)
    TextView tv_orderId;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * Key sent to doPaymentSuccessParam; startActivity stores it even when it is null.
     */
    private   String            orderGroupId;
    @BindView(R.id.btn_back)
    BtnBack backBtn;
    /**
     * Deserialized order data whose businessDataId and sessionId pick the next screen; several
     * branches are skipped when it is null.
     */
    BusinessDataBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are parsed before the layout is set, so the fields bindUI reads are ready when it
        // runs at the end of onCreate.
        parseIntentBundle();
        setContentView(R.layout.activity_pay_details);
        ButterKnife.bind(this);
        // The back button stays wired to btnOkOnClick but is hidden, leaving OK and the chat
        // button as the visible exits.
        backBtn.setVisibility(View.GONE);
        titleBarRight.setText("客服");
        titleBarRight.setVisibility(View.VISIBLE);
        titleBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatForSecActivity.startChat(context);
            }
        });
        bindUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // These keys must match the ones written by startActivity; strings that were never
            // stored read as null.
            bean = (BusinessDataBean) extras.getSerializable("SERIALIZABLE");
            payServices = extras.getString("serviceDetails");
            payPrice = extras.getString("money");
            payOrderId = extras.getString("orderNo");
            orderGroupId = extras.getString("orderGroupId");
            payTime = extras.getString("startTime");
            mServiceClass = extras.getInt("mServiceClass");
            mDoctorId = extras.getString("mDoctorId");
            mDoctorTeamId = extras.getString("mDoctorTeamId");
        }
    }

    @Override
    protected void bindUI() {
        if (mServiceClass == 22) {
            mBtnOk.setText("进入朋友圈");
            MsgUtils.updateTeacherFragmentTask(context);
        }
        setTitle("购买详情");
        showProgressDialog("查询购买详情");
        // Only buySuccessDesc comes from the response; services, price, order number and time come
        // from the intent extras, and nothing is filled in when data is null.
        mPaymentApi.doPaymentSuccessParam(orderGroupId,
                new RpcServiceCallbackAdapter<ConfirmSuccessVO>(context) {
                    @Override
                    public void success(ConfirmSuccessVO data) {
                        PayDetailsActivity.this.dismissProgressDialog();
                        if (data != null) {
                            if (!TextUtils.isEmpty(payServices)) {
                                // The label is rendered as HTML, so any markup in it is
                                // interpreted rather than shown.
                                tv_services.setText(Html.fromHtml(payServices));
                            }
                            // With no price from the caller this shows ¥0.0, from the default
                            // written by startActivity.
                            tv_price.setText("¥" + payPrice);
                            tv_orderId.setText(payOrderId);
                            if (!TextUtils.isEmpty(payTime)) {
                                Date date = new Date();
                                // For example "1500000000000" becomes a Date at that millisecond
                                // and is formatted by DateUtil.getDate; without a start time the
                                // current time is shown.
                                date.setTime(Long.parseLong(payTime));
                                tv_time.setText(DateUtil.getDate(date));
                            }else {
                                tv_time.setText(DateUtil.getDate(new Date()));
                            }
                            tvHint.setText(data.buySuccessDesc);
                        }
                    }
                          @Override
                          public void onFailed(String errorCode, String errorMessage) {
                              // The dialog is dismissed on failure too, and the text views keep
                              // their layout defaults.
                              super.onFailed(errorCode, errorMessage);
                              PayDetailsActivity.this.dismissProgressDialog();
                          }
                      }

        );
    }

    /**
     * Handles both btn_ok and the hidden btn_back. Branches are tried in order, first by service
     * label and then, when no label was passed, by service class. Most label branches act only for
     * btn_ok, but the telephone branch runs for either view.
     */
    @OnClick({R.id.btn_ok, R.id.btn_back})
    void btnOkOnClick(View view) {
        if (payServices != null) {
            if (payServices.equals("电话咨询")) {
                // Without a business id there is no detail screen to open, so the user is sent
                // home instead.
                if (bean != null && bean.businessDataId != null) {
                    CallServiceDetailActivity.startActivity(context,
                            bean.businessDataId, true);
                } else {
                    goHome();
                }
            } else if (payServices.equals("微课堂收费")) {
                LessonVideoActivity.startActivity(PayDetailsActivity.this, null, -1, true, null);
            } else if (payServices.equals(PaymentActivity.ONLINECONSULTATION) && bean != null) {
                if (view.getId() == R.id.btn_ok) {
                    showProgressDialog("正在跳转会话");
                    XiaochuanInquiryActivity.loadSessionFormNet(this, bean.sessionId);
                }
            } else if (payServices.equals("朋友圈")) {
                if (view.getId() == R.id.btn_ok) {
                    showProgressDialog("正在进入医健朋友圈");
                    // A known team id goes straight to the session; otherwise checkDoctorType
                    // looks up the doctor class first.
                    if (mDoctorTeamId != null) {
                        XiaochuanInquiryActivity.loadSessionFormNet(this, mDoctorId, mDoctorTeamId);
                    } else {
                        checkDoctorType(mDoctorId);
                    }
                }
            } else if (payServices.equals("优质就医") && bean != null) {
                if (view.getId() == R.id.btn_ok) {
                    context.startActivity(OutpatientStep1Activity.createIntent(context, bean.businessDataId));
                    // finish takes this screen off the stack, so leaving the outpatient flow does
                    // not return here.
                    finish();
                }
            } else {
                if (view.getId() == R.id.btn_ok) {
                    goHome();
                }
            }
        } else if (mServiceClass == 22 && bean != null) {
            if (view.getId() == R.id.btn_ok) {
                showProgressDialog("正在进入医健朋友圈");
                if (mDoctorTeamId != null) {
                    XiaochuanInquiryActivity.loadSessionFormNet(this, mDoctorId, mDoctorTeamId);
                } else {
                    checkDoctorType(mDoctorId);
                }
            } else {
                goHome();
            }
        } else if ((mServiceClass == 23 || mServiceClass == 24) && bean != null) {
            // Closes the SessionActivity on top before opening the waiting screen; this branch
            // runs for either view and does not finish this activity.
            ActivityManager.destroyTopActivity(SessionActivity.class);
            context.startActivity(RecommendWaitActivity.createIntent(context, bean.businessDataId));
        } else {
            goHome();
        }
    }

    /**
     * Requests the doctor's service detail for service type 22. A doctorClass of 1 opens the
     * session through the six-argument loader with true and 1, while any other class or a failed
     * request uses the three-argument loader, so the user reaches a session either way.
     */
    private void checkDoctorType(final String doctorId) {
        mDoctorApi.getDoctorServiceDetail(22, doctorId, null, new RpcServiceMassCallbackAdapter<FriendsCircleDetailModel>(this) {
            @Override
            public void success(FriendsCircleDetailModel data) {
                if (data.doctorClass == 1) {
                    XiaochuanInquiryActivity.loadSessionFormNet(PayDetailsActivity.this,
                            null, mDoctorId, mDoctorTeamId, true, 1);
                } else {
                    XiaochuanInquiryActivity.loadSessionFormNet(PayDetailsActivity.this, mDoctorId, mDoctorTeamId);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                super.onFailed(errorCode, errorMessage);
                XiaochuanInquiryActivity.loadSessionFormNet(PayDetailsActivity.this, mDoctorId, mDoctorTeamId);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens Main3Activity with INTEGER 0 and onChanged false, asks MsgUtils to refresh the doctor
     * fragment, then finishes so this screen leaves the stack.
     */
    private void goHome() {
        Intent intent = new Intent(context, Main3Activity.class);
        intent.putExtra("INTEGER", 0);
        intent.putExtra("onChanged", false);
        startActivity(intent);
        MsgUtils.updateMyDoctorFragment(context);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed on this screen
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the down event keeps the base class from closing the screen; other keys
            // get the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Empty label, order number and time are left out, so the receiving side reads null for them;
     * an empty price becomes "0.0".
     */
    public static void startActivity(Context context,
                                     String payPrice, String payServices, String payOrderId,
                                     String payTime, BusinessDataBean bean, String orderGroupId,
                                     String doctorId, String doctorTeamId, int serviceClass) {
        Bundle bundle = new Bundle();
        bundle.putString("money", TextUtils.isEmpty(payPrice) ? "0.0" : payPrice);
        if (!TextUtils.isEmpty(payServices)) {
            bundle.putString("serviceDetails", payServices);
        }
        if (!TextUtils.isEmpty(payOrderId)) {
            bundle.putString("orderNo", payOrderId);
        }
        if (!TextUtils.isEmpty(payTime)) {
            bundle.putString("startTime", payTime);
        }
        bundle.putString("orderGroupId", orderGroupId);
        bundle.putSerializable("SERIALIZABLE", bean);
        bundle.putString("mDoctorId", doctorId);
        bundle.putString("mDoctorTeamId", doctorTeamId);
        bundle.putInt("mServiceClass", serviceClass);

        Intent intent = new Intent(context, PayDetailsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
