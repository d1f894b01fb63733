/*
 * Builds one doctor card page for each entry of doctorList, for use in a ViewPager.
 * instantiateItem inflates the card layout and rebinds this adapter's view fields to it with
 * ButterKnife. It then fills the title, avatar and subtitle, and walks the doctor's
 * baseServiceInfos to set labels, enabled state and click handlers for each service area. The
 * availability fields and the isFriendShow and isFriendDiscount flags gathered in that walk decide
 * at the end whether the two discount badges show. destroyItem removes a page from its container,
 * and the static startFriendSession opens a session from a local record or, on a miss, from a
 * remote lookup.
 */
package com.obribex.children.ui.hospitalize;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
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

import com.obribex.child.tools.InquiryUtils2;
import com.obribex.child.ui.activity.ServiceDetailActivity;
import com.obribex.child.ui.activity.XiaochuanInquiryActivity;
import com.obribex.child.ui.activity.appointment.ChooseAppointmentDateActivity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.manager.SessionManager;
import com.obribex.children.ui.home.Main3Activity;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorTeamDetailsActivity;
import com.obribex.commons.api.DoctorApi;
import com.obribex.commons.database.EBDBManager;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.entity.FriendsCircleDetailModel;
import com.obribex.commons.entity.response.DoctorIndexBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.model.FollowModel;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.CommonShapeTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mingle.headsUp.R;

import java.util.List;

public class AskMyDoctorPagerAdapter extends PagerAdapter {

    /**
     * These view fields are shared by all pages. Each instantiateItem call repoints them at the
     * newest card, so they are valid only for the page being built in that call. The listeners
     * created there capture the per-page doctor and dto, not these fields.
     */
    @BindView(R.id.doctor_header_iv)
    SimpleDraweeView mDoctorHeaderIv;
    @BindView(R.id.my_doctor_tv)
    TextView mMyDoctorTv;
    @BindView(com.obribex.mass.R.id.expert_title_tv)
    TextView mExpertTitleTv;
    @BindView(com.obribex.mass.R.id.expert_service_tv)
    TextView mExpertServiceTv;
    @BindView(com.obribex.mass.R.id.zhixun_desc)
    TextView mZhiXunTv;
    @BindView(com.obribex.mass.R.id.zhixun_layout)
    LinearLayout mZhixunLayout;
    @BindView(com.obribex.mass.R.id.yuyue_desc)
    TextView mYuYueTv;
    @BindView(com.obribex.mass.R.id.yuyue_layout)
    LinearLayout mYuyueLayout;
    @BindView(com.obribex.mass.R.id.penYouQ_tv)
    CommonShapeTextView mPenYouQTv;
    @BindView(com.obribex.mass.R.id.penYouQ_tv1)
    CommonShapeTextView mPenYouQTv1;
    @BindView(com.obribex.mass.R.id.layout_msg_badger)
    TextView mLayoutMsgBadger;
    @BindView(com.obribex.mass.R.id.penYouQ_layout)
    RelativeLayout mPenYouQLayout;
    @BindView(com.obribex.mass.R.id.layout_yuYue_badger)
    TextView mLayoutYouYueBadger;
    @BindView(com.obribex.mass.R.id.layout_zhiXun_badger)
    TextView mLayoutZhiXunBadger;
    @BindView(com.obribex.mass.R.id.zhixun_icon)
    ImageView mZhixunIcon;
    @BindView(com.obribex.mass.R.id.yuyue_icon)
    ImageView mYuyueIcon;
    DoctorApi doctorApi;
    private List<DoctorIndexBean.AskMyDoctorVO> doctorList;
    private Context context;
    private View.OnClickListener clickListener;
    protected FollowModel followModel = new FollowModel(context);
    /**
     * Both flags are fields, not locals. They are reset to true before each page is built.
     */
    private boolean yuYueAvailable = true;
    private boolean zhiXunAvailable = true;

    /**
     * The list is kept by reference and read directly by getCount and instantiateItem, so a caller
     * that changes it must call notifyDataSetChanged.
     */
    public AskMyDoctorPagerAdapter(Context context, DoctorApi doctorApi, List<DoctorIndexBean.AskMyDoctorVO>
            doctorList) {
        this.context = context;
        this.doctorApi = doctorApi;
        this.doctorList = doctorList;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, because instantiateItem returns the view it
        // added.
        return view == object;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no adapter state is saved, so pages are rebuilt from doctorList.
        return null;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // An ImageView page also has its bitmap recycled after removal. The isRecycled check keeps
        // an already recycled bitmap from being recycled twice. Any other View is only removed.
        if (object instanceof ImageView) {
            ImageView img_view = (ImageView) object;
            container.removeView(img_view);

            Drawable drawable = img_view.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        } else if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return doctorList != null ? doctorList.size() : 0;

    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with attachToRoot false leaves adding to the container until the end of this
        // method, after the card is filled.
        View expertView = LayoutInflater.from(context)
                .inflate(com.obribex.mass.R.layout.item_mydoctor, container, false);
        // Binding repoints every @BindView field at this card, so all the field writes below
        // affect only the page being built.
        ButterKnife.bind(this, expertView);
        final DoctorIndexBean.AskMyDoctorVO doctor = doctorList.get(position);
        expertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click target is chosen by an empty check, while the title below uses a null
                // check. An empty but non-null doctorTeamId therefore gets the team title layout
                // but opens doctor details.
                if (TextUtils.isEmpty(doctor.doctorTeamId)) {
                    DoctorDetailsActivity.startDoctorDetail(context, doctor.doctorId);
                } else {
                    DoctorTeamDetailsActivity.open(context, doctor.doctorTeamId);
                }
            }
        });
        // The doctor record travels with the view as its tag.
        expertView.setTag(doctor);
        // With a team id, the title is doctorName alone and mMyDoctorTv is shown. Without one,
        // doctorName and clinicLevel are joined with no separator, each skipped when empty, so
        // both empty gives an empty title.
        if (doctor.doctorTeamId != null) {

            mExpertTitleTv.setText(doctor.doctorName != null
                    ? doctor.doctorName : "");
            mMyDoctorTv.setVisibility(View.VISIBLE);
        } else {
            mMyDoctorTv.setVisibility(View.GONE);
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(doctor.doctorName)) {
                builder.append(doctor.doctorName);
            }
            if (!TextUtils.isEmpty(doctor.clinicLevel)) {
                builder.append(doctor.clinicLevel);
            }
            mExpertTitleTv.setText(!TextUtils.isEmpty(builder.toString()) ? builder
                    .toString() : "");
        }
        String headUrl = doctor.headUrl;
        if (!TextUtils.isEmpty(headUrl)) {
            ImagePipelineConfigFactory.disPlayAvatar(mDoctorHeaderIv, headUrl);
        } else {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(mDoctorHeaderIv);
        }
        // relationType 1 shows servicePackageEndDate after a fixed prefix; every other value shows
        // hospitalName.
        if (doctor.relationType == 1) {
            mExpertServiceTv.setText("朋友圈有效期至" + doctor.servicePackageEndDate);
        } else {
            mExpertServiceTv.setText(doctor.hospitalName);
        }
        yuYueAvailable = true;
        zhiXunAvailable = true;
        // These two locals start false and are set only in the serviceClass 22 branch, so a doctor
        // without such an entry never shows discount badges.
        boolean isFriendShow = false;
        boolean isFriendDiscount = false;
        // baseServiceInfos is iterated directly and must be non-null. Entries are dispatched on
        // serviceClass 0, 11 and 22, and other values are ignored. If a class appears twice, the
        // later entry's labels and listener replace the earlier one's.
        for (final DoctorIndexBean.DoctorServiceBaseOpenInfoForUserDTO dto : doctor
                .baseServiceInfos) {
            if (dto.serviceClass == 0) {
                mZhixunLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap acts under the same three conditions that enable the label, so a
                        // disabled area does nothing. The name passed is doctorTeamName when a
                        // team id exists, else doctorName.
                        if (dto.doingStatus == 1
                                || dto.remainNum > 0 || dto.serviceOpenStatus == 1) {
                            InquiryUtils2.createInquiryForId(context, doctor.doctorId, doctor.doctorTeamId ==
                                            null ? doctor.doctorName : doctor.doctorTeamName,
                                    doctor.doctorTeamId, null, doctor.headUrl);
                        }
                    }
                });
                // Label priority is doingStatus 1, then remainNum above zero, then
                // serviceOpenStatus 1. Only when none holds is the area disabled and
                // zhiXunAvailable cleared. Example: remainNum 3 with serviceOpenStatus 1 shows the
                // count text with 3, not the price.
                if (dto.doingStatus == 1) {
                    mZhiXunTv.setEnabled(true);
                    mZhixunIcon.setEnabled(true);
                    mZhiXunTv.setText("咨询 进行中");
                    zhiXunAvailable = true;
                } else if (dto.remainNum > 0) {
                    mZhiXunTv.setEnabled(true);
                    mZhixunIcon.setEnabled(true);
                    mZhiXunTv.setText("咨询 剩" + dto.remainNum +
                            "次");
                    zhiXunAvailable = true;
                } else if (dto.serviceOpenStatus == 1) {
                    mZhixunIcon.setEnabled(true);
                    mZhiXunTv.setEnabled(true);
                    // The price is cast to int, which truncates, so 19.9 shows as 19.
                    mZhiXunTv.setText("咨询" + " ¥ " + (int) dto.price);
                    zhiXunAvailable = true;
                } else {
                    mZhixunIcon.setEnabled(false);
                    mZhiXunTv.setEnabled(false);
                    mZhiXunTv.setText("咨询");
                    zhiXunAvailable = false;
                }
            } else if (dto.serviceClass == 11) {
                mYuyueLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dto.doingStatus == 1
                                || dto.remainNum > 0 || dto.serviceOpenStatus == 1) {
                            if (dto.doingStatus == 1) {
                                ((EBBaseActivity) context).showDialog("与该医生正在进行优质就医服务",
                                        "提示", "取消", "再次预约", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        }, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                ChooseAppointmentDateActivity.startActivity(context,
                                                        doctor.doctorId,
                                                        doctor.doctorTeamId,
                                                        doctor.doctorTeamId == null ? doctor.doctorName :
                                                                doctor.doctorTeamName);
                                            }
                                        });
                            } else {
                                ChooseAppointmentDateActivity.startActivity(context,
                                        doctor.doctorId,
                                        doctor.doctorTeamId,
                                        doctor.doctorTeamId == null ? doctor.doctorName :
                                                doctor.doctorTeamName);
                            }
                        }
                    }
                });
                // Unlike the other area, doingStatus does not affect this label. remainNum 0 with
                // doingStatus 1 and serviceOpenStatus 0 shows the disabled plain label and clears
                // yuYueAvailable, yet the click handler above still acts and shows the dialog.
                if (dto.remainNum > 0) {
                    mYuYueTv.setEnabled(true);
                    mYuyueIcon.setEnabled(true);
                    mYuYueTv.setText("预约" + "剩" + dto.remainNum + "次");
                    yuYueAvailable = true;
                } else if (dto.serviceOpenStatus == 1) {
                    mYuYueTv.setEnabled(true);
                    mYuyueIcon.setEnabled(true);
                    mYuYueTv.setText("预约" + " ¥" + (int) dto.price);
                    yuYueAvailable = true;
                } else {
                    mYuyueIcon.setEnabled(false);
                    mYuYueTv.setEnabled(false);
                    mYuYueTv.setText("预约");
                    yuYueAvailable = false;
                }
            } else if (dto.serviceClass == 22) {
                // The layout shows when doingStatus or serviceOpenStatus is 1. The unread badge
                // appears only while doingStatus is 1 and unReadNum is positive: unReadNum 150
                // shows 99 and unReadNum 7 shows 7.
                if (dto.doingStatus == 1 || dto.serviceOpenStatus == 1) {
                    mPenYouQLayout.setVisibility(View.VISIBLE);
                    isFriendShow = true;
                    if (dto.doingStatus == 1) {
                        if (dto.unReadNum > 0) {
                            mLayoutMsgBadger.setVisibility(View.VISIBLE);
                            mLayoutMsgBadger.setText(dto.unReadNum > 99 ? "99" : "" + dto.unReadNum);
                        } else {
                            mLayoutMsgBadger.setVisibility(View.GONE);
                        }
                    } else {
                        mLayoutMsgBadger.setVisibility(View.GONE);
                    }
                    if (doctor.friendsCircleDiscount != null) {
                        // A discount counts only in the half-open range from 0 up to 1: 0.8
                        // qualifies, while 1, a negative value or null does not.
                        if (doctor.friendsCircleDiscount >= 0 && doctor.friendsCircleDiscount < 1) {
                            isFriendDiscount =
                                    true;
                        } else {
                            isFriendDiscount = false;
                        }
                    } else {
                        isFriendDiscount = false;
                    }
                } else {
                    mPenYouQLayout.setVisibility(View.GONE);
                }
                // The listener is attached even when the layout is hidden. The statistic event is
                // logged on every tap, whichever branch runs.
                mPenYouQLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dto.doingStatus == 1) {

                            // With a team id, null replaces the doctor id and the team id is
                            // passed; without one, only doctorId is passed. The Main3Activity flag
                            // is set only when the adapter's context is that activity.
                            XiaochuanInquiryActivity.loadSessionFormDB(context, doctor.doctorTeamId ==
                                            null ? doctor.doctorId :
                                            null,
                                    doctor.doctorTeamId);
                            if (context instanceof Main3Activity) {
                                ((Main3Activity) context).neddLoadSessionFormDB = true;
                            }
                        } else {
                            ServiceDetailActivity.startActivityFriend(context, doctor.doctorId,
                                    doctor.doctorTeamId, null);
                        }

                        Statistic.onEvent(context, "homeDoctorCardFriendsClick");
                    }
                });
            }
        }

        // Discount badges only show when the friends circle is visible and discounted
        if (!isFriendShow || !isFriendDiscount) {
            mLayoutZhiXunBadger.setVisibility(View.GONE);
            mLayoutYouYueBadger.setVisibility(View.GONE);
        } else {
            // Each badge also needs its area to be available. With no entry for an area, its flag
            // keeps the reset value true, so that area's badge still shows.
            mLayoutZhiXunBadger.setVisibility(zhiXunAvailable ? View.VISIBLE : View.GONE);
            mLayoutYouYueBadger.setVisibility(yuYueAvailable ? View.VISIBLE : View.GONE);
        }

        // Adding the view here and returning it pairs with isViewFromObject and destroyItem, which
        // both treat the view as the page key.
        container.addView(expertView);
        return expertView;
    }

    /**
     * The local database is checked first, and the remote call runs only on a miss. A session
     * found either way is opened through SessionManager. A null remote result, a failed call or a
     * null sessionId each show the same toast.
     */
    public static void startFriendSession(DoctorApi doctorApi, FriendsCircleDetailModel detailModel, Context
            context) {
        if (detailModel.sessionId != null) {
            SessionInfo info = EBDBManager.getInstance(context).getSessionInfoBySId(detailModel.sessionId);
            if (info == null) {
                doctorApi.GetSessionInfoBySessionId(detailModel.sessionId, new RpcServiceMassCallbackAdapter
                        (context) {

                    @Override
                    public void success(Object obj) {
                        onSessionInfo((SessionInfo) obj);
                    }

                    @Override
                    public void onFailed(String endcode, String message) {
                        // The base adapter's failure handling runs before the toast.
                        super.onFailed(endcode, message);
                        ToastUtil.toastShortShow(mContext, "加载数据失败,请重新尝试");
                    }

                    public void onSessionInfo(SessionInfo sessionInfo) {
                        if (sessionInfo != null) {
                            new SessionManager(mContext).startActivity(sessionInfo);
                        } else {
                            ToastUtil.toastShortShow(mContext, "加载数据失败,请重新尝试");
                        }
                    }
                });
            } else {
                new SessionManager(context).startActivity(info);
            }
        } else {
            ToastUtil.toastShortShow(context, "加载数据失败,请重新尝试");
        }
    }
}
