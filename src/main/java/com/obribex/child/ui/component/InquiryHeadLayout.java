/*
 * Shows a doctor's summary header: after XML inflation it looks up its child views once, then
 * setData fills the name, clinic level and hospital, shows the label and keyword lines only when
 * they have text, loads the avatar or a default one, and makes the avatar open the doctor's
 * document screen. setData must run only after inflation, since the view fields stay null until
 * onFinishInflate.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.activity.DoctorDocumentActivity;
import com.obribex.commons.entity.response.ClinicDoctorBean;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;

public class InquiryHeadLayout extends LinearLayout {
    /**
     * Kept so the avatar click can build an Intent and start the activity from it.
     */
    private Context context;
    public InquiryHeadLayout(Context context,AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }
    public InquiryHeadLayout(Context context) {
        super(context);
        this.context=context;
    }

    TextView mTxt,
            clinicLevel,
            otherLevel,
            expert,
            hospitalName,
            txtKeyWord;
    ImageView mImg;
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only once inflation has finished, so the lookups happen here and not
        // in the constructors.
        initViews();
    }

    private void initViews() {
        mTxt=(TextView)findViewById(R.id.txtName);
        mImg=(ImageView)findViewById(R.id.imageDoctor);
        clinicLevel=(TextView)findViewById(R.id.txtClinicLevel);
        otherLevel=(TextView)findViewById(R.id.txtOtherLevel);
        expert =(TextView)findViewById(R.id.expert);
        hospitalName=(TextView)findViewById(R.id.hospitalName);
        txtKeyWord=(TextView)findViewById(R.id.txtKeyWord);
    }

    public void setData(final DoctorDTO doctorDTO){
        // A null doctor leaves every view as it was, including any click listener from an earlier
        // call.
        if (doctorDTO != null) {
            mTxt.setText(doctorDTO.getName());
            clinicLevel.setText(doctorDTO.getClinicLevel());
            hospitalName.setText(doctorDTO.getHospitalName());
            String drLabel = doctorDTO.getDrLabel();
            // TextUtils.isEmpty treats null and "" alike, so either one hides the line instead of
            // showing a bare label prefix.
            if (!TextUtils.isEmpty(drLabel)) {
                expert.setVisibility(View.VISIBLE);
                expert.setText("擅长："+drLabel);
            } else {
                expert.setVisibility(View.GONE);
            }
            String keyWord = doctorDTO.getKeyWord();
            if (!TextUtils.isEmpty(keyWord)) {
                txtKeyWord.setVisibility(VISIBLE);
                // Removes every "&&", not just the first, so "a&&b&&c" becomes "abc".
                keyWord = keyWord.replace("&&","");
                txtKeyWord.setText(keyWord);
            }else{
                txtKeyWord.setVisibility(GONE);
            }
            String headUrl=doctorDTO.getHeadUrl();
            if(!TextUtils.isEmpty(headUrl)){
                ImagePipelineConfigFactory.disPlayAvatar(mImg,headUrl);
            }else{
                ImagePipelineConfigFactory.disDefaultPlayAvatar(mImg);
            }
            // The listener captures this doctorDTO, and a later non-null setData replaces it, so a
            // tap uses the newest doctor.
            mImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the doctor id is filled in, and the bean travels as a Serializable
                    // under the "BUNDLE_SERIALIZABLE" key.
                    ClinicDoctorBean bean=new ClinicDoctorBean();
                    bean.doctorId=doctorDTO.getId();
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("BUNDLE_SERIALIZABLE",bean);
                    Intent intent=new Intent(context, DoctorDocumentActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }
}
