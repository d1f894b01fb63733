/*
 * Shows a paged list of popular question-and-answer items above a header row that holds a nested
 * list of today's doctor voice clips, with sticky section titles. Data comes in through
 * notifyDataChanged. A refresh empties the answer list and replaces todayDoctorVoice, and a later
 * page only appends. bindHeader builds a new inner adapter from todayDoctorVoice on each bind.
 * getHeaderId and onBindHeaderViewHolder split the rows into two sticky sections: position 0, and
 * all the rest. setDecoration must run before the empty-state view is created, and mSessionId is
 * read when the footer of the nested list is clicked.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.ui.activity.DoctorVoiceReviewActivity;
import com.obribex.child.ui.entity.HotQuestionAnswerDTO;
import com.obribex.child.ui.entity.HotQuestionAnswerTodayVoiceDTO;
import com.obribex.commons.adapter3.EBRecyclerViewAdapter;
import com.obribex.commons.entity.MediaVO;
import com.obribex.commons.entity.TodayDoctorVoiceDTO;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.Statistic;
import com.obribex.commons.widget.custom.CustomVoiceView;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PopularAnswersAdapter extends EBRecyclerViewAdapter<HotQuestionAnswerDTO, PopularAnswersAdapter.PopularViewHolder> implements
        StickyRecyclerHeadersAdapter<PopularAnswersAdapter.StickyHolder>,IDataAdapter<Object> {

    private TodayDoctorVoiceDTO todayDoctorVoice;
    private String mSessionId;
    private StickyRecyclerHeadersDecoration mDecoration;

    /**
     * Loading and paging fields are inherited from the base adapter, and page numbering here
     * starts at 1.
     */
    public PopularAnswersAdapter(Context context, boolean hasHeader, boolean hasFooter, boolean hasNoDate, int pageSize, Loading mLoading) {
        super(context, hasHeader, hasFooter, hasNoDate, pageSize);
        this.mLoading = mLoading;
        this.pageSize = pageSize;
        firstPageNo = 1;
    }

    @Override
    public ViewHolder ebCreateViewHolder(ViewGroup parent, int viewType) {
        return new PopularViewHolder(mInflater.inflate(R.layout.item_popular_answers, parent, false));
    }

    @Override
    public void ebBindViewHolder(PopularViewHolder holder, int position) {
        // Question and answer are each shown either as text (type 0) or as a voice view (type 2),
        // and the unused view is hidden. Any other type matches no case, so the views keep the
        // text and visibility the recycled holder already had.
        HotQuestionAnswerDTO entity = getItem(position);
        holder.mTvNameAnswer.setText(entity.doctorName);
        holder.mTvNameAsk.setText(entity.patientName);
        holder.mTvTime.setText(entity.createDate);
        // content type: 0 = text, 2 = voice
        switch (entity.answerContentType){
            case 0:
                holder.mTvAnswer.setText(entity.answerContent);
                holder.mTvAnswer.setVisibility(View.VISIBLE);
                holder.mVoiceInfoAnswer.setVisibility(View.GONE);
                break;
            case 2:
                // In voice mode the content field goes to the voice view together with its length
                // instead of being shown as text.
                holder.mVoiceInfoAnswer.setData(entity.answerVoiceLength,entity.answerContent);
                holder.mTvAnswer.setVisibility(View.GONE);
                holder.mVoiceInfoAnswer.setVisibility(View.VISIBLE);
                break;
        }
        switch (entity.questionContentType){
            case 0:
                holder.mTvAsk.setText(entity.questionContent);
                holder.mTvAsk.setVisibility(View.VISIBLE);
                holder.mVoiceInfoAsk.setVisibility(View.GONE);
                break;
            case 2:
                holder.mVoiceInfoAsk.setData(entity.questionVoiceLength,entity.questionContent);
                holder.mTvAsk.setVisibility(View.GONE);
                holder.mVoiceInfoAsk.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public ViewHolder createHeader(ViewGroup parent) {
        return new HeaderItemViewHolder(mInflater.inflate(R.layout.header_today_doctor_voice, parent, false));
    }

    @Override
    public void bindHeader(ViewHolder holder, int position) {
        if (holder instanceof HeaderItemViewHolder) {
            HeaderItemViewHolder headerItemViewHolder = (HeaderItemViewHolder) holder;
            // A new layout manager and a new inner adapter are created every time the header row
            // is bound, so the nested list always shows the todayDoctorVoice held at that moment.
            headerItemViewHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The second argument gives the inner list an introduction header only when
            // todayDoctorVoice exists and has non-empty introduction text. Inside the inner
            // adapter that choice is read back as hasHeader.
            EBRecyclerViewAdapter<MediaVO, ItemVoiceViewHolder> ebRecyclerViewAdapter = new EBRecyclerViewAdapter<MediaVO, ItemVoiceViewHolder>(context, todayDoctorVoice != null && !TextUtils.isEmpty(todayDoctorVoice.introduction), true, true) {
                @Override
                public ViewHolder ebCreateViewHolder(ViewGroup parent, int viewType) {
                    return new ItemVoiceViewHolder(mInflater.inflate(R.layout.item_header_today_doctor_voice, parent, false));
                }

                @Override
                public void ebBindViewHolder(ItemVoiceViewHolder holder, int position) {
                    MediaVO mediaVO = getItem(position);
                    holder.mCustomVoiceView.setData(mediaVO.mediaLength,mediaVO.originalUrl);
                    // The avatar is drawn only once per list. With an introduction, the header row
                    // shows it and every clip row hides it. Without one, only the clip at position
                    // 0 shows it. INVISIBLE rather than GONE keeps the avatar's space, so all clip
                    // rows stay aligned.
                    if (!hasHeader && position <= 0) {
                        ImagePipelineConfigFactory.disPlayAvatar(holder.ivAvatar,todayDoctorVoice.headUrl);
                        holder.ivAvatar.setVisibility(View.VISIBLE);
                    }else{
                        holder.ivAvatar.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public ViewHolder createHeader(ViewGroup parent) {
                    return new ItemVoiceHeaderViewHolder(mInflater.inflate(R.layout.item_voice_header, parent, false));
                }

                @Override
                public void bindHeader(ViewHolder holder, int position) {
                    if (holder instanceof ItemVoiceHeaderViewHolder) {
                        ItemVoiceHeaderViewHolder headerItemViewHolder = (ItemVoiceHeaderViewHolder) holder;
                        // This row exists only when the adapter was built with an introduction,
                        // which required todayDoctorVoice to be non-null.
                        headerItemViewHolder.mTextView.setText(todayDoctorVoice.introduction);
                        ImagePipelineConfigFactory.disPlayAvatar(headerItemViewHolder.ivAvatar,todayDoctorVoice.headUrl);
                        headerItemViewHolder.ivAvatar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void bindFooterViewHolder(FooterViewHolder holder) {
                    holder.tvFooter.setText("往期回顾");
                    // mSessionId is read when the click happens, so a later setSessionId call
                    // still applies to this footer.
                    holder.tvFooter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DoctorVoiceReviewActivity.startActivity(context,mSessionId,null);
                            Statistic.onEvent(context,"friendsDoctorVoiceReviewClick");
                        }
                    });

                }

                @Override
                public ViewHolder createNoDate(ViewGroup parent) {
                    return new NoDataViewHolder(mInflater.inflate(R.layout.header_popular_answer_empty, parent, false));
                }

                @Override
                public void bindNoDateViewHolder(NoDataViewHolder holder) {

                }
            };
            headerItemViewHolder.mRecyclerView.setAdapter(ebRecyclerViewAdapter);
            // Without voice data the inner list receives null instead of a media list.
            ebRecyclerViewAdapter.setItems(todayDoctorVoice != null ? todayDoctorVoice.mediaList : null);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Example: position 0 gives id 1 and positions 1, 5 and 9 all give id 2. Rows that share
        // an id share one sticky title.
        return position == 0 ? 1 : 2;
    }

    public void setTodayDoctorVoice(TodayDoctorVoiceDTO todayDoctorVoice) {
        this.todayDoctorVoice = todayDoctorVoice;
    }

    @Override
    public Object getHeaderObj() {
        // The empty DTO created here is also stored, so after this call bindHeader sees a non-null
        // todayDoctorVoice whose fields are unset.
        if (todayDoctorVoice==null){
            todayDoctorVoice=new TodayDoctorVoiceDTO();
        }
        return todayDoctorVoice;
    }

    @Override
    public StickyHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        return new StickyHolder(mInflater.inflate(R.layout.sticky_popular_answer, parent, false));
    }

    @Override
    public void bindNoDateViewHolder(NoDataViewHolder holder) {
        super.bindNoDateViewHolder(holder);

    }

    @Override
    public ViewHolder createNoDate(ViewGroup parent) {
        // The empty view is sized to fill what is left of the list below the header row and the
        // sticky titles.
        View view=mInflater.inflate(R.layout.list_nodata, parent, false);
        // This requires mDecoration to be set, parent to be a RecyclerView, and parent to already
        // hold a child at index 0.
        RecyclerView recyclerView= (RecyclerView) parent;
        View view1=mDecoration.getHeaderView(recyclerView,2);
        // Height = parent height − 2 × sticky title height − first child height. Example: 1600 − 2
        // × 80 − 500 = 940.
        view.setLayoutParams(new LinearLayout.LayoutParams(parent.getWidth(),parent.getHeight()-(view1.getHeight()*2)-parent.getChildAt(0).getHeight()));
        return new NoDataViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(StickyHolder holder, int position) {
        // The title follows getHeaderId: position 0 gets the first title and every other position
        // gets the second.
        holder.titleName.setText(position == 0 ? "今日医声" : "热门问答");
    }

    @Override
    public StickyHolder getView(ViewGroup parent, int position) {
        return null;
    }

    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    public void setDecoration(StickyRecyclerHeadersDecoration decoration) {
        this.mDecoration = decoration;
    }

    @Override
    public void notifyDataChanged(Object _data, boolean isRefresh) {
        // The argument must be a HotQuestionAnswerTodayVoiceDTO, because the cast fails for any
        // other type.
        HotQuestionAnswerTodayVoiceDTO hotQuestionAnswerTodayVoiceDTO = (HotQuestionAnswerTodayVoiceDTO) _data;
        List<HotQuestionAnswerDTO> list = getData();
        // A refresh replaces both the answers and today's voice data. A paged load keeps the
        // current voice data and only appends answers.
        if (isRefresh) {
            list.clear();
            this.todayDoctorVoice= hotQuestionAnswerTodayVoiceDTO.todayDoctorVoice;
        }
        // A null page list adds nothing, but the view is still refreshed.
        if (hotQuestionAnswerTodayVoiceDTO.hotQuestionAnswerList != null) {
            list.addAll(hotQuestionAnswerTodayVoiceDTO.hotQuestionAnswerList);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        // Emptiness depends only on the answer list, so voice data in the header does not count.
        List<HotQuestionAnswerDTO> list = getData();
        return list == null || list.isEmpty();
    }

    public static class HeaderItemViewHolder extends HeaderViewHolder {
        /**
         * The nested list that bindHeader fills with voice clips.
         */
        RecyclerView mRecyclerView;

        public HeaderItemViewHolder(View view) {
            super(view);
            mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        }
    }

    public static class PopularViewHolder extends ViewHolder {
        @BindView(R.id.tv_name_ask)
        TextView mTvNameAsk;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_ask)
        TextView mTvAsk;
        @BindView(R.id.voice_info_ask)
        CustomVoiceView mVoiceInfoAsk;
        @BindView(R.id.tv_name_answer)
        TextView mTvNameAnswer;
        @BindView(R.id.tv_answer)
        TextView mTvAnswer;
        @BindView(R.id.voice_info_answer)
        CustomVoiceView mVoiceInfoAnswer;

        public PopularViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
            // One listener serves both voice views, so a click on the question or the answer logs
            // the same event.
            View.OnClickListener statisticListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Statistic.onEvent(view.getContext(),"friendsPopularAnswersClick");
                }
            };
            mVoiceInfoAnswer.addOnClickListener(statisticListener);
            mVoiceInfoAsk.addOnClickListener(statisticListener);
        }
    }

    public static class ItemVoiceViewHolder extends ViewHolder {
        CustomVoiceView mCustomVoiceView;
        SimpleDraweeView ivAvatar;
        public ItemVoiceViewHolder(final View itemView) {
            super(itemView);
            mCustomVoiceView = (CustomVoiceView) itemView.findViewById(R.id.voice_info);
            ivAvatar= (SimpleDraweeView) itemView.findViewById(R.id.iv_avatar);
            // Each clip click logs an event. Playback itself is left to CustomVoiceView.
            mCustomVoiceView.addOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Statistic.onEvent(itemView.getContext(),"friendsDoctorVoiceClick");

                }
            });
        }
    }

    public static class ItemVoiceHeaderViewHolder extends ViewHolder {
        TextView mTextView;
        SimpleDraweeView ivAvatar;
        public ItemVoiceHeaderViewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.tv_introduction);
            ivAvatar= (SimpleDraweeView) view.findViewById(R.id.iv_avatar);
        }
    }

    public static class StickyHolder extends RecyclerView.ViewHolder {
        /**
         * Shows the section title written by onBindHeaderViewHolder.
         */
        TextView titleName;

        public StickyHolder(View itemView) {
            super(itemView);
            titleName = (TextView) itemView.findViewById(R.id.title_name);
        }
    }
}
