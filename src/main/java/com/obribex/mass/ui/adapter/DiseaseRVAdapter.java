/*
 * Drives a RecyclerView that shows one disease summary. Position 0 is a header with the disease
 * icon, brief text and a horizontal strip of recommended doctors, and each later position is a
 * news item from the summary's infos list. setSummary stores the data, passes the recommenders to
 * the shared doctor adapter and refreshes, and onCreateViewHolder and onBindViewHolder then build
 * and fill holders by view type. Clickable views carry their data as a tag and share one
 * caller-supplied View.OnClickListener. The header only receives that listener when it is created,
 * so set it before the first layout.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obribex.commons.entity.response.DiseaseSummaryBean;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.mass.R;

import java.util.List;

public class DiseaseRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type values. getItemViewType gives the header type only to position 0.
     */
    private final int headerViewType = 0;
    private final int contentViewType = 1;
    private DiseaseSummaryBean summary;
    /**
     * News rows shown after the header. While this is null, getItemCount counts the header alone.
     */
    private List<DiseaseSummaryBean.InfoBean> infos = null;
    /**
     * The last header holder that onBindViewHolder saw. setSummary keeps it so it can refresh the
     * header's visibility at once, without waiting for a rebind.
     */
    private HeaderViewHolder headerHolder;
    /**
     * A single doctor adapter for this adapter's lifetime. setSummary fills it, and each header
     * holder attaches this same instance to its strip.
     */
    private RecommendedDoctorRecAdapter recommendedAdapter;
    private Context context;

    public DiseaseRVAdapter(Context context){
        this.context = context;
        recommendedAdapter = new RecommendedDoctorRecAdapter(this.context);
    }

    @DrawableRes
    private int sickIconRes(String sick) {
        // Maps the disease name to its header icon. -1 means no match: a null or empty name, or
        // any name outside the eleven cases. Callers then leave the current image in place.
        int resId = -1;
        if (!TextUtils.isEmpty(sick)) {
            switch (sick) {
                case "感冒":
                    resId = R.drawable.catch_a_cold;
                    break;
                case "哮喘":
                    resId = R.drawable.asthma;
                    break;
                case "慢阻肺":
                    resId = R.drawable.copd;
                    break;
                case "支气管扩张":
                    resId = R.drawable.bronchiectasis;
                    break;
                case "慢性咳嗽":
                    resId = R.drawable.chronic_cough;
                    break;
                case "肺癌":
                    resId = R.drawable.lung_canser;
                    break;
                case "间质性肺炎":
                    resId = R.drawable.interstitial_pneumonia;
                    break;
                case "肺小结节":
                    resId = R.drawable.pulmonary_nodules;
                    break;
                case "肺炎":
                    resId = R.drawable.pneumonia;
                    break;
                case "肺栓塞":
                    resId = R.drawable.pulmonary_embolism;
                    break;
                case "鼾症":
                    resId = R.drawable.snoring_disease;
                    break;
            }
        }
        return resId;
    }

    /**
     * summary must not be null, because its infos and recommenders are read straight away.
     * notifyDataSetChanged afterwards rebinds every row, including the header.
     */
    public void setSummary(DiseaseSummaryBean summary){
        this.summary = summary;
        infos = this.summary.infos;
        recommendedAdapter.setDoctors(this.summary.recommenders);
        // headerHolder stays null until the header has been bound once. Before that, the
        // updateHeaderVisibility call in onCreateViewHolder covers new headers.
        if (headerHolder != null) {
            updateHeaderVisibility(headerHolder);
        }
        notifyDataSetChanged();
    }

    protected AdapterView.OnItemClickListener itemClickListener;
    /**
     * Returns this for chaining. Holders copy the value when they are created, so a later change
     * does not reach holders that already exist.
     */
    public DiseaseRVAdapter setItemClickListener(AdapterView.OnItemClickListener listener){
        this.itemClickListener = listener;
        return this;
    }

    protected View.OnClickListener clickListener;
    /**
     * Same chaining contract. bindContent sets this listener again on each bind, but a header only
     * gets it in setupRecycler.
     */
    public DiseaseRVAdapter setClickListener(View.OnClickListener listener){
        this.clickListener = listener;
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 infos, getItemCount is 4, and positions 0 to 3 give types 0, 1, 1, 1.
        return position == 0? headerViewType: contentViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Falls back to the parent's context when none was given. The context is later used for
        // image loading and for the doctor strip's layout manager.
        if (context == null) {
            context = parent.getContext();
        }
        RecyclerView.ViewHolder holder = null;
        if (viewType == headerViewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_disease_header_layout, parent, false);
            final HeaderViewHolder header = new HeaderViewHolder(v, context);
            holder = header;
            // build has to come last, because setupRecycler reads the adapter and the listener
            // that these setters store.
            header.setItemClickListener(itemClickListener)
                    .setRecommendedAdapter(recommendedAdapter)
                    .setClickListener(clickListener)
                    .build();
            // Applied at creation so a header created after setSummary already shows the right
            // doctor area before any bind.
            updateHeaderVisibility(header);
        } else if (viewType == contentViewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_layout, parent, false);
            holder = new ContentViewHolder(v, context);
            ((ContentViewHolder)holder).setClickListener(clickListener)
                    .setItemClickListener(itemClickListener);
        }
        return holder;
    }

    /**
     * Example: 6 recommenders makes the recommend area and the "more" text clickable and tags both
     * with the summary. 3 recommenders shows the strip but hides "more". 0 recommenders, a null
     * list or a null summary also hides the strip, the area and the divider.
     */
    private void updateHeaderVisibility(HeaderViewHolder headerViewHolder) {
        if (summary != null
                && summary.recommenders != null
                && summary.recommenders.size() > 5) {

            headerViewHolder.mRecommendRl.setClickable(true);
            headerViewHolder.mDoctorMoreTv.setClickable(true);
            // The shared click listener can read the whole summary back from the tag.
            headerViewHolder.mDoctorMoreTv.setTag(summary);
            headerViewHolder.mRecommendRl.setTag(summary);
            headerViewHolder.mDoctorMoreTv.setVisibility(View.VISIBLE);
        } else {
            headerViewHolder.mRecommendRl.setClickable(false);
            headerViewHolder.mDoctorMoreTv.setClickable(false);
            // INVISIBLE keeps the "more" text's space in the layout, while GONE below removes the
            // whole doctor section.
            headerViewHolder.mDoctorMoreTv.setVisibility(View.INVISIBLE);
        }

        if (summary != null
                && summary.recommenders != null
                && summary.recommenders.size() > 0){

            headerViewHolder.mRecommendDoctorRecyclerView.setVisibility(View.VISIBLE);
            headerViewHolder.mRecommendRl.setVisibility(View.VISIBLE);
            headerViewHolder.mDividerView.setVisibility(View.VISIBLE);
        } else {
            headerViewHolder.mRecommendDoctorRecyclerView.setVisibility(View.GONE);
            headerViewHolder.mRecommendRl.setVisibility(View.GONE);
            headerViewHolder.mDividerView.setVisibility(View.GONE);
        }

        if (summary != null){
            // sickIconRes is evaluated twice here, once to test for -1 and once to get the image.
            if (sickIconRes(summary.sick) != -1) {
                headerViewHolder.mHeaderIconIv.setImageResource(sickIconRes(summary.sick));
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if(viewType == headerViewType){
            // Remembered so setSummary can refresh this header's visibility.
            headerHolder = (HeaderViewHolder)holder;
            bindHeader((HeaderViewHolder)holder, position);
        } else if(viewType == contentViewType){
            bindContent((ContentViewHolder)holder, position);
        }
    }

    private void bindHeader(HeaderViewHolder holder, int position) {
        if (summary != null){

            // A null brief becomes empty text rather than leaving the text from an earlier bind.
            String sickBrf = valueOr(summary.sickBrf, "");
            holder.mDiseaseContentTv.setText(sickBrf);
            // The detail URL rides on the tag so the shared click listener can open it.
            holder.mDiseaseBriefRl.setTag(summary.sickDetailUrl);
            if (sickIconRes(summary.sick) != -1) {
                holder.mHeaderIconIv.setImageResource(sickIconRes(summary.sick));
            }

        } else {
            // Placeholder text shown until setSummary supplies data.
            holder.mDiseaseContentTv.setText("...");
        }
    }

    private void bindContent(ContentViewHolder holder,int position) {
        // position - 1 skips the header, so position 1 reads infos[0]. itemAt gives null for a
        // missing list or an out-of-range index, and the row is then left unchanged.
        DiseaseSummaryBean.InfoBean infoBean = itemAt(infos, position - 1);
        if(null != infoBean){
            // The tag lets the shared click listener find which news item was tapped.
            holder.mNewsItemRl.setTag(infoBean);
            // The image load is skipped when the item has no media URL.
            if (infoBean.mediaUrl != null)
                ImageLoadManager.getInstance(context).disPlayAvatar(holder.mNewsIconIv, infoBean.mediaUrl);
            String title = valueOr(infoBean.title, "");
            holder.mNewsTitleTv.setText(title);
            String newsSummary = valueOr(infoBean.summary, "");
            holder.mNewsContentTv.setText(newsSummary);

            if (clickListener != null) {
                holder.mNewsItemRl.setOnClickListener(clickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the header, so the count is never below 1. With null infos the count is 1;
        // with five infos it is 6.
        int count = infos == null? 0: infos.size();
        count = count + 1;
        return count;
    }


    /**
     * Returns null instead of throwing for a null list or an index outside 0 to size - 1.
     */
    private <T> T itemAt(List<T> list, int index) {
        return list == null || index >= list.size() || index < 0? null: list.get(index);
    }
    private <T> T valueOrNull(T v) {
        return valueOr(v, null);
    }
    /**
     * Returns def only when v is null. Empty strings pass through unchanged.
     */
    private <T> T valueOr(T v, T def) {
        return v == null ? def : v;
    }

    /**
     * Header row holder. Its views are bound in the constructor, the chained setters store
     * configuration, and build applies it to the views.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.header_icon_iv)
        ImageView mHeaderIconIv;
        @Bind(R.id.disease_title_tv)
        TextView mDiseaseTitleTv;
        @Bind(R.id.disease_content_tv)
        TextView mDiseaseContentTv;
        @Bind(R.id.recommend_doctor_tv)
        TextView mRecommendDoctorTv;
        @Bind(R.id.doctor_more_tv)
        TextView mDoctorMoreTv;
        @Bind(R.id.recommend_rl)
        RelativeLayout mRecommendRl;
        @Bind(R.id.disease_brief_rl)
        RelativeLayout mDiseaseBriefRl;
        @Bind(R.id.recommend_doctor_recyclerview)
        RecyclerView mRecommendDoctorRecyclerView;
        @Bind(R.id.news_rl)
        RelativeLayout mNewsRl;
        @Bind(R.id.divider_vi)
        View mDividerView;

        private Context context;
        private RecommendedDoctorRecAdapter recommendedAdapter;
        private View.OnClickListener clickListener;
        private AdapterView.OnItemClickListener itemClickListener;

        public HeaderViewHolder(View view, Context context) {
            super(view);
            this.context = context;
            ButterKnife.bind(this, view);
        }

        public HeaderViewHolder setRecommendedAdapter(RecommendedDoctorRecAdapter adapter) {
            this.recommendedAdapter = adapter;
            return this;
        }

        public HeaderViewHolder setClickListener(View.OnClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public HeaderViewHolder setItemClickListener(AdapterView.OnItemClickListener listener){
            this.itemClickListener = listener;
            return this;
        }

        public HeaderViewHolder build() {
            setupRecycler();
            return this;
        }

        /**
         * Lays the doctor strip out horizontally and attaches the shared doctor adapter, which
         * also gets the click listener for its items. When clickListener is null, the four header
         * areas are left with no click listener.
         */
        private void setupRecycler() {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecommendDoctorRecyclerView.setLayoutManager(layoutManager);
            if (recommendedAdapter != null) {
                recommendedAdapter.setOnItemClickListener(clickListener);
                mRecommendDoctorRecyclerView.setAdapter(recommendedAdapter);
            }

            if (clickListener != null){
                mDiseaseBriefRl.setOnClickListener(clickListener);
                mRecommendRl.setOnClickListener(clickListener);
                mNewsRl.setOnClickListener(clickListener);
                mDoctorMoreTv.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * News row holder. Its views are bound in the constructor, and DiseaseRVAdapter.bindContent
     * fills them and attaches the click listener on each bind.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.news_icon_iv)
        ImageView mNewsIconIv;
        @Bind(R.id.news_title_tv)
        TextView mNewsTitleTv;
        @Bind(R.id.news_content_tv)
        TextView mNewsContentTv;
        @Bind(R.id.news_item_rl)
        RelativeLayout mNewsItemRl;

        private Context context;
        private View.OnClickListener clickListener;
        private AdapterView.OnItemClickListener itemClickListener;

        public ContentViewHolder(View view, Context context) {
            super(view);
            this.context = context;
            ButterKnife.bind(this, view);
        }

        public ContentViewHolder setClickListener(View.OnClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public ContentViewHolder setItemClickListener(AdapterView.OnItemClickListener listener) {
            this.itemClickListener = listener;
            return this;
        }

        public ContentViewHolder build() {
            return this;
        }
    }
}
