/*
 * Shows one doctor's profile page. It first fills the name, title, hospital and avatar from a
 * doctor bean passed in the intent bundle. It then asks the doctor API for brief info and, on
 * success, overwrites those header fields where the reply has values and shows or hides the
 * introduction, skill and achievement sections. Follow state and plus-service state are kept as
 * Boolean tags on their bottom-bar layouts. Follow and unfollow go through the attention API, and
 * share opens a dialog whose results go to MsgUtils. Plus opens ServiceAddActivity with a
 * DoctorDTO built from the brief info.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.tools.MsgUtils;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.AttentionApi;
import com.obribex.commons.api.DoctorApi;
import com.obribex.commons.entity.CreateAttentionCommand;
import com.obribex.commons.entity.response.ClinicDoctorBean;
import com.obribex.commons.entity.response.DoctorBriefInfoBean;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.CheckNullUtil;
import com.obribex.commons.widget.ConfirmDialog;
import com.umeng.socialize.UMShareAPI;

import thunder.annotations.RpcService;

import dalbetix.ShareDialog;

/**
 * Bound views and RPC fields are package-private so the separate binding classes in this package
 * can assign and clear them.
 */
public class DoctorDocumentActivity extends EBBaseActivity {

    @BindView(R.id.header_left_iv)
    ImageView mHeaderLeftIv;
    @BindView(R.id.header_center_tv)
    TextView mHeaderCenterTv;
    @BindView(R.id.doctor_icon_iv)
    ImageView mDoctorIconIv;
    @BindView(R.id.doctor_name_tv)
    TextView mDoctorNameTv;
    @BindView(R.id.doctor_title_tv)
    TextView mDoctorTitleTv;
    @BindView(R.id.hospital_tv)
    TextView mHospitalTv;
    @BindView(R.id.item_clinic_rl)
    RelativeLayout mItemClinicRl;
    @BindView(R.id.achievement_title_tv)
    TextView mAchievementTitleTv;
    @BindView(R.id.achievement_content_tv)
    TextView mAchievementContentTv;
    @BindView(R.id.achievement_line)
    View mAchievementLine;
    @BindView(R.id.achievement_rl)
    RelativeLayout mAchievementRl;
    @BindView(R.id.skill_title_tv)
    TextView mSkillTitleTv;
    @BindView(R.id.skill_content_tv)
    TextView mSkillContentTv;
    @BindView(R.id.skill_line)
    View mSkillLine;
    @BindView(R.id.skill_rl)
    RelativeLayout mSkillRl;
    @BindView(R.id.brief_title_tv)
    TextView mBriefTitleTv;
    @BindView(R.id.brief_content_tv)
    TextView mBriefContentTv;
    @BindView(R.id.brief_rl)
    RelativeLayout mBriefRl;
    @BindView(R.id.brief_line)
    View mBriefLine;
    @BindView(R.id.attention_tv)
    TextView mAttentionTv;
    @BindView(R.id.attention_ll)
    LinearLayout mAttentionLl;
    @BindView(R.id.plus_tv)
    TextView mPlusTv;
    @BindView(R.id.plus_ll)
    LinearLayout mPlusLl;
    @BindView(R.id.share_tv)
    TextView mShareTv;
    @BindView(R.id.share_ll)
    LinearLayout mShareLl;
    @BindView(R.id.bottom_ll)
    LinearLayout mBottomLl;
    @BindView(R.id.plus_iv)
    ImageView mPlusIv;
    @BindView(R.id.attention_iv)
    ImageView mAttentionIv;
    @BindView(R.id.line_0)
    View mLine0;

    /**
     * Doctor read from the intent bundle; its doctorId is the one initOthers and reloadData query
     * with.
     */
    private ClinicDoctorBean mClinicDoctorBean;
    /**
     * Brief info from the last successful query, null until one succeeds; while it is null,
     * checkDoctorId falls back to the intent bean and clickPlusLl refuses.
     */
    private DoctorBriefInfoBean mDoctorBriefInfoBean = null;
    /**
     * Assigned by DoctorDocumentActivity_Thunder.bind and set back to null by its unbind, so calls
     * are valid only between the two.
     */
    @RpcService
    AttentionApi mAttentionApi;
    @RpcService
    DoctorApi mDoctorApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_document);
        // setContentView runs before initSteps so the layout's views exist for anything initSteps
        // triggers.
        initSteps();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // mBundle comes from the base class; with no bundle or no serialized bean the header keeps
        // its layout defaults and no query is ever started.
        if (mBundle != null) {
            mClinicDoctorBean = (ClinicDoctorBean) mBundle.getSerializable("BUNDLE_SERIALIZABLE");
            if (mClinicDoctorBean != null) {
                // The avatar is loaded only for a non-null URL, while name, title and hospital
                // always go through CheckNullUtil.checkNull.
                if (mClinicDoctorBean.doctorHeadUrl != null)
                    ImagePipelineConfigFactory.disPlayAvatar(mDoctorIconIv,mClinicDoctorBean.doctorHeadUrl);
                mDoctorNameTv.setText(CheckNullUtil.checkNull(mClinicDoctorBean.doctorName));
                mDoctorTitleTv.setText(CheckNullUtil.checkNull(mClinicDoctorBean.clinicLevel));
                mHospitalTv.setText(CheckNullUtil.checkNull(mClinicDoctorBean.hospitalName));
            }
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();

        // Both tags start false, so until the query answers a tap on follow sends a follow request
        // and the plus state reads as unavailable.
        mPlusLl.setTag(false);
        mAttentionLl.setTag(false);

        // Relies on initExtraIntentData having stored the intent bean; without a doctor id the
        // page shows only the intent data.
        if (mClinicDoctorBean != null && mClinicDoctorBean.doctorId != null)
            doDoctorBriefInfoQuery(mClinicDoctorBean.doctorId);
    }

    @OnClick(R.id.header_left_iv)
    protected void clickHeaderLeftIv(View view) {
        finish();
    }

    @OnClick(R.id.attention_ll)
    protected void clickAttentionLl(View view) {
        // The tag is true only after refreshAttentionStatus(true); a false tag, including one
        // tapped before the brief-info reply arrives, takes the follow branch instead of the
        // unfollow one.
        Boolean status = (Boolean) mAttentionLl.getTag();
        if (status != null && status) {
            // The confirmation text prefers the server name, then the intent name; confirming the
            // dialog runs the unfollow request.
            String doctorName = mDoctorBriefInfoBean != null ? mDoctorBriefInfoBean.name
                    : (mClinicDoctorBean != null ? mClinicDoctorBean.doctorName : null);
            ConfirmDialog confirmDialog = new ConfirmDialog(this, "是否取消对" + doctorName + "医生的关注?");
            confirmDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelDoctorAttention(checkDoctorId());
                }
            });
            confirmDialog.show();
        } else
            addDoctorAttention(checkDoctorId());
    }

    @OnClick(R.id.share_ll)
    protected void clickShareLl(View view) {
        // The id is resolved at click time, so the shared link uses the server id once the query
        // has answered and the intent id before that.
        String doctorId = checkDoctorId();
        ShareDialog dialog = new ShareDialog(this, new ShareDialog.OnActivityResultShareListener() {
            @Override
            public void OnActivityResultShare(String shareChannel, String shareUrl) {
                // The dialog reports the chosen share channel and URL, which are passed straight
                // to MsgUtils.
                MsgUtils.updateMyDoctorQianDao(context, shareChannel, shareUrl);
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setShareInfo("示例好医生推荐", "我发现一个适合呼吸科医生的好的医疗平台,既专业又好用,大家快来体验一下吧", "http://share.example/yb-weixin/share/single/" + "ybhxdoctor/doctor/" + doctorId);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to UMShareAPI so the share library can finish flows it
        // started from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.plus_ll)
    protected void clickPlusLl(View view) {
        // Availability is decided from the brief-info bean, not from the plus_ll tag, so before
        // the first successful query this always shows the toast.
        if (mDoctorBriefInfoBean != null && mDoctorBriefInfoBean.plusService) {
            // Nine fields are copied into a DoctorDTO, which ServiceAddActivity receives under the
            // "doctor" extra.
            DoctorDTO info = new DoctorDTO();
            info.setId(mDoctorBriefInfoBean.doctorId);
            info.setDrLabel(mDoctorBriefInfoBean.drLabel);
            info.setClinicLevel(mDoctorBriefInfoBean.clinicLevel);
            info.setAttention(mDoctorBriefInfoBean.attention);
            info.setHeadUrl(mDoctorBriefInfoBean.headUrl);
            info.setVcrUrl(mDoctorBriefInfoBean.vcrUrl);
            info.setHospitalName(mDoctorBriefInfoBean.hospitalName);
            info.setKeyWord(mDoctorBriefInfoBean.keyword);
            info.setIntroduce(mDoctorBriefInfoBean.introduce);
            Intent intent = new Intent(this, ServiceAddActivity.class);
            intent.putExtra("doctor", info);
            startActivity(intent);
        } else
            Toast.makeText(this, "此医生暂未提供加号功能", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the server id first, then the intent id, or null if neither is set;
     * addDoctorAttention and cancelDoctorAttention send nothing for null.
     */
    private String checkDoctorId() {
        String doctorId = null;
        if (mDoctorBriefInfoBean != null && mDoctorBriefInfoBean.doctorId != null)
            doctorId = mDoctorBriefInfoBean.doctorId;
        else if (mClinicDoctorBean != null && mClinicDoctorBean.doctorId != null)
            doctorId = mClinicDoctorBean.doctorId;
        return doctorId;
    }

    private void addDoctorAttention(String doctorId) {
        // On success the tag is set here and again inside refreshAttentionStatus(true), which also
        // switches the label, icon and colour.
        if (doctorId != null)
            mAttentionApi.attachAttention(new CreateAttentionCommand(doctorId), new RpcServiceMassCallbackAdapter<String>(this) {
                @Override
                public void success(String s) {
                    mAttentionLl.setTag(true);
                    refreshAttentionStatus(true);
                    Toast.makeText(DoctorDocumentActivity.this, "关注成功", Toast.LENGTH_SHORT).show();
                }
            });
    }

    private void cancelDoctorAttention(String doctorId) {
        if (doctorId != null)
            mAttentionApi.detachAttention(doctorId, new RpcServiceMassCallbackAdapter<String>(this) {
                @Override
                public void success(String s) {
                    Toast.makeText(DoctorDocumentActivity.this, "成功取消关注", Toast.LENGTH_SHORT).show();
                    refreshAttentionStatus(false);
                }
            });
    }

    private void doDoctorBriefInfoQuery(String doctorId) {
        // A null reply leaves the page and mDoctorBriefInfoBean unchanged; a non-null one replaces
        // the bean before any view is touched.
        mDoctorApi.getDoctorBriefInfo(doctorId, new RpcServiceMassCallbackAdapter<DoctorBriefInfoBean>(this) {
            @Override
            public void success(DoctorBriefInfoBean doctorBriefInfoBean) {
                if (doctorBriefInfoBean != null) {
                    mDoctorBriefInfoBean = doctorBriefInfoBean;
                    // Each section hides only when its field is null, so an empty string still
                    // shows the section with empty content.
                    if (doctorBriefInfoBean.introduce == null) {
                        mBriefRl.setVisibility(View.GONE);
                    } else {
                        mBriefRl.setVisibility(View.VISIBLE);
                        mBriefContentTv.setText(doctorBriefInfoBean.introduce);
                    }

                    if (doctorBriefInfoBean.drLabel == null) {
                        mSkillRl.setVisibility(View.GONE);
                    } else {
                        mSkillRl.setVisibility(View.VISIBLE);
                        mSkillContentTv.setText(doctorBriefInfoBean.drLabel);
                    }
                    if (doctorBriefInfoBean.keyword == null) {
                        mAchievementRl.setVisibility(View.GONE);
                    } else {
                        mAchievementRl.setVisibility(View.VISIBLE);
                        mAchievementContentTv.setText(doctorBriefInfoBean.keyword);
                    }

                    // Both dividers hide only when all three sections are hidden; for example, a
                    // null introduce and keyword with a non-null drLabel keeps the skill section
                    // and both dividers visible.
                    if (mSkillRl.getVisibility() != View.VISIBLE && mAchievementRl.getVisibility() != View.VISIBLE && mBriefRl.getVisibility() != View.VISIBLE) {
                        mLine0.setVisibility(View.GONE);
                        mBriefLine.setVisibility(View.GONE);
                    } else {
                        mLine0.setVisibility(View.VISIBLE);
                        mBriefLine.setVisibility(View.VISIBLE);
                    }
                    // The tag, text colour and icon mirror plusService; clickPlusLl checks the
                    // bean itself rather than this tag.
                    if (doctorBriefInfoBean.plusService) {
                        mPlusLl.setTag(true);
                        mPlusTv.setTextColor(getResources().getColor(R.color.gray));
                        mPlusIv.setImageResource(R.drawable.plus_normal);
                    } else {
                        mPlusLl.setTag(false);
                        mPlusIv.setImageResource(R.drawable.plus_disable);
                        mPlusTv.setTextColor(getResources().getColor(R.color.colorCCCCCC));
                    }
                    // Header fields are overwritten only where the reply has a value, so intent
                    // values remain for any the reply lacks.
                    if (doctorBriefInfoBean.headUrl != null)
                        ImagePipelineConfigFactory.disPlayAvatar(mDoctorIconIv,doctorBriefInfoBean.headUrl);
                    if (doctorBriefInfoBean.clinicLevel != null)
                        mDoctorTitleTv.setText(doctorBriefInfoBean.clinicLevel);
                    if (doctorBriefInfoBean.name != null)
                        mDoctorNameTv.setText(doctorBriefInfoBean.name);
                    if (doctorBriefInfoBean.hospitalName != null)
                        mHospitalTv.setText(doctorBriefInfoBean.hospitalName);
                    // A null attention value is treated as not followed.
                    refreshAttentionStatus(doctorBriefInfoBean.attention);
                }
            }
        });
    }

    /**
     * Keeps the label, icon visibility, colour and the attention_ll tag in step; that tag is what
     * clickAttentionLl reads to choose follow or unfollow.
     */
    private void refreshAttentionStatus(Boolean attention) {
        if (attention != null && attention) {
            mAttentionTv.setText("已关注");
            mAttentionIv.setVisibility(View.GONE);
            mAttentionTv.setTextColor(getResources().getColor(R.color.gray));
            mAttentionLl.setTag(true);
        } else {
            mAttentionTv.setText("关注");
            mAttentionIv.setVisibility(View.VISIBLE);
            mAttentionTv.setTextColor(getResources().getColor(R.color.top_bar_color));
            mAttentionLl.setTag(false);
        }
    }

    @Override
    protected void reloadData() {
        // Queries with the intent bean's id, as initOthers does, not with the id from
        // checkDoctorId.
        if (mClinicDoctorBean != null && mClinicDoctorBean.doctorId != null)
            doDoctorBriefInfoQuery(mClinicDoctorBean.doctorId);
    }
}
