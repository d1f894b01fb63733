/*
 * Fills a doctor header card. onFinishInflate looks up the avatar and text views by id. setData
 * copies the name, clinic level, hospital, speciality and keywords from a DoctorDTO into them,
 * hides the optional lines when empty and loads the avatar. The same call installs a click
 * listener on the avatar that opens DoctorDocumentActivity for this doctor, so setData must run
 * after inflation before the avatar can navigate anywhere.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.entity.response.ClinicDoctorBean;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.mass.R;
import com.obribex.mass.ui.activity.DoctorDocumentActivity;

/**
 * 头像区域视图
 **/
public class InquiryHeadLayout extends LinearLayout {

    ImageView doctorImage;
    TextView nameText;
    TextView clinicLevelText;
    TextView otherLevelText;
    TextView expertText;
    TextView hospitalNameText;
    TextView keyWordText;

    private Context context;

    public InquiryHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryHeadLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        // 姓名
        nameText = (TextView) findViewById(R.id.txtName);
        // 医生头像
        doctorImage = (ImageView) findViewById(R.id.imageDoctor);
        // 职位
        clinicLevelText = (TextView) findViewById(R.id.txtClinicLevel);
        // 其他职称
        otherLevelText = (TextView) findViewById(R.id.txtOtherLevel);
        // 擅长
        expertText = (TextView) findViewById(R.id.expert);
        //hospitalName
        hospitalNameText = (TextView) findViewById(R.id.hospitalName);

        // 关键字
        keyWordText = (TextView) findViewById(R.id.txtKeyWord);
    }

    /**
     * Null leaves the card as it was. The name, clinic level and hospital name are set without an
     * emptiness check.
     */
    public void setData(final DoctorDTO doctor) {
        if (doctor == null)
            return;

        // 姓名
        nameText.setText(doctor.getName());
        // 职位
        clinicLevelText.setText(doctor.getClinicLevel());

        // Hospital
        hospitalNameText.setText(doctor.getHospitalName());

        // 擅长
        String drLabel = doctor.getDrLabel();
        // The speciality line is shown with the 擅长： prefix only when getDrLabel has text;
        // otherwise it is hidden with GONE.
        if (!TextUtils.isEmpty(drLabel)) {
            expertText.setVisibility(VISIBLE);
            expertText.setText("擅长：" + drLabel);
        } else {
            expertText.setVisibility(GONE);
        }

        // 关键字
        String keyWord = doctor.getKeyWord();
        if (!TextUtils.isEmpty(keyWord)) {
            keyWordText.setVisibility(VISIBLE);
            // 去掉关键字中的&&
            keyWord = keyWord.replace("&&", "");
            // Every && is removed, so 哮喘&&咳嗽 becomes 哮喘咳嗽.
            keyWordText.setText(keyWord);
        } else
            keyWordText.setVisibility(GONE);

        // 账号头像
        String headUrl = doctor.getHeadUrl();
        // Without an address, the built-in userhead_none drawable is shown instead of loading an
        // image.
        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoadManager.getInstance(context).loadAvatarImage(doctorImage, headUrl);
        } else {
            doctorImage.setImageResource(R.drawable.userhead_none);
        }

        // Each call replaces the earlier listener. The final doctor parameter is captured, so a
        // click uses the record from the latest call.
        doctorImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClinicDoctorBean serializable = new ClinicDoctorBean();
                serializable.doctorId = doctor.getId();
                Bundle b = new Bundle();
                // Only doctorId is set on the ClinicDoctorBean, which travels in the Bundle under
                // the key BUNDLE_SERIALIZABLE.
                b.putSerializable("BUNDLE_SERIALIZABLE", serializable);
                Intent mIntent = new Intent(context,
                        DoctorDocumentActivity.class);
                mIntent.putExtras(b);
                context.startActivity(mIntent);
            }
        });
    }
}
