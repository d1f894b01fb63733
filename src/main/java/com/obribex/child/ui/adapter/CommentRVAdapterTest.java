/*
 * Adapts a single DoctorDetail into a RecyclerView list for a doctor's profile page: a header row
 * with the notice, video link, labels, introduction and keywords; then a section row holding a
 * nested list of daily voice recordings; then one row per dynamics entry; and a "more" row when
 * there are enough entries. getItemViewType maps each position to a row type, inflaterResource
 * picks the layout for that type, and bindViewHolderToView sends the holder to the matching bind
 * method. Every bind method reads the shared mObject and mContext held by the base class. The
 * scroll listener and the doctor-friends listener are set from outside and only called back from
 * click and animation events.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.obribex.child.R;
import com.obribex.child.ui.activity.CommentActivity;
import com.obribex.commons.adapter3.EBRecyclerViewAdapter;
import com.obribex.commons.common.adapter.CommonRecyclerViewAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.MediaVO;
import com.obribex.commons.entity.TodayDoctorVoiceDTO;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.manager.FullyLinearLayoutManager;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.widget.ExpandTextView;
import com.obribex.commons.widget.custom.CustomVoiceView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * Positions are fixed: 0 is the header, 1 is the voice/section row, the dynamics entries follow,
 * and the footer comes near the end.
 */
public class CommentRVAdapterTest extends CommonRecyclerViewAdapter<DoctorDetail> {
    /**
     * Called from the "查看更多" footer of the nested voice list. When it is null, the tap does
     * nothing.
     */
    private DoctorFriendsClickListener mDoctorFriendsClickListener;
    /**
     * Receives a call with a null view on every animation step of the three expandable text
     * blocks. The handler is not null-checked at those calls.
     */
    private View.OnClickListener listener;
    public void setScrollListener(View.OnClickListener listener){
        this.listener=listener;
    }
    /**
     * The header is always on. The footer is added only when there are at least three dynamics, so
     * two entries give no "more" row and three do. The flags are fixed here and are not recomputed
     * if the dynamics list changes later.
     */
    public CommentRVAdapterTest(Context context, DoctorDetail object) {
        super(object, context);
        mHasHeaderView = true;
        if (object.dynamics!=null&&object.dynamics.size()>=3) {
            mHasFooterView = true;
        }
    }
    /**
     * Read each time the header binds, so a change only shows after the header row is bound again.
     */
    private boolean mShowServiceLayout = true;

    public void setShowServiceLayout(boolean mShowServiceLayout) {
        this.mShowServiceLayout = mShowServiceLayout;
    }

    /**
     * The -1 type maps to the no-comment layout. Type 1 and any unlisted type fall through to the
     * default dynamics item layout.
     */
    @Override
    protected int inflaterResource(int viewType) {
        int resource = R.layout.item_doctor_details_test;
        switch (viewType) {
            case 0:
                resource = R.layout.item_doctor_detail_header_view;
                break;
            case -1:
                resource = R.layout.item_recyclerview_nocomment;
                break;

            case 2:
                resource = R.layout.item_more_layout;
                break;

            case 16:
                resource = R.layout.doctor_newdetails_jianjie_title1;
                break;

        }
        return resource;
    }

    @Override
    protected void bindViewHolderToView(final RVViewHolder viewHolder, int position) {
        // There is no -1 case, so a no-comment row is inflated but nothing is bound to it.
        switch (getItemViewType(position)) {
            case 0:
                bindHeaderHolderToView(viewHolder, position);
                break;
            case 1:
                bindNormalHolderToView(viewHolder, position);
                break;

            case 2:
                bindFootHolderToView(viewHolder, position);
                break;

            case 16:
                bindDoctorNewdetailsJianJieTitle1(viewHolder, position);
                break;
        }
    }

    /**
     * Every branch sets visibility both ways, because a recycled header can still carry an earlier
     * bind's state.
     */
    private void bindHeaderHolderToView(final RVViewHolder viewHolder, final int position) {
        viewHolder.setViewVisible(R.id.service_scroll_area_ll, mShowServiceLayout ? View.VISIBLE : View.GONE);
        /**
         * notice : 门诊通知
         */
        if(!TextUtils.isEmpty(mObject.notice)) {
            final ExpandTextView view=(ExpandTextView)viewHolder.findTargetView(R.id.notice_tv);
            view.setText("门诊通知 " + mObject.notice.trim());
            final CheckBox checkBox = (CheckBox)viewHolder.findTargetView(R.id.ic_right);
            // The same four-callback pattern is used for the notice, the introduction and the
            // keywords. Clicks are routed to the text view itself. The arrow checkbox mirrors the
            // expanded state. The surrounding rows become clickable only while the text can
            // expand.
            view.setmOnClickListener(new ExpandTextView.OnClickListener() {
                @Override
                public void onAnimationUpdate() {
                    // Lets the outer screen react, for example by scrolling, while the text height
                    // animates.
                    listener.onClick(null);
                }

                @Override
                public void onClick() {
                    view.onClick(view);
                }

                @Override
                public void onExpandStateChange(boolean isExpand) {
                    checkBox.setChecked(isExpand);
                }

                @Override
                public void onClickableStateChange(boolean clickable) {
                    if (clickable) {
                        // Tapping anywhere in the notice row goes through the ExpandTextView
                        // callback, so a tap on the row and a tap on the text toggle the same way.
                        viewHolder.setOnClickListener(R.id.notice_rl, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                view.getmOnClickListener().onClick();
                            }
                        });
                    } else {
                        viewHolder.setOnClickListener(R.id.notice_rl, null);
                        // When the text fits without expanding, the arrow is hidden and the row
                        // gets no click handler.
                        checkBox.setVisibility(View.GONE);
                    }
                }
            });
            viewHolder.setViewVisible(R.id.notice_rl, View.VISIBLE);
        }else{
            viewHolder.setViewVisible(R.id.notice_rl, View.GONE);
        }
        if (!TextUtils.isEmpty(mObject.vcrUrl)) {
            viewHolder.setViewVisible(R.id.tv_video,View.VISIBLE);
            viewHolder.setOnClickListener(R.id.tv_video, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The catch covers a URL that fails to parse and a device with no app able to
                    // play video. Either case shows a toast instead of crashing.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(mObject.vcrUrl);
                        intent.setDataAndType(uri, "video/*");
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(mContext, "无法播放视频", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }else{
            viewHolder.setViewVisible(R.id.tv_video,View.GONE);
        }
        String drLabel = mObject.drLabel;
        if (!TextUtils.isEmpty(drLabel)) {

            // There are exactly five label slots, so labels past the fifth are dropped.
            final int lineID[] = {R.id.line1, R.id.line2, R.id.line3, R.id.line4, R.id.line5};

            viewHolder.setViewVisible(R.id.layout_disease, View.VISIBLE);
            // All slots are hidden first so that a recycled header does not keep labels from a
            // longer earlier string.
            viewHolder.setViewVisible(R.id.line1, View.GONE);
            viewHolder.setViewVisible(R.id.line2, View.GONE);
            viewHolder.setViewVisible(R.id.line3, View.GONE);
            viewHolder.setViewVisible(R.id.line4, View.GONE);
            viewHolder.setViewVisible(R.id.line5, View.GONE);

            // Splits on single spaces only. For example, "a b  c" yields "a", "", "c", so the
            // second slot shows as a visible empty label.
            final String[] line = drLabel.split(" ");
            for (int index = 0; index < line.length && index < lineID.length; index++) {
                viewHolder.setTextViewText(lineID[index], line[index]);
                viewHolder.setViewVisible(lineID[index], View.VISIBLE);
            }

        } else {
            viewHolder.setViewVisible(R.id.layout_disease, View.GONE);
        }

        // The introduction views are looked up outside the if because the empty branch also needs
        // them.
        final CheckBox checkBox = (CheckBox)viewHolder.findTargetView(R.id.jianjie_right);
        final ExpandTextView view=(ExpandTextView)viewHolder.findTargetView(R.id.jianjie_content);
        if (!TextUtils.isEmpty(mObject.introduce)) {
            view.setText(mObject.introduce);
            view.setmOnClickListener(new ExpandTextView.OnClickListener() {
                @Override
                public void onAnimationUpdate() {
                    listener.onClick(null);
                }

                @Override
                public void onClick() {
                    view.onClick(view);
                }

                @Override
                public void onExpandStateChange(boolean isExpand) {
                    checkBox.setChecked(isExpand);
                }

                @Override
                public void onClickableStateChange(boolean clickable) {
                    if (clickable) {
                        viewHolder.setOnClickListener(R.id.jianjie_content, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                view.getmOnClickListener().onClick();
                            }
                        });
                        viewHolder.setOnClickListener(R.id.jianjie_layout_title,new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                view.getmOnClickListener().onClick();
                            }
                        });

                    } else {
                        viewHolder.setOnClickListener(R.id.jianjie_content, null);
                        viewHolder.setOnClickListener(R.id.jianjie_layout_title, null);
                        checkBox.setVisibility(View.GONE);
                    }
                }
            });
        }else{
            // With no introduction there is nothing to expand, so the arrow is hidden and
            // placeholder text is shown. The click handlers from an earlier bind are not cleared
            // here.
            checkBox.setVisibility(View.GONE);
            view.setText("暂无简介");
        }

        /**
         * keyWord : 医生关键字  
         */
        if(!TextUtils.isEmpty(mObject.keyWord)) {
            viewHolder.setViewVisible(R.id.keyword_layout_title, View.VISIBLE);
            viewHolder.setViewVisible(R.id.keyword_content, View.VISIBLE);
            viewHolder.setViewVisible(R.id.keyword_space, View.VISIBLE);
            final ExpandTextView keywordView=(ExpandTextView)viewHolder.findTargetView(R.id.keyword_content);
            // Keywords arrive joined by "&&". For example, "a&&b&&c" is shown as "a、b、c".
            keywordView.setText(mObject.keyWord.replace("&&","、"));
            final CheckBox mCheckBox = (CheckBox)viewHolder.findTargetView(R.id.keyword_right);
            keywordView.setmOnClickListener(new ExpandTextView.OnClickListener() {
                @Override
                public void onAnimationUpdate() {
                    listener.onClick(null);
                }

                @Override
                public void onClick() {
                    keywordView.onClick(keywordView);
                }

                @Override
                public void onExpandStateChange(boolean isExpand) {
                    mCheckBox.setChecked(isExpand);
                }

                @Override
                public void onClickableStateChange(boolean clickable) {
                    if (clickable) {
                        viewHolder.setOnClickListener(R.id.keyword_layout_title, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                keywordView.getmOnClickListener().onClick();
                            }
                        });
                        viewHolder.setOnClickListener(R.id.keyword_content, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                keywordView.getmOnClickListener().onClick();
                            }
                        });
                    } else {
                        viewHolder.setOnClickListener(R.id.keyword_layout_title, null);
                        viewHolder.setOnClickListener(R.id.keyword_content, null);
                        mCheckBox.setVisibility(View.GONE);
                    }
                }
            });
        }else{
            viewHolder.setViewVisible(R.id.keyword_layout_title, View.GONE);
            viewHolder.setViewVisible(R.id.keyword_content, View.GONE);
            viewHolder.setViewVisible(R.id.keyword_space, View.GONE);
        }
    }

    private void bindDoctorNewdetailsJianJieTitle1(final RVViewHolder viewHolder, int position) {
        // A null todayDoctorVoiceList is passed straight to setItems on the nested adapter.
        initDSoundRecyclerView((RecyclerView) viewHolder.findTargetView(R.id.d_sound_recyclerView),mObject.todayDoctorVoiceList);
        // The title reports whether any dynamics entries exist, so an empty list and a null list
        // both show "暂无最新动态".
        if(mObject.dynamics!=null&&mObject.dynamics.size()>0) {
            viewHolder.setTextViewText(R.id.pingjia_count, "最新动态");
        } else {
            viewHolder.setTextViewText(R.id.pingjia_count, "暂无最新动态");
        }
    }

    //今日医生语音
    private void initDSoundRecyclerView(RecyclerView mRecyclerView, ArrayList<TodayDoctorVoiceDTO> todayDoctorVoiceList){
        // A new layout manager and a new outer adapter are created on every bind of this row.
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));
        final EBRecyclerViewAdapter<TodayDoctorVoiceDTO,ItemViewHolder> mViewHolderEBRecyclerViewAdapter = new EBRecyclerViewAdapter<TodayDoctorVoiceDTO,ItemViewHolder>(mContext,false,true,false) {


            @Override
            public EBRecyclerViewAdapter.ViewHolder ebCreateViewHolder(ViewGroup parent, int viewType) {
                View rootView = mInflater.inflate(R.layout.header_today_doctor_voice,parent,false);
                return new ItemViewHolder(rootView);
            }

            @Override
            public void ebBindViewHolder(ItemViewHolder holder, int position) {
                final TodayDoctorVoiceDTO todayDoctorVoice = getItem(position);
                holder.mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(context));
                // The inner adapter gets a header exactly when this voice entry has a non-empty
                // introduction. The hasHeader check below depends on that flag.
                final EBRecyclerViewAdapter<MediaVO, ItemVoiceViewHolder>  VoiceHeaderViewHolder =  new EBRecyclerViewAdapter<MediaVO, ItemVoiceViewHolder>(context, todayDoctorVoice !=null && !TextUtils.isEmpty(todayDoctorVoice.introduction), false, false) {
                    @Override
                    public ViewHolder ebCreateViewHolder(ViewGroup parent, int viewType) {
                        return new ItemVoiceViewHolder(mInflater.inflate(R.layout.item_header_today_doctor_voice,parent,false));
                    }

                    @Override
                    public void ebBindViewHolder(ItemVoiceViewHolder holder, int position) {
                        // Each media item supplies the length and URL to the voice view. The click
                        // listener only records a statistics event, and playback is left to
                        // CustomVoiceView.
                        MediaVO mediaVO = getItem(position);
                        holder.mCustomVoiceView.setData(mediaVO.mediaLength,mediaVO.originalUrl);
                        holder.mCustomVoiceView.addOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Statistic.onEvent(context,"doctorDayVoiceClick");
                            }
                        });
                        // Without a header, the first voice row carries the avatar. Later rows use
                        // INVISIBLE rather than GONE so they keep the avatar's space and stay
                        // aligned.
                        if(!hasHeader){//如果没有头部布局 第一个需要显示
                            if(position>0){//不是第一个 占位
                                holder.ivAvatar.setVisibility(View.INVISIBLE);
                            }else {
                                ImagePipelineConfigFactory.disPlayAvatar(holder.ivAvatar, todayDoctorVoice.headUrl);
                                holder.ivAvatar.setVisibility(View.VISIBLE);
                            }

                        }else{
                            // With a header, the header row shows the avatar, so every voice row
                            // leaves its avatar slot empty.
                            holder.ivAvatar.setVisibility(View.INVISIBLE);
                        }

                    }

                    @Override
                    public ViewHolder createHeader(ViewGroup parent) {
                        return new ItemVoiceHeaderViewHolder(mInflater.inflate(R.layout.item_voice_header,parent,false));
                    }

                    @Override
                    public void bindHeader(ViewHolder headerHolder, int position) {
                        // The type check guards the cast, since createHeader is the only place
                        // that builds this holder type.
                        if(headerHolder instanceof ItemVoiceHeaderViewHolder) {
                            ItemVoiceHeaderViewHolder selfHolder = ((ItemVoiceHeaderViewHolder) headerHolder);
                            selfHolder.mTextView.setText(todayDoctorVoice.introduction);
                            ImagePipelineConfigFactory.disPlayAvatar(selfHolder.ivAvatar,todayDoctorVoice.headUrl);
                            selfHolder.ivAvatar.setVisibility(View.VISIBLE);
                        }
                    }

                };
                holder.mRecyclerView.setAdapter(VoiceHeaderViewHolder);
                // The adapter is attached before its items are set. A null voice entry passes null
                // items.
                VoiceHeaderViewHolder.setItems(todayDoctorVoice!=null?todayDoctorVoice.mediaList:null);
            }

            @Override
            public void bindFooterViewHolder(EBRecyclerViewAdapter.FooterViewHolder footerHolder) {
                // The footer of the voice list always reads "查看更多" and forwards taps to the
                // listener set through setDoctorFriendsClickListener.
                footerHolder.tvFooter.setText("查看更多");
                footerHolder.tvFooter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDoctorFriendsClickListener != null) {
                            mDoctorFriendsClickListener.onClick();
                        }
                    }
                });
            }
        };
        mViewHolderEBRecyclerViewAdapter.setItems(todayDoctorVoiceList);
        mRecyclerView.setAdapter(mViewHolderEBRecyclerViewAdapter);
    }
    private void bindNormalHolderToView(final RVViewHolder viewHolder, final int position) {
        // The index subtracts one for the header, when present, and one more for the fixed section
        // row at position 1. With the header on, position 2 maps to dynamics index 0. If no entry
        // comes back, the row is left as it was.
        DoctorDetail.DoctorDynamicsVO dynamicsVO = checkObject(mObject.dynamics,position-(mHasHeaderView?1:0)-1);
        if (dynamicsVO != null) {
            viewHolder.displayImageViewAvatar(R.id.evaluationLevel, mObject.headUrl , mContext);
            viewHolder.setTextViewText(R.id.evaluationTime, dynamicsVO.createTime);
            viewHolder.setTextViewText(R.id.content,dynamicsVO.dynamics);
        }

    }

    private void bindFootHolderToView(final RVViewHolder viewHolder, final int position) {
        viewHolder.setTextViewText(R.id.more_tv,"查看更多动态");
        viewHolder.setOnClickListener(R.id.more_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the footer does nothing when there is no doctor or no doctorId.
                // Otherwise it opens the full comment screen with the doctor's id and avatar URL.
                if (mObject == null || TextUtils.isEmpty(mObject.doctorId)) {
                    return;
                }
                CommentActivity.startActivity(mContext, mObject.doctorId,mObject.headUrl);
            }
        });
    }
    @Override
    public int getItemViewType(int position) {
        // getItemCount comes from the base class, so the footer position is measured against it
        // rather than against getSparseItemCount.
        int itemCount = getItemCount();
        if (position == 0) {
            // -1 is returned only when the list has no items at all. Otherwise position 0 is the
            // header, or a dynamics row if the header is off.
            return itemCount==0?-1:(mHasHeaderView ? 0 :1);
        } else if (position == 1) {
            // Position 1 is always the section row, checked before the footer, so the footer can
            // never land on position 1.
            return 16;
        } else if (position == getItemCount() - 2 && mHasFooterView) {
            return 2;
        } else {
            return 1;
        }
    }


    @Override
    protected int getSparseItemCount() {
        // The leading 1 counts the section row. For example, four dynamics with the header and
        // footer both on give 1 + 4 + 1 + 1 = 7.
        return 1 + (mObject.dynamics != null ? mObject.dynamics.size():0) + (mHasFooterView ? 1 : 0) + (mHasHeaderView ? 1 : 0)  ;
    }

    /**
     * Holder for one day's voice entry. It only keeps the nested RecyclerView that receives a
     * per-entry adapter of media items.
     */
    public  static class ItemViewHolder extends  EBRecyclerViewAdapter.ViewHolder{

        RecyclerView mRecyclerView;
        public ItemViewHolder(View itemView) {
            super(itemView);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Holder for one recording row. It holds the voice player view and the avatar slot whose
     * visibility depends on the row's position.
     */
    public static class ItemVoiceViewHolder extends EBRecyclerViewAdapter.ViewHolder{
        CustomVoiceView mCustomVoiceView;
        SimpleDraweeView  ivAvatar;
        public ItemVoiceViewHolder(View itemView) {
            super(itemView);
            mCustomVoiceView = (CustomVoiceView) itemView.findViewById(R.id.voice_info);
            ivAvatar = (SimpleDraweeView) itemView.findViewById(R.id.iv_avatar);
        }
    }

    /**
     * Holder for the optional introduction header above a day's recordings. It shows the
     * introduction text and the doctor's avatar.
     */
    public static class ItemVoiceHeaderViewHolder extends EBRecyclerViewAdapter.ViewHolder{
        TextView mTextView;
        SimpleDraweeView  ivAvatar;
        public ItemVoiceHeaderViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.tv_introduction);
            ivAvatar = (SimpleDraweeView) itemView.findViewById(R.id.iv_avatar);
        }
    }

    /**
     * May be set after binding. The footer click reads the field at tap time, so the latest
     * listener is used.
     */
    public void setDoctorFriendsClickListener(DoctorFriendsClickListener mDoctorFriendsClickListener) {
        this.mDoctorFriendsClickListener = mDoctorFriendsClickListener;
    }

    /**
     * Callback for the "查看更多" footer of the voice list. It carries no arguments, so the receiver
     * must already know which doctor is shown.
     */
    public interface DoctorFriendsClickListener {

        void onClick();

    }


}
