/*
 * Shows a doctor's feedback for one session and lets the user move on to an inquiry chat. onCreate
 * reads "sessionId" and "isfinish" from the intent and hides the inquiry button when the session
 * is finished. It then loads the feedback through PlanHealthApi; a successful load fills the
 * profile views and stores recoveryFormId. A button tap asks RecoveryApi for the doctor's contact
 * status, and status 2 opens ChatForRecoveryInquiryActivity. Each request shows a progress dialog
 * that both its success and failure paths dismiss.
 */
package com.obribex.mass.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.RestService;

import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DoctorStatusResponseBean;
import com.obribex.commons.widget.custom.CustomProfileView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.child.api.PlanHealthApi;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.healthdata.DoctorFeedBackVO;
import com.obribex.child.ui.activity.ChatForRecoveryInquiryActivity;

public class DoctorFeedbackActivity extends EBBaseActivity {

    @Bind(R.id.common_titlebar)
    CustomTitleBar commonTitlebar;
    @Bind(R.id.customProfileView_text1)
    CustomProfileView customProfileViewText1;
    @Bind(R.id.customProfileView_text2)
    CustomProfileView customProfileViewText2;
    @Bind(R.id.customProfileView_text3)
    TextView customProfileViewText3;
    @Bind(R.id.customProfileView_line)
    View customProfileViewLine;
    @Bind(R.id.customProfileView_tip)
    TextView customProfileViewTip;
    @Bind(R.id.btnInquiry)
    Button btnInquiry;
    @Bind(R.id.linearLayout6)
    LinearLayout linearLayout6;

    @RestService
    RecoveryApi mRecoveryApi;

    @RestService
    PlanHealthApi mPlanHealthApi;

    /**
     * Taken from the "isfinish" extra, which defaults to false, so the button shows unless the
     * caller passes true.
     */
    boolean isFinished;
    String sessionId;
    /**
     * Stays null until the feedback request succeeds. It gates onBtnClick and is sent both to the
     * status request and to the chat screen.
     */
    String recoveryFormId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_doctorfeedback);
        // Must follow setContentView, because binding looks up required views; it also creates
        // mPlanHealthApi, which the next call uses.
        ButterKnife.bind(this);
        sessionId = getIntent().getStringExtra("sessionId");
        isFinished = getIntent().getBooleanExtra("isfinish",false);
        if(isFinished){
            btnInquiry.setVisibility(View.GONE);
        }else{
            btnInquiry.setVisibility(View.VISIBLE);
        }
        resetResourcesConfiguration();
    }

    private void resetResourcesConfiguration() {
        showProgressDialog("正在查询反馈信息");
        // The query uses the sessionId extra; if that extra is absent, null is passed.
        mPlanHealthApi.getRecoveryAppraisalUserDetail(sessionId, (RpcServiceMassCallbackAdapter) new RpcServiceMassCallbackAdapter<DoctorFeedBackVO>(context) {
            @Override
            public void success(DoctorFeedBackVO o) {
                showFeedback(o);
            }

            public void showFeedback(DoctorFeedBackVO o) {
                dismissProgressDialog();
                customProfileViewText1.setRightTVText(o.getControl());
                customProfileViewText2.setRightTVText(o.getSubsequent());
                customProfileViewText3.setText(o.getContent());
                // Set last, so taps on the inquiry button are ignored until the other fields have
                // been filled.
                recoveryFormId = o.getRecoveryPlanStreamFormId();
            }
            @Override
            public void failed(String errorNo, String errorMsg) {
                // Runs the adapter's own failure handling, then closes the dialog; recoveryFormId
                // stays null, so the button remains inert.
                super.failed(errorNo, errorMsg);
                dismissProgressDialog();
            }
        });
    }

    private void onLayoutChanged() {
        showProgressDialog("请稍等");
        // The status is looked up by the form id from the feedback, not by sessionId.
        mRecoveryApi.doGetContactDoctorStatus(recoveryFormId,null,null, new RpcServiceCallbackAdapter<DoctorStatusResponseBean>(this) {
            @Override
            public void success(DoctorStatusResponseBean doctorStatusResponseBean) {
                onStatusLoaded(doctorStatusResponseBean);
            }

            public void onStatusLoaded(DoctorStatusResponseBean doctorStatusResponseBean) {
                dismissProgressDialog();
                // The boxed status is unwrapped and dispatched to handleContactStatus after the
                // dialog closes.
                handleContactStatus(doctorStatusResponseBean.status.intValue());
            }

            @Override
            public void failed(String errorNo, String errorMsg) {
                super.failed(errorNo, errorMsg);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Status 0 shows an "unknown problem" toast and 2 opens the chat; any other value, for example
     * 1, does nothing visible.
     */
    private void handleContactStatus(int status) {
        switch (status) {
            case 0:
                showToast("未知问题");
                break;
            case 2:
                // the doctor can be contacted: open the recovery inquiry chat
                MsgInfo msgInfo = new MsgInfo();
                // Record type 17 is broadcast to every registered receive-message listener, with
                // argument 2, before the chat starts.
                msgInfo.setRecordType(17);
                EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(msgInfo, 2);
                Intent intent = new Intent(context, ChatForRecoveryInquiryActivity.class);
                Bundle bundle = new Bundle();
                // The chat receives recoveryFormId under the "sessionId" key, with status 1 and
                // ISVIP true.
                bundle.putString("sessionId", recoveryFormId);
                bundle.putInt("status", 1);
                bundle.putBoolean("ISVIP", true);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.btnInquiry)
    void onBtnClick() {
        // Covers taps that arrive before the feedback has loaded or after the load failed.
        if (recoveryFormId == null) {
            return;
        }
        onLayoutChanged();
    }

}
