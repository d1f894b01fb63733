/*
 * Shows one doctor's profile card with follow, add-number and share actions. The header first
 * fills from a ClinicDoctorBean passed in the intent extras. loadDoctorBriefInfo then fetches a
 * DoctorBriefInfoBean through mDoctorApi, and onBriefInfoLoaded overwrites header fields, toggles
 * the introduction, skill and achievement sections, and stores the bean in briefInfo. Follow state
 * lives in the Boolean tag of mAttentionLl: updateAttentionView sets it along with the label, and
 * clickAttentionLl reads it to call cancelAttention or showPushMessageDialog through
 * mAttentionApi. resetResourcesConfiguration supplies the doctor id to those calls and to the
 * share link, preferring briefInfo over the intent data.
 */
package com.obribex.mass.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.RestService;

import com.obribex.commons.api.AttentionApi;
import com.obribex.commons.api.DoctorApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.entity.response.ClinicDoctorBean;
import com.obribex.commons.entity.response.DoctorBriefInfoBean;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.tools.CheckNullUtil;
import com.obribex.commons.widget.CircularImage;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.tools.MsgUtils;
import com.umeng.socialize.UMShareAPI;

import dalbetix.ShareDialog;

/**
 * 医生文档
 */
public class DoctorDocumentActivity extends EBBaseActivity {

    @Bind(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @Bind(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @Bind(R.id.doctor_icon_iv)
    CircularImage mDoctorIconIv;
    @Bind(R.id.doctor_name_tv)
    TextView mDoctorNameTv;
    @Bind(R.id.doctor_title_tv)
    TextView mDoctorTitleTv;
    @Bind(R.id.hospital_tv)
    TextView mHospitalTv;
    @Bind(R.id.item_clinic_rl)
    RelativeLayout mItemClinicRl;
    @Bind(R.id.achievement_title_tv)
    TextView mAchievementTitleTv;
    @Bind(R.id.achievement_content_tv)
    TextView mAchievementContentTv;
    @Bind(R.id.achievement_line)
    View mAchievementLine;
    @Bind(R.id.achievement_rl)
    RelativeLayout mAchievementRl;
    @Bind(R.id.skill_title_tv)
    TextView mSkillTitleTv;
    @Bind(R.id.skill_content_tv)
    TextView mSkillContentTv;
    @Bind(R.id.skill_line)
    View mSkillLine;
    @Bind(R.id.skill_rl)
    RelativeLayout mSkillRl;
    @Bind(R.id.brief_title_tv)
    TextView mBriefTitleTv;
    @Bind(R.id.brief_content_tv)
    TextView mBriefContentTv;
    @Bind(R.id.brief_rl)
    RelativeLayout mBriefRl;
    @Bind(R.id.brief_line)
    View mBriefLine;
    @Bind(R.id.attention_tv)
    TextView mAttentionTv;
    @Bind(R.id.attention_ll)
    LinearLayout mAttentionLl;
    @Bind(R.id.plus_tv)
    TextView mPlusTv;
    @Bind(R.id.plus_ll)
    LinearLayout mPlusLl;
    @Bind(R.id.share_tv)
    TextView mShareTv;
    @Bind(R.id.share_ll)
    LinearLayout mShareLl;
    @Bind(R.id.bottom_ll)
    LinearLayout mBottomLl;
    @Bind(R.id.plus_iv)
    ImageView mPlusIv;
    @Bind(R.id.attention_iv)
    ImageView mAttentionIv;
    @Bind(R.id.line_0)
    View mLine0;
    @RestService
    DoctorApi mDoctorApi;
    @RestService
    AttentionApi mAttentionApi;
    /**
     * Stays null until the first successful load; clickPlusLl refuses, and clickAttentionLl and
     * resetResourcesConfiguration fall back to clinicDoctor, while it is null.
     */
    private DoctorBriefInfoBean briefInfo = null;
    /**
     * The bean read from the intent extras; it stays null when there are no extras or no such
     * entry, and then no brief-info load is started.
     */
    private ClinicDoctorBean clinicDoctor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks views up in it and
        // fails on any missing required id; bind in turn precedes initialize() so code run from
        // there can use the bound fields.
        setContentView(R.layout.activity_doctor_document);
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields set in onCreate, releasing the activity's references to the
        // layout views.
        ButterKnife.unbind(this);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // extras is inherited from the base class; both it and the serializable entry may be null,
        // and each is checked before use.
        if (null != extras) {
            clinicDoctor = (ClinicDoctorBean) extras.getSerializable("BUNDLE_SERIALIZABLE");
            if (null != clinicDoctor) {
                if (null != clinicDoctor.doctorHeadUrl) {
                    // The avatar is requested only when a URL is present, while the three text
                    // fields are set in every case after passing through CheckNullUtil.checkNull.
                    ImageLoadManager.getInstance(this).loadAvatarImage(mDoctorIconIv, clinicDoctor.doctorHeadUrl);
                }
                mDoctorNameTv.setText(CheckNullUtil.checkNull(clinicDoctor.doctorName));
                mDoctorTitleTv.setText(CheckNullUtil.checkNull(clinicDoctor.clinicLevel));
                mHospitalTv.setText(CheckNullUtil.checkNull(clinicDoctor.hospitalName));
            }
        }
    }

    @Override
    protected void bindBackButton() {
        super.bindBackButton();
        // Both tags start at FALSE, so clickAttentionLl treats the doctor as not followed until
        // onBriefInfoLoaded or a follow call updates the tag.
        mPlusLl.setTag(Boolean.FALSE);
        mAttentionLl.setTag(Boolean.FALSE);
        // The brief-info request starts only with a doctor id from the intent; without one the
        // header keeps the intent values and briefInfo stays null.
        if(clinicDoctor != null && clinicDoctor.doctorId!=null){
            loadDoctorBriefInfo(clinicDoctor.doctorId);
        }
    }

    @OnClick(R.id.header_left_iv)
    protected void clickHeaderLeftIv(View v) {
        finish();
    }

    @OnClick(R.id.attention_ll)
    protected void clickAttentionLl(View v) {
        // The tag is a Boolean kept in step with the label by updateAttentionView; a null tag is
        // treated as not followed.
        Boolean isAttention = (Boolean) mAttentionLl.getTag();
        if (null != isAttention && isAttention) {
            // The confirmation prompt names the doctor from briefInfo when it is loaded, and
            // otherwise from the intent bean.
            final ConfirmDialog dialog = new ConfirmDialog(this, "是否取消对" + (null != this.briefInfo ? this.briefInfo.name : CheckNullUtil.checkNull(clinicDoctor.doctorName)) + "医生的关注?");
            dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //这里是点击确定事件的处理
                    cancelAttention(resetResourcesConfiguration());
                }
            });
            dialog.show();
        } else {
            // Following needs no confirmation; the request goes out straight away with the
            // resolved doctor id, and nothing is sent when no id is known.
            showPushMessageDialog(resetResourcesConfiguration());
        }
    }

    @OnClick(R.id.share_ll)
    protected void clickShareLl(View v) {
        // The id is resolved once and appended to the share link path; the listener records the
        // chosen channel and link through MsgUtils.
        final String url = resetResourcesConfiguration();
        ShareDialog dialog = new ShareDialog(DoctorDocumentActivity.this, new ShareDialog.OnActivityResultShareListener() {
            @Override
            public void OnActivityResultShare(String shareChannel, String shareUrl) {
                MsgUtils.notifyRecordMessage(DoctorDocumentActivity.this.context, shareChannel, shareUrl);
            }
        });
        // The dialog may be dismissed with the back key or by touching outside it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setShareInfo("康联好医生推荐",
                "我发现一个适合呼吸科医生的好的医疗平台,既专业又好用,大家快来体验一下吧",
                "http://weixin.example/yb-weixin/share/single/ybhxdoctor/doctor/" + url);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI lets the share library complete share flows that
        // return through onActivityResult.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.plus_ll)
    protected void clickPlusLl(View v) {
        // Adding a number requires loaded brief info with plusService set. In that case a
        // DoctorDTO is copied field by field from briefInfo and passed to ServiceAddActivity under
        // the key doctor; otherwise a short toast says the service is not offered.
        if (null != this.briefInfo && this.briefInfo.plusService) {
            DoctorDTO dto = new DoctorDTO();
            dto.setId(briefInfo.doctorId);
            dto.setDrLabel(briefInfo.drLabel);
            dto.setClinicLevel(briefInfo.clinicLevel);
            dto.setAttention(briefInfo.attention);
            dto.setHeadUrl(briefInfo.headUrl);
            dto.setVcrUrl(briefInfo.vcrUrl);
            dto.setHospitalName(briefInfo.hospitalName);
            dto.setKeyWord(briefInfo.keyword);
            dto.setIntroduce(briefInfo.introduce);
            Intent intent = new Intent(this, ServiceAddActivity.class);
            intent.putExtra("doctor", dto);
            startActivity(intent);
        } else {
            Toast.makeText(this, "此医生暂未提供加号功能", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取医生ID
     * @return
     */
    private String resetResourcesConfiguration() {
        // Loaded brief info wins over the intent bean, e.g. briefInfo.doctorId 42 and
        // clinicDoctor.doctorId 7 give 42; null results when neither has an id, and both follow
        // calls then skip the request.
        if (null != briefInfo && null != briefInfo.doctorId) {
            return briefInfo.doctorId;
        } else if (null != clinicDoctor && null != clinicDoctor.doctorId) {
            return clinicDoctor.doctorId;
        }
        return null;
    }

    /**
     * 添加关注
     */
    private void showPushMessageDialog(String doctorId) {
        if (doctorId != null) {
            // ServiceCallbackWithToast takes this activity; onSuccess runs with the server's
            // string result, which is handed on to onAttentionAdded.
            mAttentionApi.addDoctorAttention(doctorId,
                    new ServiceCallbackWithToast<String>(this) {
                        @Override
                        public void onSuccess(String doctorId) {
                            onAttentionAdded(doctorId);
                        }
                    }
            );
        }
    }

    /**
     * 关注成功
     *
     * @param doctorId 医生ID
     */
    public void onAttentionAdded(String doctorId) {
        // Marks the doctor as followed so the next tap asks to unfollow; updateAttentionView then
        // switches the label, colour and icon.
        mAttentionLl.setTag(Boolean.TRUE);
        updateAttentionView(true);
        Toast.makeText(this, "关注成功", Toast.LENGTH_SHORT).show();

    }

    /**
     * 取消关注
     *
     * @param doctorId 医生ID
     */
    private void cancelAttention(String doctorId) {
        if (doctorId != null) {
            mAttentionApi.cancelDoctorAttention(doctorId,
                    new ServiceCallbackWithToast<String>(this) {
                        @Override
                        public void onSuccess(String doctorId) {
                            onAttentionCancelled(doctorId);
                        }
                    }
            );
        }
    }

    /**
     * 成功取消关注
     *
     * @param doctorId 医生ID
     */
    public void onAttentionCancelled(String doctorId) {
        // updateAttentionView resets the tag to FALSE, so the next tap follows again without a
        // prompt.
        Toast.makeText(this, "成功取消关注", Toast.LENGTH_SHORT).show();
        updateAttentionView(false);
    }

    /**
     * 加载医生信息
     */
    private void loadDoctorBriefInfo(String doctorId) {
        // The response is handled in onBriefInfoLoaded; onReload issues the same request again.
        this.mDoctorApi.getDoctorBriefInfo(doctorId,
                new ServiceCallbackWithToast<DoctorBriefInfoBean>(this) {
                    @Override
                    public void onSuccess(DoctorBriefInfoBean briefInfoBean) {
                        onBriefInfoLoaded(briefInfoBean);
                    }
                }
        );
    }

    /**
     * 医生信息加载成功
     *
     * @param briefInfoBean 精简版医生信息
     */
    protected void onBriefInfoLoaded(DoctorBriefInfoBean briefInfoBean) {
        // A null body changes nothing, leaving briefInfo and the intent-based header as they were.
        if (null != briefInfoBean) {
            DoctorDocumentActivity.this.briefInfo = briefInfoBean;

            // Each section is shown only when its field is non-null; an empty string still shows
            // the section, with blank content.
            if (briefInfoBean.introduce == null) {
                mBriefRl.setVisibility(View.GONE);
            } else {
                mBriefRl.setVisibility(View.VISIBLE);
                mBriefContentTv.setText(briefInfoBean.introduce);
            }
            if (briefInfoBean.drLabel == null) {
                mSkillRl.setVisibility(View.GONE);
            } else {
                mSkillRl.setVisibility(View.VISIBLE);
                mSkillContentTv.setText(briefInfoBean.drLabel);
            }
            if (briefInfoBean.keyword == null) {
                mAchievementRl.setVisibility(View.GONE);
            } else {
                mAchievementRl.setVisibility(View.VISIBLE);
                mAchievementContentTv.setText(briefInfoBean.keyword);
            }
            // Both dividers follow the three sections together: they are visible if at least one
            // section is shown and gone if all three are gone.
            if (mSkillRl.getVisibility() == View.VISIBLE || mAchievementRl.getVisibility() == View.VISIBLE || mBriefRl.getVisibility() == View.VISIBLE) {
                mLine0.setVisibility(View.VISIBLE);
                mBriefLine.setVisibility(View.VISIBLE);
            } else {
                mLine0.setVisibility(View.GONE);
                mBriefLine.setVisibility(View.GONE);
            }
            // 判断是否提供加 号否则变灰色
            if (briefInfoBean.plusService) {
                // The plus row's tag mirrors plusService, and its icon and text colour mark the
                // two states, with the disabled drawable paired with colorCCCCCC.
                mPlusLl.setTag(true);
                mPlusTv.setTextColor(getResources().getColor(R.color.gray));
                mPlusIv.setImageResource(R.drawable.plus_normal);
            } else {
                mPlusLl.setTag(false);
                mPlusIv.setImageResource(R.drawable.plus_disable);
                mPlusTv.setTextColor(getResources().getColor(R.color.colorCCCCCC));
            }

            // Header fields are replaced only by non-null values, so data from the intent survives
            // gaps in the response.
            if (briefInfoBean.headUrl != null) {
                ImageLoadManager.getInstance(this).loadImage(mDoctorIconIv, briefInfoBean.headUrl);
            }
            if (briefInfoBean.clinicLevel != null) {
                mDoctorTitleTv.setText(briefInfoBean.clinicLevel);
            }
            if (briefInfoBean.name != null) {
                mDoctorNameTv.setText(briefInfoBean.name);
            }
            if (briefInfoBean.hospitalName != null) {
                mHospitalTv.setText(briefInfoBean.hospitalName);
            }
            // attention is a Boolean that may be null; updateAttentionView treats null as not
            // followed.
            updateAttentionView(briefInfoBean.attention);
        }
    }

    /**
     * 更新关注UI
     */
    private void updateAttentionView(Boolean isAttention) {
        // When followed, the attention icon is hidden, the label turns gray and the tag becomes
        // TRUE; otherwise the icon shows, the label uses green_bg and the tag becomes FALSE.
        if (null != isAttention && isAttention) {
            mAttentionTv.setText("已关注");
            mAttentionIv.setVisibility(View.GONE);
            mAttentionTv.setTextColor(getResources().getColor(R.color.gray));
            mAttentionLl.setTag(Boolean.TRUE);
        } else {
            mAttentionTv.setText("关注");
            mAttentionIv.setVisibility(View.VISIBLE);
            mAttentionTv.setTextColor(getResources().getColor(R.color.green_bg));
            mAttentionLl.setTag(Boolean.FALSE);
        }

    }

    @Override
    protected void onReload() {
        // Retries the brief-info load with the intent's doctor id; nothing happens without one.
        if (clinicDoctor != null) {
            if (clinicDoctor.doctorId != null) {
                loadDoctorBriefInfo(clinicDoctor.doctorId);
            }
        }
    }
}
