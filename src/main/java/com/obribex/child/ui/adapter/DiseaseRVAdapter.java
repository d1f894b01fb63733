/*
 * Shows a disease page as one list: position 0 is a header with the disease brief, icon and a
 * horizontal list of recommended doctors, and every later position is a news item taken from the
 * summary's infos. setDiseaseSummaryBean stores the bean, hands its recommenders to a single
 * shared doctor adapter, refreshes the remembered header holder and then notifies. Click listeners
 * are copied into holders when the holders are created, so they must be set before the list first
 * lays out. The item count is infos plus one, so the header is shown even before any data arrives.
 */
package com.obribex.child.ui.adapter;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.commons.entity.response.DiseaseSummaryBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;

import java.util.List;

public class DiseaseRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for position 0. Content rows use the next value, 1.
     */
    private final int RECYCLER_VIEW_HEADER_TYPE = 0;
    private final int RECYCLER_VIEW_CONTENT_TYPE = RECYCLER_VIEW_HEADER_TYPE + 1;

    private Context mContext;
    protected AdapterView.OnItemClickListener mOnItemClickListener;
    protected View.OnClickListener mOnClickListener;
    private DiseaseSummaryBean mDiseaseSummaryBean;
    /**
     * Null until a summary is set; getItemCount and checkObject treat null as an empty list.
     */
    private List<DiseaseSummaryBean.InfoBean> mInfoBeans=null;
    /**
     * Created once in the constructor and handed to each header holder, so new recommenders reach
     * the header's doctor list without rebuilding it.
     */
    private RecommendedDoctorRecAdapter mRecommendedDoctorRecAdapter;
    /**
     * Last header holder bound; it lets setDiseaseSummaryBean update the recommend section at
     * once.
     */
    private HeaderViewHolder mHeaderViewHolder;
    public DiseaseRVAdapter( Context context ) {
        mContext = context;
        mRecommendedDoctorRecAdapter = new RecommendedDoctorRecAdapter(mContext);
    }
    /**
     * Returns -1 for a null or empty name and for any name outside the eleven cases, and callers
     * skip setImageResource on -1 so the header keeps its current icon.
     */
    private @DrawableRes
    int getDiseaseDrawableRes(String disease){
        int drawableRes = -1;
        if(!TextUtils.isEmpty(disease)){
            switch (disease){
                case "肺炎":
                    drawableRes = R.drawable.pneumonia;
                    break;
                case "肺小结节":
                    drawableRes = R.drawable.pulmonary_nodules;
                    break;
                case "间质性肺炎":
                    drawableRes = R.drawable.interstitial_pneumonia;
                    break;
                case "慢性咳嗽":
                    drawableRes = R.drawable.chronic_cough;
                    break;
                case "支气管扩张":
                    drawableRes = R.drawable.bronchiectasis;
                    break;
                case "慢阻肺":
                    drawableRes = R.drawable.copd;
                    break;
                case "哮喘":
                    drawableRes = R.drawable.asthma;
                    break;
                case "肺栓塞":
                    drawableRes = R.drawable.pulmonary_embolism;
                    break;
                case "肺癌":
                    drawableRes = R.drawable.lung_canser;
                    break;
                case "鼾症":
                    drawableRes = R.drawable.snoring_disease;
                    break;
                case "感冒":
                    drawableRes = R.drawable.catch_a_cold;
                    break;
                default:
                    drawableRes = -1;
                    break;
            }
        }
        return drawableRes;
    }
    /**
     * The argument must not be null, because its infos are read straight away.
     */
    public void setDiseaseSummaryBean( DiseaseSummaryBean diseaseSummaryBean ) {
        mDiseaseSummaryBean = diseaseSummaryBean;
        mInfoBeans=mDiseaseSummaryBean.infos;
        mRecommendedDoctorRecAdapter.setRecommendedBeans(mDiseaseSummaryBean.recommenders);
        // notifyDataSetChanged rebinds the header, but bindHeaderView never touches the recommend
        // section, so this call is what updates its visibility and clickability.
        if(mHeaderViewHolder!=null){
            refreshMoreLayoutStatus(mHeaderViewHolder);
        }
        notifyDataSetChanged();
    }

    public DiseaseRVAdapter setOnItemClickListener( AdapterView.OnItemClickListener onItemClickListener ) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    public DiseaseRVAdapter setOnClickListener( View.OnClickListener onClickListener ) {
        mOnClickListener = onClickListener;
        return this;
    }

    /**
     * Only position 0 is the header; with three infos, positions 1 to 3 are content rows.
     */
    @Override
    public int getItemViewType( int position ) {
        return position == 0 ? RECYCLER_VIEW_HEADER_TYPE : RECYCLER_VIEW_CONTENT_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        // Falls back to the parent's context when the adapter was built with a null one.
        if(mContext==null){
            mContext = parent.getContext();
        }
        RecyclerView.ViewHolder holder = null;
        // The listener and doctor adapter are set before initContentViews because initHeaderViews
        // reads them to wire clicks and attach the list.
        if ( viewType == RECYCLER_VIEW_HEADER_TYPE ) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_disease_header_layout, parent, false);
            holder = new HeaderViewHolder(view,mContext);
            ((HeaderViewHolder)holder)
                              .setOnItemClickListener(mOnItemClickListener)
                              .setAdapter(mRecommendedDoctorRecAdapter)
                              .setOnClickListener(mOnClickListener)
                              .initContentViews();
            // Runs after initContentViews because setOnClickListener makes a view clickable; this
            // call then sets the final clickable state from the current data.
            refreshMoreLayoutStatus((HeaderViewHolder) holder);
        } else if ( viewType == RECYCLER_VIEW_CONTENT_TYPE ) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_layout, parent, false);
            holder = new ContentViewHolder(view,mContext);
            ((ContentViewHolder) holder)
                              .setOnClickListener(mOnClickListener)
                              .setOnItemClickListener(mOnItemClickListener);
        }
        // Stays null for any type other than the two that getItemViewType returns.
        return holder;
    }
    /**
     * More than five recommenders shows the "more" link and makes it and the section clickable,
     * tagging both with the summary for the click listener; for example six shows it and five
     * hides it. INVISIBLE keeps the link's space in the row. Any recommenders at all show the
     * list, section and divider; none or null hides them with GONE. The icon changes only for a
     * known disease name.
     */
    private void refreshMoreLayoutStatus(HeaderViewHolder holder){
        if(mDiseaseSummaryBean !=null && mDiseaseSummaryBean.recommenders !=null && mDiseaseSummaryBean.recommenders.size()>5){
            holder.mRecommendRl.setClickable(true);
            holder.mDoctorMoreTv.setClickable(true);
            holder.mDoctorMoreTv.setTag(mDiseaseSummaryBean);
            holder.mRecommendRl.setTag(mDiseaseSummaryBean);
            holder.mDoctorMoreTv.setVisibility(View.VISIBLE);
        }else {
            holder.mRecommendRl.setClickable(false);
            holder.mDoctorMoreTv.setClickable(false);
            holder.mDoctorMoreTv.setVisibility(View.INVISIBLE);
        }
        if(mDiseaseSummaryBean != null && mDiseaseSummaryBean.recommenders !=null && mDiseaseSummaryBean.recommenders.size()>0){
            holder.mRecommendDoctorRecyclerView.setVisibility(View.VISIBLE);
            holder.mRecommendRl.setVisibility(View.VISIBLE);
            holder.mDividerView.setVisibility(View.VISIBLE);
        }else {
            holder.mRecommendDoctorRecyclerView.setVisibility(View.GONE);
            holder.mRecommendRl.setVisibility(View.GONE);
            holder.mDividerView.setVisibility(View.GONE);
        }
        if(mDiseaseSummaryBean != null  && getDiseaseDrawableRes(mDiseaseSummaryBean.sick) !=-1){
            holder.mHeaderIconIv.setImageResource(getDiseaseDrawableRes(mDiseaseSummaryBean.sick));
        }
    }
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position ) {
        int type = getItemViewType(position);
        if ( type == RECYCLER_VIEW_HEADER_TYPE ) {
            // Kept so a later setDiseaseSummaryBean can refresh this header directly.
            mHeaderViewHolder  = (HeaderViewHolder) holder;
            bindHeaderView(((HeaderViewHolder) holder), position);
        } else if ( type == RECYCLER_VIEW_CONTENT_TYPE ) {
            bindContentView(((ContentViewHolder) holder), position);
        }
    }

    /**
     * A null brief shows as empty text and a missing summary shows "...". The brief container is
     * tagged with the detail URL for the click listener. The title view is not set here.
     */
    private void bindHeaderView( HeaderViewHolder holder, int position ) {
      if(mDiseaseSummaryBean !=null){
          String contentStr  = checkObject(mDiseaseSummaryBean.sickBrf,"");
          holder.mDiseaseContentTv.setText(contentStr);
          holder.mDiseaseBriefRl.setTag(mDiseaseSummaryBean.sickDetailUrl);
          int tempDrawableRes = getDiseaseDrawableRes(mDiseaseSummaryBean.sick);
          if(tempDrawableRes !=-1){
              holder.mHeaderIconIv.setImageResource(tempDrawableRes);
          }
      }else {
          holder.mDiseaseContentTv.setText("...");
      }
    }

    /**
     * For example position 3 reads infos[2]. An index out of range, or a null list, gives null,
     * and the row then keeps whatever it showed when last bound.
     */
    private void bindContentView( ContentViewHolder holder, int position ) {
        // position 0 is the header, so content items are shifted by one
        DiseaseSummaryBean.InfoBean infoBean = checkObject(mInfoBeans,position-1);
        if(infoBean !=null){
            // The tag carries the item to the shared click listener, which has only the view to go
            // on.
            holder.mNewsItemRl .setTag(infoBean);
            if(infoBean.mediaUrl !=null){
                ImagePipelineConfigFactory.disPlayAvatar(holder.mNewsIconIv,infoBean.mediaUrl);
            }else {
                // Clearing the image keeps a reused row from showing the picture of an earlier
                // item.
                holder.mNewsIconIv.setImageDrawable(null);
            }
            String titleStr=checkObject(infoBean.title,"");
            holder.mNewsTitleTv.setText(titleStr);
            String newsContentStr = checkObject(infoBean.summary,"");
            holder.mNewsContentTv.setText(newsContentStr);
            if(mOnClickListener !=null){
                holder.mNewsItemRl.setOnClickListener(mOnClickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Four infos give five items; a null list still gives one, the header.
        int itemCount = mInfoBeans==null?0:mInfoBeans.size();
        return itemCount+1;
    }

    /**
     * Bounds-checked get that returns null for a null list or an index outside 0 to size minus
     * one.
     */
    private <T> T checkObject( List<T> data, int position ) {
        if(data !=null && position>=0 &&position<data.size() ){
            return data.get(position);
        }
        return null;
    }

    /**
     * Returns data unless it is null, then defaultData, so text views never get null.
     */
    private <T> T checkObject( T data, T defaultData ) {
        if ( data != null ) {
            return data;
        }
        return defaultData;
    }
    /**
     * Holds the bound views of one news row; ButterKnife.bind in the constructor fills them, so
     * they are ready when the adapter binds data. The listener setters return this so they can be
     * chained in onCreateViewHolder.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        private Context mContext;
        private AdapterView.OnItemClickListener mOnItemClickListener;
        private View.OnClickListener     mOnClickListener;

        public ContentViewHolder setOnClickListener( View.OnClickListener onClickListener ) {
            mOnClickListener = onClickListener;
            return this;
        }

        public ContentViewHolder setOnItemClickListener( AdapterView.OnItemClickListener onItemClickListener ) {
            mOnItemClickListener = onItemClickListener;
            return this;
        }

        public ContentViewHolder(View view, Context context) {
            super(view);
            mContext = context;
            ButterKnife.bind(this, view);
        }


        @BindView(R.id.news_icon_iv)
        ImageView    mNewsIconIv;
        @BindView(R.id.news_title_tv)
        TextView     mNewsTitleTv;
        @BindView(R.id.news_content_tv)
        TextView     mNewsContentTv;
        @BindView(R.id.news_item_rl)
        RelativeLayout    mNewsItemRl;

        public ContentViewHolder initViewsAction() {
            return this;
        }

    }

    /**
     * Holds the header's bound views. The setters return this for chaining and must run before
     * initContentViews, which reads the stored listener and doctor adapter.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        private RecommendedDoctorRecAdapter                     mRecommendedDoctorRecAdapter;
        private AdapterView.OnItemClickListener                 mOnItemClickListener;
        private View.OnClickListener                            mOnClickListener;
        @BindView(R.id.header_icon_iv)
        ImageView    mHeaderIconIv;
        @BindView(R.id.disease_title_tv)
        TextView     mDiseaseTitleTv;
        @BindView(R.id.disease_content_tv)
        TextView     mDiseaseContentTv;
        @BindView(R.id.disease_brief_rl)
        RelativeLayout mDiseaseBriefRl;
        @BindView(R.id.recommend_doctor_tv)
        TextView       mRecommendDoctorTv;
        @BindView(R.id.doctor_more_tv)
        TextView       mDoctorMoreTv;
        @BindView(R.id.recommend_rl)
        RelativeLayout mRecommendRl;
        @BindView(R.id.recommend_doctor_recyclerview)
        RecyclerView mRecommendDoctorRecyclerView;
        @BindView(R.id.news_rl)
        RelativeLayout  mNewsRl;
        @BindView(R.id.divider_vi)
        View            mDividerView;


        public HeaderViewHolder setOnClickListener( View.OnClickListener onClickListener ) {
            mOnClickListener = onClickListener;
            return this;
        }

        public HeaderViewHolder setOnItemClickListener( AdapterView.OnItemClickListener onItemClickListener ) {
            mOnItemClickListener = onItemClickListener;
            return this;
        }

        public HeaderViewHolder initContentViews() {
            initHeaderViews();
            return this;
        }

        public HeaderViewHolder( View view, Context context ) {
            super(view);
            mContext = context;
            ButterKnife.bind(this, view);
        }

        public HeaderViewHolder setAdapter( RecommendedDoctorRecAdapter recommendedDoctorRecAdapter ) {
            mRecommendedDoctorRecAdapter = recommendedDoctorRecAdapter;
            return this;
        }

        /**
         * A horizontal LinearLayoutManager makes the doctor list scroll sideways. The shared
         * adapter gets the click listener before it is attached. The four clickable areas get the
         * listener only when one is set, which also makes them clickable.
         */
        private void initHeaderViews() {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecommendDoctorRecyclerView.setLayoutManager(linearLayoutManager);
            if(mRecommendedDoctorRecAdapter!=null){
                mRecommendedDoctorRecAdapter.setOnClickListener(mOnClickListener);
                mRecommendDoctorRecyclerView.setAdapter(mRecommendedDoctorRecAdapter);
            }
            if(mOnClickListener !=null){
                mDiseaseBriefRl.setOnClickListener(mOnClickListener);
                mRecommendRl.setOnClickListener(mOnClickListener);
                mNewsRl.setOnClickListener(mOnClickListener);
                mDoctorMoreTv.setOnClickListener(mOnClickListener);
            }
        }

    }
}
