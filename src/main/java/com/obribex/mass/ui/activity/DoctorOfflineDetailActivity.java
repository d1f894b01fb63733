/*
 * Shows the details of one offline consultation request. onCreate first looks up the views and
 * makes the title bar finish the activity. It then sends getOfflineConsultationDetail through
 * ReqManager, with the "recordTypeId" extra as offlineConsultationId. On success the callback
 * fills the applicant, doctor, time, address and purpose views, and updateStatus picks a status
 * message. On failure the callback only closes the progress dialog, so the views keep their layout
 * contents.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.component.InquiryPurposeLayout;
import com.obribex.mass.ui.entity.DoctorOfflineDetailModle;
import com.lidroid.xutils.http.RequestParams;

public class DoctorOfflineDetailActivity extends EBBaseActivity {
    TextView  applicantText;
    TextView recommendedDoctorText;
    TextView consultTimeText;
    TextView consultAddressText;
    TextView statusText;
    CustomTitleBar titleBar;
    private InquiryPurposeLayout purposeLayout;
    Context hostContext=this;
    /**
     * recordTypeId holds the consultation id from the intent; expertTime is copied from the loaded
     * model.
     */
    String recordTypeId,expertTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctorofflinedetail);
        // Views must be found before the request is sent, because the success callback writes into
        // them.
        this.resetResourcesConfiguration();
        this.onLayoutChanged();
    }

    private void resetResourcesConfiguration(){
        applicantText=(TextView)findViewById(R.id.shenqingzhe);
        recommendedDoctorText=(TextView)findViewById(R.id.tuijianyishen);
        consultTimeText=(TextView)findViewById(R.id.huizhentime);
        consultAddressText=(TextView)findViewById(R.id.huizhenadd);
        statusText=(TextView)findViewById(R.id.tv_state);
        purposeLayout=(InquiryPurposeLayout)findViewById(R.id.inquiry_purpose);
        titleBar=(CustomTitleBar) findViewById(R.id.common_titlebar);
        titleBar.setTitleClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void onLayoutChanged(){
        Intent intent=getIntent();
        // The extra is sent unchanged as the offlineConsultationId query parameter.
        recordTypeId=intent.getStringExtra("recordTypeId");
        RequestParams requestParams=new RequestParams();
        requestParams.addQueryStringParameter("offlineConsultationId",recordTypeId);
        showProgressDialog("请稍等");
        ReqManager.getInstance(DoctorOfflineDetailActivity.this).sendRequest(ReqEnum.getOfflineConsultationDetail, new ReqCallBack<DoctorOfflineDetailModle>() {
            @Override
            public void onReqSuccess(final DoctorOfflineDetailModle model, String jsonStr) {
                fillDetail(model, jsonStr);
            }

            public void fillDetail(DoctorOfflineDetailModle model, String jsonStr) {
                dismissProgressDialog();
                expertTime=model.getExpertTime();
                // Applicant, time and address get Chinese label prefixes; the recommended doctor's
                // name is shown bare.
                applicantText.setText("申请者: "+model.getPubUserName());
                recommendedDoctorText.setText(model.getRecommendDoctorName());
                consultTimeText.setText("会诊时间: "+model.getExpertTime());
                consultAddressText.setText("会诊地点: "+model.getConsultationAddress());
                purposeLayout.setData(model.getUserRemarks());
                // The purpose layout receives the user's remarks, and the status text is chosen
                // from the model's status code.
                updateStatus(model.getStatus(),model.getInvitedExpertName());
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgressDialog();
            }
        }, requestParams);
    }

    /**
     * Maps a status code to a message. The default "submitted, awaiting review" covers 4 and any
     * code without a branch, such as 1 or 9. 2 means completed, 3 paid and awaiting contact, 5
     * declined by the doctor, 6 approved and awaiting payment, 7 accepted with the order being
     * generated, and 8 rejected in review.
     */
    private void updateStatus(int status,String invitedExpertName){
        String text="申请已提交，等待审核中";
        if(status==2){
            text="尊敬的用户，您的线下会诊服务已完结，祝您身体早日康复，如需帮助，可联系安禾客服！";
        }else if(status==3){
            text="支付已成功，等待客服与您联系！";
        }else if(status==4){
            text="申请已提交，等待审核中";
        }else if(status==5){
            text="很抱歉，您邀请的医生拒绝了您的线下会诊，您可以找另外的医生进行会诊申请，也可以向我们安禾小秘书寻求帮助！";
        }else if(status==6){
            text="您的会诊申请已成功，请确认支付！";
        }else if(status==7){
            text="您的医生已接受了您的会诊，系统正在生成最终订单";
        }else if(status==8){
            text="很抱歉，您发起的会诊申请，审核未能通过，请确认您填写的申请信息是否完整准确，如需帮助，请联系我们的安禾小秘书，谢谢！";
        }
        statusText.setText(text);
    }


}
