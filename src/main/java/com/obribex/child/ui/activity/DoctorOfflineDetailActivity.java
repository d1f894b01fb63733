/*
 * Shows the details of one offline consultation, looked up by the "recordTypeId" intent extra.
 * onCreate sets the layout, then initViews binds the views and initData sends one
 * getOfflineConsultationDetail request. A progress dialog covers the request and is dismissed in
 * both callbacks. On success the response fills the text views and the purpose layout, and
 * initState turns the numeric status into a message. The views must be bound before the request is
 * sent, because the success callback writes to them.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.component.InquiryPurposeLayout;
import com.obribex.child.ui.entity.DoctorOfflineDetailModle;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.lidroid.xutils.http.RequestParams;

public class DoctorOfflineDetailActivity extends EBBaseActivity {

    TextView huizhenadd;
    TextView huizhentime;
    CustomTitleBar titleBar;
    TextView tuijianyishen;
    TextView shenqingzhe;
    TextView tv_state;
    String recordTypeId;
    String expertTime;
    Context context = this;
    private InquiryPurposeLayout inquiryPurposeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctorofflinedetail);
        // initViews runs first so every view field is set before initData's callback can use it.
        initViews();
        initData();
    }

    private void initViews() {
        shenqingzhe = (TextView) findViewById(R.id.shenqingzhe);
        tuijianyishen = (TextView) findViewById(R.id.tuijianyishen);
        huizhentime = (TextView) findViewById(R.id.huizhentime);
        huizhenadd = (TextView) findViewById(R.id.huizhenadd);
        tv_state = (TextView) findViewById(R.id.tv_state);
        inquiryPurposeLayout = (InquiryPurposeLayout) findViewById(R.id.inquiry_purpose);
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        // Tapping the title bar finishes the activity, so it works as the back action.
        titleBar.setTitleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // The extra is passed through unchanged as the offlineConsultationId query parameter; this
        // screen has no other way to find its record.
        recordTypeId = getIntent().getStringExtra("recordTypeId");
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("offlineConsultationId", recordTypeId);
        // The dialog opened here is closed in both onReqSuccess and onReqFailed, so it cannot stay
        // on screen after either outcome.
        showProgressDialog("请稍等");
        ReqManager.getInstance(this).sendRequest(ReqEnum.getOfflineConsultationDetail, new ReqCallBack<DoctorOfflineDetailModle>() {
            @Override
            public void onReqSuccess(DoctorOfflineDetailModle res, String all) {
                dismissProgressDialog();
                expertTime = res.getExpertTime();
                shenqingzhe.setText("申请者: " + res.getPubUserName());
                tuijianyishen.setText(res.getRecommendDoctorName());
                huizhentime.setText("会诊时间: " + res.getExpertTime());
                huizhenadd.setText("会诊地点: " + res.getConsultationAddress());
                // The user remarks go to InquiryPurposeLayout.setData as a whole rather than into
                // a plain text view.
                inquiryPurposeLayout.setData(res.getUserRemarks());
                initState(res.getStatus(), res.getInvitedExpertName());
            }

            @Override
            public void onReqFailed(String errMsg) {
                dismissProgressDialog();
            }
        }, params);
    }

    /**
     * Maps status to one fixed message through an if/else chain. The starting value of s is the
     * same text that status 4 sets, so 4 and any value outside 2–8 (for example 0, 1 or 9) all
     * show that text.
     */
    private void initState(int status, String docName) {
        String s = "申请已提交，等待审核中";
        if (status == 2) {
            s = "尊敬的用户，您的线下会诊服务已完结，祝您身体早日康复，如需帮助，可联系客服！";
        } else if (status == 3) {
            s = "支付已成功，等待客服与您联系！";
        } else if (status == 4) {
            s = "申请已提交，等待审核中";
        } else if (status == 5) {
            s = "很抱歉，您邀请的医生拒绝了您的线下会诊，您可以找另外的医生进行会诊申请，也可以向我们客服寻求帮助！";
        } else if (status == 6) {
            s = "您的会诊申请已成功，请确认支付！";
        } else if (status == 7) {
            s = "您的医生已接受了您的会诊，系统正在生成最终订单";
        } else if (status == 8) {
            s = "很抱歉，您发起的会诊申请，审核未能通过，请确认您填写的申请信息是否完整准确，如需帮助，请联系我们的客服，谢谢！";
        }
        // The message is written once, after the chain, so every branch ends here.
        tv_state.setText(s);
    }
}
