/*
 * Lists information search results in a RecyclerView and serves as the data side of a paging list
 * through IDataAdapter. Results accumulate in one list that notifyDataChanged either replaces or
 * extends. Each row shows the item's title and summary rendered from HTML, plus an image loaded
 * from its media URL. Clicks go through the adapter itself: the row layout carries its item as a
 * tag, and onClick reads that tag back and passes it to the registered item listener.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.commons.entity.response.NewsBean;
import com.obribex.commons.entity.response.SearchResultBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsRecyclerAdapter extends RecyclerView.Adapter<NewsRecyclerAdapter.NewsViewHolder>
        implements View.OnClickListener, IDataAdapter<List<SearchResultBean.InfoSearchBean>> {
    private Context mContext;
    private RecyclerView mRecyclerView;
    /**
     * getData hands out this same list, so changes a caller makes to it show up in the adapter.
     */
    private List<SearchResultBean.InfoSearchBean> mNewsBeans =new ArrayList<>();

    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.news_icon_iv)
        ImageView mNewsIconIv;
        @BindView(R.id.news_title_tv)
        TextView mNewsTitleTv;
        @BindView(R.id.news_content_tv)
        TextView mNewsContentTv;
        @BindView(R.id.news_item_rl)
        RelativeLayout mNewsItemRl;

        public NewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }



    public NewsRecyclerAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, NewsBean imecanPagePostLastTwoBeans);
    }

    private OnItemClickListener<SearchResultBean.InfoSearchBean> mOnItemClickListener;

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag set in onBindViewHolder is this row's item, so a click reports the data
            // without looking up a position.
            mOnItemClickListener.onItemClick(v, (SearchResultBean.InfoSearchBean) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener<SearchResultBean.InfoSearchBean>  listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_layout, parent, false);
        NewsViewHolder vh = new NewsViewHolder(v);
        // The adapter itself handles clicks on every row; onClick does nothing until a listener is
        // set.
        vh.mNewsItemRl.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        // Setting the tag on every bind keeps a recycled row pointing at its current item, even
        // when that item is null.
        holder.mNewsItemRl.setTag(mNewsBeans.get(position));
        SearchResultBean.InfoSearchBean item = mNewsBeans.get(position);
        // For a null item, the recycled holder keeps showing the text from its previous binding.
        // A null summary or title is shown as empty text.
        if(item!=null){
            if(item.summary !=null){
                holder.mNewsContentTv.setText(Html.fromHtml(item.summary));
            } else {
                holder.mNewsContentTv.setText("");
            }

            if(item.title !=null){
                holder.mNewsTitleTv.setText(Html.fromHtml(item.title));
            } else {
                holder.mNewsTitleTv.setText("");
            }
            ImagePipelineConfigFactory.disPlayAvatar(holder.mNewsIconIv,item.mediaUrl);
        }

        if (mOnItemClickListener != null) {
            holder.mNewsItemRl.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        return mNewsBeans == null ? 0 : mNewsBeans.size();
    }

    @Override
    public void notifyDataChanged(List<SearchResultBean.InfoSearchBean> datas, boolean isRefresh) {
        // A refresh replaces all rows; otherwise the new page is appended, so 20 existing plus 10
        // new gives 30 rows. datas must not be null, since addAll throws on null.
        if (isRefresh) {
            mNewsBeans.clear();
        }
        mNewsBeans.addAll(datas);
        notifyDataSetChanged();

        if (isRefresh) {
            // Scrolling after notifyDataSetChanged returns the view to the first row of the fresh
            // data.
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public List<SearchResultBean.InfoSearchBean> getData() {
        return mNewsBeans;
    }

    @Override
    public boolean isEmpty() {
        return mNewsBeans == null || mNewsBeans.isEmpty();
    }

}
