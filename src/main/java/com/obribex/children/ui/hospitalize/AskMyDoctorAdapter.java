/*
 * Feeds a RecyclerView with one card per doctor entry from the list given at construction, all
 * inflated from the same item layout. Binding a card sets the title, subtitle and avatar from the
 * entry. It then resets the consult and appointment slots to a closed state and walks the entry's
 * service list to reopen them, attach their click handlers and show the friends-circle block when
 * that service is running or open. Flags collected during that walk decide whether the two small
 * badges appear. Tapping the card opens a detail screen chosen by doctorClass and doctorTeamId,
 * and the phone slot of a class-1 entry goes through callDoctor.
 */
package com.obribex.children.ui.hospitalize;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.tools.ImecanChatUtils;
import com.obribex.child.tools.InquiryUtils2;
import com.obribex.child.ui.activity.IMecanTeacherDetailActivity;
import com.obribex.child.ui.activity.ServiceDetailActivity;
import com.obribex.child.ui.activity.XiaochuanInquiryActivity;
import com.obribex.child.ui.activity.appointment.ChooseAppointmentDateActivity;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorTeamDetailsActivity;
import com.obribex.commons.entity.response.DoctorIndexBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.widget.CustomDialog;
import com.obribex.mass.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AskMyDoctorAdapter extends RecyclerView.Adapter{

    /**
     * Held by reference, not copied, so changes the caller makes show only after the adapter is
     * notified.
     */
    private List<DoctorIndexBean.AskMyDoctorVO> doctors;
    /**
     * Used to start activities, load drawables and show dialogs. The in-progress appointment path
     * casts it to EBBaseActivity, so it must be such an activity when that tap happens.
     */
    private Context context;
    private LayoutInflater inflater;
    private static final int VIEW_TYPE_PRIMARY = 1;
    private static final int VIEW_TYPE_SECONDARY = 2;

    public AskMyDoctorAdapter(Context context, List<DoctorIndexBean.AskMyDoctorVO> doctors) {
        this.context = context;
        this.doctors = doctors;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * viewType is not consulted: every row uses item_mydoctor and AskViewHolder, which the cast in
     * onBindViewHolder relies on.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        viewHolder = new AskViewHolder(inflater.inflate(R.layout.item_mydoctor, parent, false));
        return viewHolder;
    }

    /**
     * Fills one card from doctors.get(position) in a fixed order: click target, icons, title,
     * avatar, subtitle, service slots, then badges. The badge step reads flags set in the service
     * loop, so it must stay after that loop.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AskViewHolder viewHolder = (AskViewHolder) holder;
        final DoctorIndexBean.AskMyDoctorVO doctor = doctors.get(position);
        final int doctorClass = doctor.doctorClass;

        // Class 1 opens the teacher detail screen by doctorId. Otherwise a null or empty
        // doctorTeamId opens the single doctor's page and a non-empty one opens the team page.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doctorClass==1){
                    IMecanTeacherDetailActivity.startActivity(context,doctor.doctorId);
                }else {
                    if (TextUtils.isEmpty(doctor.doctorTeamId))
                        DoctorDetailsActivity.startDoctorDetail(context, doctor.doctorId);
                    else
                        DoctorTeamDetailsActivity.open(context, doctor.doctorTeamId);
                }
            }
        });
        // The entry is stored as the row's tag, so code that holds only the view can recover it.
        holder.itemView.setTag(doctor);

        // Only doctorClass 1 swaps in the call and private-chat icons here; other rows get the
        // layout's own icons back.
        if (doctorClass==1){
            viewHolder.mZhixunIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.mydoctor_call_enable));
            viewHolder.mYuyueIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.mydoctor_private_chat_enable));
        } else {
            // Restores the drawables captured when the holder was created, undoing class-1 icons
            // left on this holder by an earlier row.
            viewHolder.mZhixunIcon.setImageDrawable(viewHolder.mZhixunDefaultIcon);
            viewHolder.mYuyueIcon.setImageDrawable(viewHolder.mYuyueDefaultIcon);
        }

        // Here any non-null doctorTeamId counts as a team, even an empty one, whereas the click
        // handler above uses TextUtils.isEmpty. A team shows only its name and makes the my-doctor
        // label visible.
        if (doctor.doctorTeamId != null) {//专家团
            viewHolder.mExpertTitleTv.setText(doctor.doctorName != null?doctor.doctorName:"");
            viewHolder.mMyDoctorTv.setVisibility(View.VISIBLE);
        } else {//单个专家
            viewHolder.mMyDoctorTv.setVisibility(View.GONE);
            // For a single doctor the title is the name followed directly by the clinic level with
            // no separator; e.g. name "A" and level "B" give "AB". Either part is skipped when
            // null or empty.
            StringBuilder expertBuffer = new StringBuilder();
            if (!TextUtils.isEmpty(doctor.doctorName)) {
                expertBuffer.append(doctor.doctorName);
            }
            if (!TextUtils.isEmpty(doctor.clinicLevel)) {
                expertBuffer.append(doctor.clinicLevel);
            }
            viewHolder.mExpertTitleTv.setText(!TextUtils.isEmpty(expertBuffer.toString()) ? expertBuffer.toString() : "");
        }

        // With no headUrl the placeholder depends on doctorClass: class 1 gets the teacher default
        // avatar, and others get the pipeline's own default.
        String headUrl = doctor.headUrl;
        if (!TextUtils.isEmpty(headUrl)){
            ImagePipelineConfigFactory.disPlayAvatar(viewHolder.mDoctorHeaderIv, headUrl);
        }else {
            if (doctorClass == 1){
                ImagePipelineConfigFactory.disDefaultPlayAvatar(viewHolder.mDoctorHeaderIv,com.mingle.headsUp.R.drawable.imecan_tea_def_avatar);
            }else {
                ImagePipelineConfigFactory.disDefaultPlayAvatar(viewHolder.mDoctorHeaderIv);
            }
        }

        // endDateType is compared only after the null check, so a missing value falls back to the
        // hospital name instead of failing on unboxing. Type 2 shows the friends-circle expiry
        // text with servicePackageEndDate appended as is.
        if (doctor.endDateType!=null&&doctor.endDateType==2){
            viewHolder.mExpertServiceTv.setText("朋友圈有效期至" + doctor.servicePackageEndDate);
        } else {
            viewHolder.mExpertServiceTv.setText(doctor.hospitalName);

        }

        // Consult and appointment start as true and only a closed service entry lowers them, so a
        // doctor with no such entry still counts as having them. The two friend flags start false
        // and only an open friends-circle entry raises them.
        boolean hasFriendType = false,hasAppointment = true,hasConsult = true,hasFriendEnabled = false;

        // Resets both service slots to disabled with no listener and hides the friends-circle
        // block. The holder may still carry listeners and states from another row, and the loop
        // below reopens only what this entry offers.
        viewHolder.mZhixunLayout.setOnClickListener(null);
        viewHolder.mZhixunIcon.setEnabled(false);
        viewHolder.mZhiXunTv.setEnabled(false);
        viewHolder.mZhiXunTv.setText("未开通");
        viewHolder.mYuyueLayout.setOnClickListener(null);
        viewHolder.mYuyueIcon.setEnabled(false);
        viewHolder.mYuYueTv.setEnabled(false);
        viewHolder.mYuYueTv.setText("未开通");
        viewHolder.mPenYouQLayout.setVisibility(View.GONE);

        // Entries are applied in list order, so when two share a serviceClass the later one
        // decides that slot's text, state and listener.
        for (DoctorIndexBean.DoctorServiceBaseOpenInfoForUserDTO dto : doctor.baseServiceInfos) {
            // For class 1, serviceClass 0 turns the consult slot into private chat and 11 turns
            // the appointment slot into a phone call. The continue skips the normal handling for
            // these two, while 22 and any other class still fall through.
            if (doctorClass == 1) {//智能体
                if (dto.serviceClass == 0) {
                    viewHolder.mZhiXunTv.setText("私聊");
                    viewHolder.mZhiXunTv.setEnabled(true);
                    viewHolder.mZhixunLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImecanChatUtils mImecanChatUtils = new ImecanChatUtils(AskMyDoctorAdapter.this.context, doctor.headUrl, doctor.doctorName, doctor.doctorId);
                            mImecanChatUtils.createChat();
                        }
                    });
                    continue;
                } else if (dto.serviceClass == 11) {
                    viewHolder.mYuYueTv.setText("电话咨询");
                    viewHolder.mYuYueTv.setEnabled(true);
                    viewHolder.mYuyueLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Goes through the confirmation dialog in callDoctor rather than
                            // dialing at once.
                            callDoctor(doctor.doctorName, doctor.mobile);
                        }
                    });
                    continue;
                }
            }
            // other service classes of an IMecan teacher are handled like a normal doctor's
            if (dto.serviceClass == 0) {

                viewHolder.mZhixunLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is attached even when the slot ends up closed, so it
                        // repeats the open test, and a tap does nothing unless the service is in
                        // progress, has uses left or is open. The title passed is the team name
                        // for a team and the doctor name otherwise.
                        if (dto.doingStatus == 1 || dto.remainNum > 0 || dto.serviceOpenStatus == 1) {
                            InquiryUtils2.createInquiryForId(context, doctor.doctorId,doctor.doctorTeamId == null?doctor.doctorName:doctor.doctorTeamName, doctor.doctorTeamId, null, doctor.headUrl);
                        }
                    }
                });

                // Priority is in progress, then remaining uses, then open for sale. E.g.
                // doingStatus 0 with remainNum 2 shows the remaining text with 2. remainNum 0 with
                // serviceOpenStatus 1 and price 39.9 shows the price text with 39, since the int
                // cast drops the fraction.
                if (dto.doingStatus == 1) {
                    viewHolder.mZhiXunTv.setEnabled(true);
                    viewHolder.mZhixunIcon.setEnabled(true);
                    viewHolder.mZhiXunTv.setText("进行中");
                    hasConsult = true;
                } else if (dto.remainNum > 0) {
                    viewHolder.mZhiXunTv.setEnabled(true);
                    viewHolder.mZhixunIcon.setEnabled(true);
                    viewHolder.mZhiXunTv.setText("剩" + dto.remainNum + "次");
                    hasConsult = true;
                } else if (dto.serviceOpenStatus == 1) {
                    viewHolder.mZhixunIcon.setEnabled(true);
                    viewHolder.mZhiXunTv.setEnabled(true);
                    viewHolder.mZhiXunTv.setText("咨询 ¥ " + (int)dto.price);
                    hasConsult = true;
                } else {
                    viewHolder.mZhixunIcon.setEnabled(false);
                    viewHolder.mZhiXunTv.setEnabled(false);
                    viewHolder.mZhiXunTv.setText("未开通");
                    hasConsult = false;
                }
            } else if (dto.serviceClass == 11) {
                viewHolder.mYuyueLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the same open test as the consult slot. When the service is already
                        // in progress the user confirms in a dialog before the date picker opens;
                        // otherwise the picker opens directly.
                        if (dto.doingStatus == 1 || dto.remainNum > 0 || dto.serviceOpenStatus == 1) {
                            if (dto.doingStatus == 1) {
                                ((EBBaseActivity) context).showDialog("与该医生正在进行优质就医服务", "提示", "取消", "再次预约",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                ChooseAppointmentDateActivity.startActivity(context, doctor.doctorId,doctor.doctorTeamId,doctor.doctorTeamId == null?doctor.doctorName:doctor.doctorTeamName);
                                            }
                                        });
                            } else {
                                ChooseAppointmentDateActivity.startActivity(context, doctor.doctorId,doctor.doctorTeamId,doctor.doctorTeamId == null?doctor.doctorName:doctor.doctorTeamName);
                            }
                        }
                    }
                });

                // Unlike the consult slot, doingStatus alone does not enable this slot: it needs
                // remaining uses or an open service. A tap still reaches the listener's
                // in-progress branch either way.
                if (dto.remainNum > 0) {
                    viewHolder.mYuYueTv.setEnabled(true);
                    viewHolder.mYuyueIcon.setEnabled(true);
                    viewHolder.mYuYueTv.setText("剩" + dto.remainNum + "次");
                    hasAppointment = true;
                } else if (dto.serviceOpenStatus == 1) {
                    viewHolder.mYuYueTv.setEnabled(true);
                    viewHolder.mYuyueIcon.setEnabled(true);
                    viewHolder.mYuYueTv.setText("预约 ¥" + (int)dto.price);
                    hasAppointment = true;
                } else {
                    viewHolder.mYuyueIcon.setEnabled(false);
                    viewHolder.mYuYueTv.setEnabled(false);
                    viewHolder.mYuYueTv.setText("未开通");
                    hasAppointment = false;
                }
            } else if (dto.serviceClass == 22) {
                // The block appears when the service is in progress or open. The unread dot shows
                // only when the service is in progress and unReadNum is above zero.
                if (dto.doingStatus == 1 || dto.serviceOpenStatus == 1){
                    viewHolder.mPenYouQLayout.setVisibility(View.VISIBLE);
                    if (dto.doingStatus == 1){
                        if (dto.unReadNum > 0){
                            viewHolder.mLayoutMsgBadger.setVisibility(View.VISIBLE);
                        }else {
                            viewHolder.mLayoutMsgBadger.setVisibility(View.GONE);
                        }
                    }else {
                        viewHolder.mLayoutMsgBadger.setVisibility(View.GONE);
                    }
                    hasFriendType = true;
                    // Badges later need a discount from 0 inclusive to 1 exclusive; e.g. 0.8
                    // enables them, while 1.0 or a null discount does not.
                    if (doctor.friendsCircleDiscount != null) {
                        if (doctor.friendsCircleDiscount >= 0d && doctor.friendsCircleDiscount < 1d) {
                            hasFriendEnabled = true;
                        }else hasFriendEnabled = false;
                    }else hasFriendEnabled = false;
                }else {
                    viewHolder.mPenYouQLayout.setVisibility(View.GONE);
                }
                viewHolder.mPenYouQLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In progress opens the stored session: class 1 by doctorId with the extra
                        // argument 1, and others by doctor id for a single doctor or by team id
                        // for a team. Otherwise the friends-circle service page opens. When hosted
                        // by Main3Activity, its neddLoadSessionFormDB flag is also set.
                        if (dto.doingStatus == 1){
                            if (doctorClass == 1){
                                XiaochuanInquiryActivity.loadSessionFormDB(AskMyDoctorAdapter.this.context,doctor.doctorId,null,1);
                            }else {
                                XiaochuanInquiryActivity.loadSessionFormDB(AskMyDoctorAdapter.this.context,doctor.doctorTeamId == null?doctor.doctorId:null,doctor.doctorTeamId);
                            }
                            if (AskMyDoctorAdapter.this.context instanceof Main3Activity) {
                                ((Main3Activity) AskMyDoctorAdapter.this.context).neddLoadSessionFormDB=true;
                            }
                        }else {
                            ServiceDetailActivity.startActivityFriend(AskMyDoctorAdapter.this.context, doctor.doctorId,doctor.doctorTeamId,null);
                        }
                        // Hides the unread dot on this view only; a later bind shows it again if
                        // the entry is still in progress with unReadNum above zero.
                        if (viewHolder.mLayoutMsgBadger.getVisibility() == View.VISIBLE)
                            viewHolder.mLayoutMsgBadger.setVisibility(View.GONE);
                        Statistic.onEvent(AskMyDoctorAdapter.this.context, "homeDoctorCardFriendsClick");
                    }
                });
            }
        }

        // Both badges need an open friends-circle entry with a discount in range. After that, each
        // badge follows its own slot flag; e.g. with hasConsult true and hasAppointment false,
        // only the consult badge shows.
        if (!hasFriendType||!hasFriendEnabled) {
            viewHolder.mLayoutZhiXunBadger.setVisibility(View.GONE);
            viewHolder.mLayoutYouYueBadger.setVisibility(View.GONE);
        }else {
            viewHolder.mLayoutZhiXunBadger.setVisibility(hasConsult?View.VISIBLE:View.GONE);
            viewHolder.mLayoutYouYueBadger.setVisibility(hasAppointment?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }

    /**
     * Every position reports type 1, so all rows share one pool of holders.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Shows a confirmation dialog with the name and number. The first button starts the dialer
     * only when mobile is not empty, and the second button's listener does nothing.
     */
    private void callDoctor(String doctorName, final String mobile) {

        CustomDialog.showDialog(context, "提示", "您即将拨打健康师" + doctorName + "的电话\n" + mobile, "立即拨打", "取消", false, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mobile)) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri uri = Uri.parse("tel:" + mobile);
                    intent.setData(uri);
                    // setAction replaces ACTION_CALL, so the started intent is ACTION_DIAL, which
                    // opens the dialer with the tel: number filled in rather than placing the
                    // call.
                    intent.setAction(Intent.ACTION_DIAL);
                    context.startActivity(intent);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Row holder whose bound fields are filled from inside its constructor. The two Drawable
     * fields are not bound; they are read from the icons right after binding.
     */
    class AskViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.expert_title_tv)
        TextView mExpertTitleTv;
        @BindView(R.id.expert_service_tv)
        TextView mExpertServiceTv;
        @BindView(R.id.zhixun_desc)
        TextView mZhiXunTv;
        @BindView(R.id.zhixun_layout)
        LinearLayout mZhixunLayout;
        @BindView(R.id.yuyue_desc)
        TextView mYuYueTv;
        @BindView(R.id.yuyue_layout)
        LinearLayout mYuyueLayout;
        @BindView(R.id.penYouQ_tv)
        SimpleDraweeView mPenYouQTv;
        @BindView(R.id.layout_msg_badger)
        View mLayoutMsgBadger;
        @BindView(R.id.penYouQ_layout)
        RelativeLayout mPenYouQLayout;
        @BindView(com.mingle.headsUp.R.id.doctor_header_iv)
        SimpleDraweeView mDoctorHeaderIv;
        @BindView(com.mingle.headsUp.R.id.my_doctor_tv)
        TextView mMyDoctorTv;
        @BindView(R.id.layout_yuYue_badger)
        TextView mLayoutYouYueBadger;
        @BindView(R.id.layout_zhiXun_badger)
        TextView mLayoutZhiXunBadger;
        @BindView(R.id.zhixun_icon)
        ImageView mZhixunIcon;
        @BindView(R.id.yuyue_icon)
        ImageView mYuyueIcon;
        Drawable mZhixunDefaultIcon;
        Drawable mYuyueDefaultIcon;

        public AskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Captured before any bind changes the icons, so these hold the layout's own drawables
            // for rows that are not class 1.
            mZhixunDefaultIcon = mZhixunIcon.getDrawable();
            mYuyueDefaultIcon = mYuyueIcon.getDrawable();
        }
    }
}
