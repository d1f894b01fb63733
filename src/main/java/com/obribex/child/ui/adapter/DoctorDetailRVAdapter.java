/*
 * Feeds a RecyclerView that lays out one doctor's detail screen as a fixed sequence of sections:
 * service tiles, introduction, outpatient scheduling, home-doctor package, daily voice notes and
 * recent posts. The item count and each position's view type come from two flags, mHasHeaderView
 * and showOther, and each type picks a layout and a bind method. The bind methods all read the
 * single DoctorDetail held in mObject and find services in its base-open list by service class
 * through getServiceInfo. Clicks that need an account go through checkLogin first, and clicks from
 * nested adapters are forwarded through onClick to the listener set by setOnClickListener.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.tools.InquiryUtils2;
import com.obribex.child.ui.activity.CallServiceActivity;
import com.obribex.child.ui.activity.CommentActivity;
import com.obribex.child.ui.activity.ServiceDetailActivity;
import com.obribex.child.ui.activity.XiaochuanInquiryActivity;
import com.obribex.child.ui.activity.rehabilitation.RehabilitationListActivity;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.commons.adapter3.EBRecyclerViewAdapter;
import com.obribex.commons.common.adapter.CommonRecyclerViewAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.MediaVO;
import com.obribex.commons.entity.TodayDoctorVoiceDTO;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.manager.FullyGridLayoutManager;
import com.obribex.commons.manager.FullyLinearLayoutManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.widget.ConfirmDialog;
import com.obribex.commons.widget.ExpandTextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The view-type constants are distinct values, so inflaterResource and bindViewHolderToView can
 * switch on them; their order in the list is fixed by getItemViewType, not by their numeric
 * values.
 */
public class DoctorDetailRVAdapter extends CommonRecyclerViewAdapter<DoctorDetail> {
    /**
     * Defaults to true, so the first constructor yields the full section list when there is no
     * header.
     */
    private boolean showOther = true;
    private final int SERVICE_TYPE = 0x1000;
    private final int INTRODUCE_TYPE = 0x2000;
    private final int TREATMENT_TYPE = 0x4000;
    private final int HOME_DOCTOR_TYPE = 0x8000;
    private final int TODAY_VOICE_TYPE = 0x10000;
    private final int DYNAMIC_STATE_TYPE = 0x3000;
    /**
     * Built on the first bind that has schedule days and then reused; the day-tab click handlers
     * refill it with the chosen day's slots.
     */
    private ScheduleAppointRVAdapter mScheduleAppointRVAdapter;
    private ApproveRVAdapter mApproveRVAdapter;
    private View.OnClickListener mOnClickListener;
    private DoctorDetail doctorDetail;
    /**
     * The currently selected day tab in the schedule strip, so that choosing another day can clear
     * the old selection.
     */
    private View mSelectedView;
    /**
     * Passed on to the inquiry flow and to the friends-service detail screen when those tiles are
     * tapped.
     */
    private VoucherInfo mVoucherInfo;
    /**
     * The item height saved just before the home-doctor row is collapsed to zero, so that
     * restoreItemViewHeight can put it back; null until a collapse has happened.
     */
    private Integer mItemViewHeight;

    /**
     * Leaves showOther at its default of true.
     */
    public DoctorDetailRVAdapter(Context context, DoctorDetail object, boolean hasHeaderView, VoucherInfo voucherInfo) {
        super(object, context);
        mHasHeaderView = hasHeaderView;
        mVoucherInfo = voucherInfo;
    }

    public DoctorDetailRVAdapter(Context context, DoctorDetail object, boolean hasHeaderView, VoucherInfo voucherInfo, boolean showOther) {
        super(object, context);
        this.doctorDetail = object;
        this.mHasHeaderView = hasHeaderView;
        this.mVoucherInfo = voucherInfo;
        this.showOther = showOther;
    }

    /**
     * The listener gets appointment-button taps and every click forwarded by onClick from the
     * child adapters.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        // Example: with a header and a detail object there are 1 + 5 = 6 rows; with no header but
        // showOther there are 5; a null detail gives 0 in both cases; with neither flag there are
        // always 3 rows, even when mObject is null, which is why some bind branches check mObject
        // first.
        return mHasHeaderView || showOther ? mObject != null ? (mHasHeaderView ? 1 : 0) + 5 : 0 : 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The condition reduces to mHasHeaderView || showOther, the same test getItemCount uses,
        // so both methods agree on which of the two layouts is in force.
        if ((!mHasHeaderView && showOther) || mHasHeaderView) {
            if (mHasHeaderView && position == 0)
                return SERVICE_TYPE;
            // Without a header the position is shifted by one, so position 0 maps to case 1 and
            // the service section is skipped; e.g. position 4 becomes case 5, the dynamic section.
            switch (mHasHeaderView ? position : position + 1) {
                case 1:
                    return INTRODUCE_TYPE;
                case 2:
                    return TREATMENT_TYPE;
                case 3:
                    return HOME_DOCTOR_TYPE;
                case 4:
                    return TODAY_VOICE_TYPE;
                case 5:
                    return DYNAMIC_STATE_TYPE;
            }
        } else {
            // The short layout with neither flag keeps only introduction, daily voice and
            // dynamics, matching the count of 3.
            switch (position) {
                case 0:
                    return INTRODUCE_TYPE;
                case 1:
                    return TODAY_VOICE_TYPE;
                case 2:
                    return DYNAMIC_STATE_TYPE;
            }
        }
        // Reached only for a position past the end of the chosen list; inflaterResource then falls
        // back to the introduction layout.
        return -1;
    }

    @Override
    protected int inflaterResource(int viewType) {
        // The introduction layout is the default, so INTRODUCE_TYPE and any unknown type,
        // including -1, both inflate it.
        int layoutId = R.layout.item_doctor_introduction;
        switch (viewType) {
            case SERVICE_TYPE:
                layoutId = R.layout.item_doctor_detail_service_layout;
                break;
            case INTRODUCE_TYPE:
                break;
            case TREATMENT_TYPE:
                layoutId = R.layout.item_medical_treatment;
                break;
            case HOME_DOCTOR_TYPE:
                layoutId = R.layout.item_home_doctor_layout;
                break;
            case TODAY_VOICE_TYPE:
                layoutId = R.layout.item_doctor_today_voice_layout;
                break;
            case DYNAMIC_STATE_TYPE:
                layoutId = R.layout.item_doctor_dynamic_layout;
                break;
        }
        return layoutId;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, int position) {
        // Service, treatment and home-doctor binders handle a null mObject themselves, since
        // getServiceInfo returns null for it; the other three need the guards below.
        switch (getItemViewType(position)) {
            case SERVICE_TYPE:
                bindServiceViewHolder(holder);
                break;
            case INTRODUCE_TYPE:
                if (mObject != null)
                    bindIntroduceViewHolder(holder);
                break;
            case TREATMENT_TYPE:
                bindTreatmentViewHolder(holder);
                break;
            case HOME_DOCTOR_TYPE:
                bindHomeDoctorViewHolder(holder);
                break;
            case TODAY_VOICE_TYPE:
                if (mObject != null)
                    bindDoctorTodayVoiceViewHolder(holder);
                break;
            case DYNAMIC_STATE_TYPE:
                if (mObject != null) {
                    bindDynamicStateViewHolder(holder);
                }
                break;
        }
    }

    /**
     * Fills three tiles (inquiry, friends, call), each with the same three states: in progress
     * (doingStatus 1), open or with sessions left, or not opened, where the tile is greyed, shows
     * the closed icon and gets no click listener. Each open tile records a flag used by the
     * strike-through step at the end.
     */
    private void bindServiceViewHolder(RVViewHolder holder) {
        boolean hasDiscount = false;
        DoctorDetail.DoctorServiceBaseOpenInfoForUserVO inquiryOpenForUserVO = getInquiryServiceInfo();
        boolean inquiryOpen = false;
        if (null != inquiryOpenForUserVO) {
            holder.setTextViewText(R.id.inquiry_title_tv, inquiryOpenForUserVO.servicePackageName);
            if (inquiryOpenForUserVO.doingStatus == 1) {
                // hasDiscount is overwritten by each later tile that is open, so the call tile's
                // result, when that tile is open, replaces the inquiry's.
                hasDiscount = !TextUtils.isEmpty(inquiryOpenForUserVO.originalPrice);
                holder.setTextViewText(R.id.inquiry_service_price_tv, "进行中");
                holder.displayImageView(R.id.inquiry_iv, inquiryOpenForUserVO.serviceOpenIconUrl, mContext);
                holder.setOnClickListener(R.id.inquiry_rl, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkLogin()) {
                            Statistic.onEvent(mContext, "doctorConsultClick");
                            InquiryUtils2.createInquiryForId(mContext, mObject.doctorId, mObject.doctorName, null, mObject.recoveryPlanStreamFormId, mObject.headUrl, mVoucherInfo);
                        }
                    }
                });
                inquiryOpen = true;
            } else {
                if (inquiryOpenForUserVO.remainNum > 0 || inquiryOpenForUserVO.serviceOpenStatus == 1) {
                    hasDiscount = !TextUtils.isEmpty(inquiryOpenForUserVO.originalPrice);
                    // Remaining sessions take priority over the price: e.g. remainNum 2 shows the
                    // count label with 2, while remainNum 0 with serviceOpenStatus 1 shows
                    // serviceDiscountPrices.
                    holder.setTextViewText(R.id.inquiry_service_price_tv, inquiryOpenForUserVO.remainNum > 0 ? "剩余" + inquiryOpenForUserVO.remainNum + "次" : inquiryOpenForUserVO.serviceDiscountPrices);
                    holder.displayImageView(R.id.inquiry_iv, inquiryOpenForUserVO.serviceOpenIconUrl, mContext);
                    holder.setOnClickListener(R.id.inquiry_rl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkLogin()) {
                                Statistic.onEvent(mContext, "doctorConsultClick");
                                InquiryUtils2.createInquiryForId(mContext, mObject.doctorId, mObject.doctorName, null, mObject.recoveryPlanStreamFormId, mObject.headUrl, mVoucherInfo);
                            }
                        }
                    });
                    inquiryOpen = true;
                } else {
                    holder.setTextViewText(R.id.inquiry_service_price_tv, "未开通");
                    ((TextView)holder.itemView.findViewById(R.id.inquiry_service_price_tv)).setTextColor(mContext.getResources().getColor(R.color.st_black_iii_color));
                    ((TextView)holder.itemView.findViewById(R.id.inquiry_title_tv)).setTextColor(mContext.getResources().getColor(R.color.st_black_iii_color));
                    holder.displayImageView(R.id.inquiry_iv, inquiryOpenForUserVO.serviceClosedIconUrl, mContext);
                }
            }
        }

        boolean friendsOpen = false;
        DoctorDetail.DoctorServiceBaseOpenInfoForUserVO friendsOpenInfo = getFriendsServiceInfo();
        if (null != friendsOpenInfo) {
            holder.setTextViewText(R.id.moments_title_tv, friendsOpenInfo.servicePackageName);
            // Unlike the other two tiles, the friends tile takes no part in hasDiscount, and only
            // its in-progress state sets friendsOpen.
            if (friendsOpenInfo.doingStatus == 1) {
                holder.setTextViewText(R.id.moments_service_price_tv, "进行中");
                holder.displayImageView(R.id.moments_iv, friendsOpenInfo.serviceOpenIconUrl, mContext);
                holder.setOnClickListener(R.id.moments_rl, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkLogin()) {
                            Statistic.onEvent(mContext, "doctorConsultClick");
                            XiaochuanInquiryActivity.loadSessionFormDB(mContext, mObject.doctorId, null);
                        }
                    }
                });
                friendsOpen = true;
            } else {
                if (friendsOpenInfo.serviceOpenStatus == 1) {
                    holder.setTextViewText(R.id.moments_service_price_tv, friendsOpenInfo.serviceDiscountPrices);
                    holder.displayImageView(R.id.moments_iv, friendsOpenInfo.serviceOpenIconUrl, mContext);
                    holder.setOnClickListener(R.id.moments_rl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkLogin()) {
                                Statistic.onEvent(mContext, "doctorFriendsClick");
                                ServiceDetailActivity.startActivityFriend(mContext, mObject.doctorId, null, mVoucherInfo);
                            }
                        }
                    });
                } else {
                    holder.setTextViewText(R.id.moments_service_price_tv, "未开通");
                    ((TextView)holder.itemView.findViewById(R.id.moments_title_tv)).setTextColor(mContext.getResources().getColor(R.color.st_black_iii_color));
                    ((TextView)holder.itemView.findViewById(R.id.moments_service_price_tv)).setTextColor(mContext.getResources().getColor(R.color.st_black_iii_color));
                    holder.displayImageView(R.id.moments_iv, friendsOpenInfo.serviceClosedIconUrl, mContext);
                }
            }
        }

        boolean callOpen = false;
        DoctorDetail.DoctorServiceBaseOpenInfoForUserVO callServiceInfo = getCallServiceInfo();
        if (null != callServiceInfo) {
            holder.setTextViewText(R.id.call_title_tv, callServiceInfo.servicePackageName);
            if (callServiceInfo.doingStatus == 1) {
                // For the call tile a discount also needs the original price to differ from the
                // discount price; an equal pair counts as no discount.
                hasDiscount = !TextUtils.isEmpty(callServiceInfo.originalPrice) && !callServiceInfo.originalPrice.equals(callServiceInfo.serviceDiscountPrices);
                holder.setTextViewText(R.id.call_service_price_tv, "进行中");
                holder.displayImageView(R.id.call_iv, callServiceInfo.serviceOpenIconUrl, mContext);
                holder.setOnClickListener(R.id.call_rl, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkLogin()) {
                            Statistic.onEvent(mContext, "doctorConsultClick");
                            // Since a call is already in progress, the purchase screen opens only
                            // after the user confirms this dialog.
                            ConfirmDialog.showDialog(mContext, "提示", "您的电话咨询正在进行中，确认还要购买一次电话咨询吗？", "确定", "取消", false, true,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            CallServiceActivity.startActivity(mContext, mObject.doctorId, null);
                                        }
                                    }
                            );
                        }
                    }
                });
                callOpen = true;
            } else {
                if (callServiceInfo.remainNum > 0 || callServiceInfo.serviceOpenStatus == 1) {
                    hasDiscount = !TextUtils.isEmpty(callServiceInfo.originalPrice) && !callServiceInfo.originalPrice.equals(callServiceInfo.serviceDiscountPrices);
                    holder.setTextViewText(R.id.call_service_price_tv, callServiceInfo.serviceDiscountPrices);
                    holder.displayImageView(R.id.call_iv, callServiceInfo.serviceOpenIconUrl, mContext);
                    holder.setOnClickListener(R.id.call_rl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkLogin()) {
                                CallServiceActivity.startActivity(mContext, mObject.doctorId, null);
                            }
                        }
                    });
                    callOpen = true;
                } else {
                    holder.setTextViewText(R.id.call_service_price_tv, "未开通");
                    ((TextView)holder.itemView.findViewById(R.id.call_title_tv)).setTextColor(mContext.getResources().getColor(R.color.st_black_iii_color));
                    ((TextView)holder.itemView.findViewById(R.id.call_service_price_tv)).setTextColor(mContext.getResources().getColor(R.color.st_black_iii_color));
                    holder.displayImageView(R.id.call_iv, callServiceInfo.serviceClosedIconUrl, mContext);
                }
            }
        }

        // Original prices get struck through only when some tile reported a discount and the
        // friends service is in progress; each tile then also needs non-empty original and
        // discount prices that differ.
        if (hasDiscount && friendsOpen) {
            if (callOpen && !TextUtils.isEmpty(getCallServiceInfo().serviceOriginalPrices) && !TextUtils.isEmpty(getCallServiceInfo().serviceDiscountPrices) && !getCallServiceInfo().serviceOriginalPrices.equals(getCallServiceInfo().serviceDiscountPrices)) {
                holder.setViewVisible(R.id.call_discount, true);
                holder.setViewVisible(R.id.call_origin_price, true);
                String originText = getCallServiceInfo().serviceOriginalPrices;
                TextView tv = (TextView) holder.findTargetView(R.id.call_origin_price);
                SpannableString ss = new SpannableString(originText);
                StrikethroughSpan span = new StrikethroughSpan();
                // The span runs from 0 to the full string length, so the whole original price is
                // struck through, e.g. all 3 characters of a 3-character price.
                ss.setSpan(span, 0, originText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(ss);
                holder.setViewVisible(R.id.firend_origin_price, true);
            }
            if (inquiryOpen && !TextUtils.isEmpty(getInquiryServiceInfo().serviceOriginalPrices) && !TextUtils.isEmpty(getInquiryServiceInfo().serviceDiscountPrices) && !getInquiryServiceInfo().serviceOriginalPrices.equals(getInquiryServiceInfo().serviceDiscountPrices)) {
                holder.setViewVisible(R.id.inquiry_discount, true);
                holder.setViewVisible(R.id.inquiry_origin_price, true);
                String originText = getInquiryServiceInfo().serviceOriginalPrices;
                TextView tv = (TextView) holder.findTargetView(R.id.inquiry_origin_price);
                SpannableString ss = new SpannableString(originText);
                StrikethroughSpan span = new StrikethroughSpan();
                ss.setSpan(span, 0, originText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(ss);
                holder.setViewVisible(R.id.firend_origin_price, true);
            }
        }
    }

    /**
     * Shows up to five doctor labels, the expandable introduction text and a three-column grid of
     * approval labels.
     */
    private void bindIntroduceViewHolder(RVViewHolder holder) {
        String lineStr = mObject.drLabel;
        if (!TextUtils.isEmpty(lineStr)) {
            int[] ids = {R.id.line1, R.id.line2, R.id.line3, R.id.line4, R.id.line5};
            holder.setViewVisible(R.id.line_ll, View.VISIBLE);
            // All five label views are hidden first so that a recycled row does not keep labels
            // from an earlier bind.
            holder.setViewVisible(R.id.line1, View.GONE);
            holder.setViewVisible(R.id.line2, View.GONE);
            holder.setViewVisible(R.id.line3, View.GONE);
            holder.setViewVisible(R.id.line4, View.GONE);
            holder.setViewVisible(R.id.line5, View.GONE);
            // Labels are split on single spaces; e.g. "A B C" fills line1 to line3 and leaves
            // line4 and line5 hidden.
            String[] lions = lineStr.split(" ");
            // only as many labels as there are label views
            for (int i = 0; i < lions.length && i < ids.length; i++) {
                holder.setTextViewText(ids[i], lions[i]);
                holder.setViewVisible(ids[i], View.VISIBLE);
            }
        } else {
            holder.setViewVisible(R.id.line_ll, View.GONE);
        }
        final CheckBox cb = (CheckBox) holder.findTargetView(R.id.introduce_cb);
        final ExpandTextView contentView = (ExpandTextView) holder.findTargetView(R.id.notice_tv);
        if (null != contentView && (!TextUtils.isEmpty(mObject.introduce))) {
            contentView.setText(mObject.introduce);
            // The checkbox and the text share one toggle: a checkbox tap calls the text view's own
            // click listener, and the text view's expand-state callback sets the checkbox to
            // match.
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contentView.getmOnClickListener().onClick();
                }
            });
            contentView.setmOnClickListener(new ExpandTextView.OnClickListener() {
                @Override
                public void onClick() {
                    contentView.onClick(contentView);
                }

                @Override
                public void onAnimationUpdate() {
                }

                @Override
                public void onExpandStateChange(boolean isExpand) {
                    cb.setChecked(isExpand);
                }

                @Override
                public void onClickableStateChange(boolean clickable) {
                }
            });
        } else {
            // With no introduction the toggle is hidden but still takes its space, and placeholder
            // text is shown.
            if (null != cb)
                cb.setVisibility(View.INVISIBLE);
            if (null != contentView)
                contentView.setText("暂无简介");
        }
        RecyclerView recyclerView = (RecyclerView) holder.findTargetView(R.id.praise_recycler_view);
        recyclerView.setVisibility(View.VISIBLE);
        // The grid manager and disabled nested scrolling let the inner list size itself to its
        // content inside the outer list.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(mContext, 3));
        recyclerView.setNestedScrollingEnabled(false);
        // The approval adapter is created once; later binds only swap its data through setObject.
        if (mApproveRVAdapter == null) {
            mApproveRVAdapter = new ApproveRVAdapter(mObject.doctorApproveLabelList, mContext);
            // Clicks on approval labels come back to this adapter's onClick and on to
            // mOnClickListener.
            mApproveRVAdapter.setOnClickListener(this);
            recyclerView.setAdapter(mApproveRVAdapter);
        } else {
            mApproveRVAdapter.setObject(mObject.doctorApproveLabelList);
        }
    }

    /**
     * True only when friendsCircleDiscount lies in 0 to 1 inclusive and the friends service is in
     * progress; both the treatment and home-doctor rows use it for their discount badge.
     */
    private boolean hasDiscountTag() {
        return mObject != null && mObject.friendsCircleDiscount >= 0 && mObject.friendsCircleDiscount <= 1 && getFriendsServiceInfo() != null && getFriendsServiceInfo().doingStatus == 1;
    }

    /**
     * Chooses one of three states from the treatment service: a strip of bookable days when the
     * detail has appointment days, a manual appointment button when the service is open or has
     * sessions left, or a no-schedule notice. With no treatment service entry the row keeps
     * whatever it showed before.
     */
    private void bindTreatmentViewHolder(RVViewHolder holder) {
        if (mObject != null) {
            // Cleared because the old day views are removed below and must not stay as the
            // selection.
            mSelectedView = null;
            holder.setViewVisible(R.id.doctor_discount_image, hasDiscountTag());
            DoctorDetail.DoctorServiceBaseOpenInfoForUserVO treatService = getTreatServiceInfo();
            if (null != treatService) {
                if (mObject.applyOutpatientLoadVO != null && mObject.applyOutpatientLoadVO.onlineAppointmentDays != null && mObject.applyOutpatientLoadVO.onlineAppointmentDays.size() > 0) {
                    holder.setViewVisible(R.id.no_schedule_ll, View.GONE);
                    holder.setViewVisible(R.id.manual_schedule_ll, View.GONE);
                    holder.setViewVisible(R.id.schedule_horizontal_scroll_view, View.VISIBLE);
                    holder.setViewVisible(R.id.tv_tratement_desc, View.VISIBLE);
                    LinearLayout linearLayout = (LinearLayout) holder.findTargetView(R.id.schedule_horizontal_ll);
                    // The strip is rebuilt from scratch on every bind so days from an earlier bind
                    // do not remain.
                    linearLayout.removeAllViews();
                    int itemTotal = mObject.applyOutpatientLoadVO.onlineAppointmentDays.size();
                    int width = DisplayUtil.getScreenWidth();
                    View firstScheduleView = null;
                    for (DoctorDetail.ApplyOutpatientLoadVOBean.OnlineAppointmentDaysBean bean : mObject.applyOutpatientLoadVO.onlineAppointmentDays) {
                        LinearLayout scheduleTitleLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_schedule_title_layout, linearLayout, false);
                        if (firstScheduleView == null) {
                            firstScheduleView = scheduleTitleLayout;
                        }
                        ViewGroup.LayoutParams layoutParams = scheduleTitleLayout.getLayoutParams();
                        if (layoutParams != null) {
                            // Each day tab gets the screen width divided by 5.5, so about five and
                            // a half tabs fit; e.g. a 1080-pixel screen gives (int) 196.36 = 196
                            // pixels per tab.
                            layoutParams.width = (int) (width / 5.5f);
                            scheduleTitleLayout.setLayoutParams(layoutParams);
                            ((TextView) scheduleTitleLayout.findViewById(R.id.date_tv)).setText(bean.schedulerDate);
                            ((TextView) scheduleTitleLayout.findViewById(R.id.week_tv)).setText(String.format(Locale.getDefault(), "周%s", bean.dayOfWeek));
                        }
                        linearLayout.addView(scheduleTitleLayout);
                        // The day bean is stored on the view so the shared click logic below can
                        // tell which day was tapped.
                        scheduleTitleLayout.setTag(bean);
                        scheduleTitleLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (checkLogin()) {
                                    Object o = v.getTag();
                                    if (null != o && o instanceof DoctorDetail.ApplyOutpatientLoadVOBean.OnlineAppointmentDaysBean) {
                                        // Replaces the slot list with the tapped day's details,
                                        // then moves the selected state from the previous tab to
                                        // this one.
                                        mScheduleAppointRVAdapter.setObject(((DoctorDetail.ApplyOutpatientLoadVOBean.OnlineAppointmentDaysBean) o).details);
                                        if (null != mSelectedView) {
                                            mSelectedView.setSelected(false);
                                        }
                                        mSelectedView = v;
                                        mSelectedView.setSelected(true);
                                    }
                                }
                            }
                        });
                    }
                    RecyclerView recyclerView = (RecyclerView) holder.findTargetView(R.id.schedule_recycler_view);
                    recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setVisibility(View.VISIBLE);
                    if (mScheduleAppointRVAdapter == null) {
                        mScheduleAppointRVAdapter = new ScheduleAppointRVAdapter(mContext);
                        // Slot clicks are forwarded through onClick to mOnClickListener.
                        mScheduleAppointRVAdapter.setOnClickListener(this);
                    }
                    recyclerView.setAdapter(mScheduleAppointRVAdapter);
                    // Selects the first day and loads its slots. This has to come after the
                    // adapter exists. It only runs for a logged-in user, so a logged-out user
                    // gets no day loaded and is not sent to the login screen.
                    if (null != firstScheduleView && LoginManager.getInstance().isLogin()) {
                        firstScheduleView.performClick();
                    }
                } else if (treatService.serviceOpenStatus == 1 || treatService.remainNum > 0) {
                    holder.setViewVisible(R.id.no_schedule_ll, View.GONE);
                    holder.setViewVisible(R.id.manual_schedule_ll, View.VISIBLE);
                    holder.setViewVisible(R.id.schedule_horizontal_scroll_view, View.GONE);
                    holder.setViewVisible(R.id.tv_tratement_desc, View.GONE);
                    holder.setOnClickListener(R.id.schedule_submit_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkLogin()) {
                                Statistic.onEvent(mContext, "doctorAppointmentClick");
                                if (mOnClickListener != null) {
                                    // An empty slot bean is set as the tag so the outer listener
                                    // receives the same tag type as a slot click, but with no slot
                                    // data.
                                    v.setTag(new DoctorDetail.ApplyOutpatientLoadVOBean.OnlineAppointmentDaysBean.DetailsBean());
                                    mOnClickListener.onClick(v);
                                }
                            }
                        }
                    });
                } else {
                    holder.setViewVisible(R.id.no_schedule_ll, View.VISIBLE);
                    holder.setViewVisible(R.id.manual_schedule_ll, View.GONE);
                    holder.setViewVisible(R.id.schedule_horizontal_scroll_view, View.GONE);
                    holder.setViewVisible(R.id.tv_tratement_desc, View.GONE);
                }
            }
        }
    }

    /**
     * Uses only the first group entry; when it is not opened, or there is no group data, the whole
     * row is collapsed to zero height instead of being removed from the list.
     */
    private void bindHomeDoctorViewHolder(RVViewHolder holder) {
        if (mObject != null && mObject.serviceOpenInfos != null && mObject.serviceOpenInfos.groupOpenInfos != null && mObject.serviceOpenInfos.groupOpenInfos.size() > 0) {
            holder.setViewVisible(R.id.doctor_discount_iv, hasDiscountTag());
            final DoctorDetail.DoctorServiceGroupOpenInfoForUserVO infoForUserVO = mObject.serviceOpenInfos.groupOpenInfos.get(0);
            boolean isOpen = infoForUserVO.serviceOpenStatus == 1;
            if (isOpen) {
                // Needed because a recycled holder may have been collapsed by an earlier bind.
                restoreItemViewHeight(holder);
                holder.setViewVisible(R.id.schedule_submit_btn, View.VISIBLE);
                holder.setTextViewText(R.id.doctor_title_tv, "请个专职医生做朋友，长期管理您的病情");
                holder.setOnClickListener(R.id.schedule_submit_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkLogin()) {
                            Statistic.onEvent(mContext, "doctorRecoverPackageClick",infoForUserVO.serviceGroupName);
                            RehabilitationListActivity.startActivity(mContext, mObject.doctorId, null, infoForUserVO.serviceCategoryGroupId, infoForUserVO.serviceGroupName, mObject.doctorName, null);
                        }
                    }
                });
            } else {
                setItemViewZeroHeight(holder);
                holder.setTextViewText(R.id.doctor_title_tv, "未开通");
                holder.setViewVisible(R.id.schedule_submit_btn, View.GONE);
            }
        } else {
            setItemViewZeroHeight(holder);
            holder.setTextViewText(R.id.doctor_title_tv, "未开通");
            holder.setViewVisible(R.id.schedule_submit_btn, View.GONE);
        }
    }

    /**
     * Saves the current height only when it is non-zero, so collapsing twice does not overwrite
     * the saved value with 0; e.g. a height of 300 is saved, then set to 0.
     */
    private void setItemViewZeroHeight(RVViewHolder holder) {
        View view = holder.getItemView();
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                if (layoutParams.height != 0) {
                    // The saved height is shared by all holders of this adapter, so the last
                    // non-zero height seen is the one restored.
                    mItemViewHeight = layoutParams.height;
                }
                layoutParams.height = 0;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Puts back the saved height only on a view that is currently collapsed; with no saved height,
     * as when nothing has been collapsed yet, it does nothing.
     */
    private void restoreItemViewHeight(RVViewHolder holder) {
        View view = holder.getItemView();
        if (view != null && mItemViewHeight != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null && layoutParams.height == 0) {
                // Example: after a collapse that saved 300, a later open bind sets the height back
                // to 300; a saved ViewGroup.LayoutParams.WRAP_CONTENT (-2) comes back the same
                // way.
                layoutParams.height = mItemViewHeight;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Lists the daily voice notes, then shows a footer link only when the friends service is in
     * progress or open; with no friends service entry the footer keeps its earlier visibility.
     */
    private void bindDoctorTodayVoiceViewHolder(RVViewHolder holder) {
        initTodayVoiceRecyclerView((RecyclerView) holder.findTargetView(R.id.d_sound_recyclerView), mObject.todayDoctorVoiceList);
        final DoctorDetail.DoctorServiceBaseOpenInfoForUserVO infoForUserVO = getFriendsServiceInfo();
        if (null != infoForUserVO) {
            if (infoForUserVO.doingStatus == 1 || infoForUserVO.serviceOpenStatus == 1) {
                holder.setViewVisible(R.id.foot_tv, View.VISIBLE);
                holder.setOnClickListener(R.id.foot_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (checkLogin()) {
                            Statistic.onEvent(mContext, "doctorDayVoiceMoreClick");
                            // The target is chosen from doingStatus as read at bind time: an
                            // in-progress service opens the existing session, otherwise the
                            // service detail screen.
                            if (infoForUserVO.doingStatus == 1) {
                                XiaochuanInquiryActivity.loadSessionFormDB(mContext, mObject.doctorId, null);
                            } else {
                                ServiceDetailActivity.startActivityFriend(mContext, mObject.doctorId, null, mVoucherInfo);
                            }
                        }
                    }
                });
            } else {
                holder.setViewVisible(R.id.foot_tv, View.GONE);
            }
        }
    }

    /**
     * Builds a new outer adapter on each bind, one row per day, and each row builds its own nested
     * adapter over that day's media list.
     */
    private void initTodayVoiceRecyclerView(RecyclerView recyclerView, ArrayList<TodayDoctorVoiceDTO> list) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));
        EBRecyclerViewAdapter<TodayDoctorVoiceDTO, CommentRVAdapterTest.ItemViewHolder> adapter = new EBRecyclerViewAdapter<TodayDoctorVoiceDTO, CommentRVAdapterTest.ItemViewHolder>(mContext, false, false, false) {
            @Override
            public ViewHolder ebCreateViewHolder(ViewGroup parent, int viewType) {
                return new CommentRVAdapterTest.ItemViewHolder(mInflater.inflate(R.layout.header_today_doctor_voice, parent, false));
            }

            @Override
            public void ebBindViewHolder(CommentRVAdapterTest.ItemViewHolder holder, int position) {
                final TodayDoctorVoiceDTO todayDoctorVoice = getItem(position);
                holder.mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(context));
                // The second argument is true only when the day has a non-empty introduction,
                // which goes with the header row bound below.
                EBRecyclerViewAdapter<MediaVO, CommentRVAdapterTest.ItemVoiceViewHolder> voiceAdapter = new EBRecyclerViewAdapter<MediaVO, CommentRVAdapterTest.ItemVoiceViewHolder>(context, todayDoctorVoice != null && !TextUtils.isEmpty(todayDoctorVoice.introduction), false, false) {
                    @Override
                    public ViewHolder ebCreateViewHolder(ViewGroup parent, int viewType) {
                        return new CommentRVAdapterTest.ItemVoiceViewHolder(mInflater.inflate(R.layout.item_header_today_doctor_voice, parent, false));
                    }

                    @Override
                    public void ebBindViewHolder(CommentRVAdapterTest.ItemVoiceViewHolder holder, int position) {
                        MediaVO mediaVO = getItem(position);
                        holder.mCustomVoiceView.setData(mediaVO.mediaLength, mediaVO.originalUrl);
                        holder.mCustomVoiceView.addOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Statistic.onEvent(context, "doctorDayVoiceClick");
                            }
                        });
                        // When the adapter has a header, or for any row after the first, the
                        // avatar is hidden, so the avatar appears once per day, either in the
                        // header or in the first voice row.
                        if (hasHeader || position > 0) {
                            holder.ivAvatar.setVisibility(View.INVISIBLE);
                        } else {
                            if (todayDoctorVoice != null)
                                ImagePipelineConfigFactory.disPlayAvatar(holder.ivAvatar, todayDoctorVoice.headUrl);
                            holder.ivAvatar.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public ViewHolder createHeader(ViewGroup parent) {
                        return new CommentRVAdapterTest.ItemVoiceHeaderViewHolder(mInflater.inflate(R.layout.item_voice_header, parent, false));
                    }

                    @Override
                    public void bindHeader(ViewHolder vh, int position) {
                        if (todayDoctorVoice != null && vh instanceof CommentRVAdapterTest.ItemVoiceHeaderViewHolder) {
                            CommentRVAdapterTest.ItemVoiceHeaderViewHolder holder = (CommentRVAdapterTest.ItemVoiceHeaderViewHolder) vh;
                            ImagePipelineConfigFactory.disPlayAvatar(holder.ivAvatar, todayDoctorVoice.headUrl);
                            holder.mTextView.setText(todayDoctorVoice.introduction);
                            holder.ivAvatar.setVisibility(View.VISIBLE);
                        }
                    }
                };
                holder.mRecyclerView.setAdapter(voiceAdapter);
                // A null day yields a null media list for the nested adapter.
                voiceAdapter.setItems(todayDoctorVoice != null ? todayDoctorVoice.mediaList : null);
            }
        };
        adapter.setItems(list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the dynamics list, and a footer link to the full comment screen only when there are
     * more than three entries; e.g. 4 entries show the link, 3 do not.
     */
    private void bindDynamicStateViewHolder(RVViewHolder holder) {
        if (mObject.dynamics != null && mObject.dynamics.size() > 0) {
            holder.setTextViewText(R.id.title_tv, "最新动态");
            RecyclerView recyclerView = (RecyclerView) holder.findTargetView(R.id.dynamic_recyclerView);
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));
            recyclerView.setNestedScrollingEnabled(false);
            // A fresh adapter is made on every bind, given the doctor's head image URL along with
            // the list.
            DynamicStateRVAdapter adapter = new DynamicStateRVAdapter(mObject.dynamics, mContext, mObject.headUrl);
            recyclerView.setAdapter(adapter);
            final boolean moreComment = mObject.dynamics.size() > 3;
            holder.setViewVisible(R.id.foot_tv, moreComment ? View.VISIBLE : View.GONE);
            if (moreComment) {
                holder.setOnClickListener(R.id.foot_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // mObject and doctorId are checked again at click time, and the link does
                        // nothing when the doctor id is empty.
                        if (checkLogin() && mObject != null && !TextUtils.isEmpty(mObject.doctorId))
                            CommentActivity.startActivity(mContext, mObject.doctorId, mObject.headUrl);
                    }
                });
            }
        } else {
            holder.setTextViewText(R.id.title_tv, "暂无最新动态");
        }
    }

    /**
     * The four getters below each look up one service class through getServiceInfo.
     */
    private DoctorDetail.DoctorServiceBaseOpenInfoForUserVO getFriendsServiceInfo() {
        return getServiceInfo(22);
    }

    private DoctorDetail.DoctorServiceBaseOpenInfoForUserVO getCallServiceInfo() {
        return getServiceInfo(25);
    }

    private DoctorDetail.DoctorServiceBaseOpenInfoForUserVO getTreatServiceInfo() {
        return getServiceInfo(11);
    }

    private DoctorDetail.DoctorServiceBaseOpenInfoForUserVO getInquiryServiceInfo() {
        return getServiceInfo(0);
    }

    /**
     * Scans the base-open list in order and returns the first entry whose serviceClass matches, so
     * later duplicates are ignored; returns null when the detail, its service data or the list is
     * missing, or when nothing matches.
     */
    private DoctorDetail.DoctorServiceBaseOpenInfoForUserVO getServiceInfo(int serviceClass) {
        if (mObject != null && mObject.serviceOpenInfos != null && mObject.serviceOpenInfos.baseOpenInfos != null && mObject.serviceOpenInfos.baseOpenInfos.size() > 0) {
            for (DoctorDetail.DoctorServiceBaseOpenInfoForUserVO baseOpenInfo : mObject.serviceOpenInfos.baseOpenInfos) {
                if (baseOpenInfo.serviceClass == serviceClass) {
                    return baseOpenInfo;
                }
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        if (mOnClickListener != null)
            mOnClickListener.onClick(v);
    }

    /**
     * Returns the current login state; when logged out it also opens the login screen, so every
     * caller skips its action and the user is sent to log in.
     */
    private boolean checkLogin() {
        boolean login = LoginManager.getInstance().isLogin();
        if (!login) {
            // 跳转到登录页面
            EBLoginActivity.startActivity(true, mContext);
        }
        return login;
    }
}
