/*
 * Feeds a RecyclerView with search-result beans, each row showing an image from mediaUrl, the
 * title and the summary. Callers push pages through notifyDataChanged, which either replaces or
 * appends to the single backing list and then rebinds all rows. Each bound row view carries its
 * bean as a tag. A row click hands that tag to the OnItemClickListener set through
 * setOnItemClickListener, if one is set.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.response.SearchResultBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuestionRVAdapter extends RecyclerView.Adapter<RVViewHolder> implements View.OnClickListener,IDataAdapter<List<SearchResultBean.InfoSearchBean>> {


    private final int HEADER_TYPE = 0;
    private final int NORMAL_TYPE = 1;

    private Context mContext;
    /**
     * Created once and changed in place. getData returns this same object, so changes made through
     * it show up in the adapter.
     */
    private List<SearchResultBean.InfoSearchBean> mNewsBeans = new ArrayList<>();
    /**
     * Kept only so that a refresh can scroll back to the first row.
     */
    private RecyclerView mRecyclerView;



    public QuestionRVAdapter(Context context,RecyclerView mRecyclerView) {
        this.mContext = context;
        this.mRecyclerView = mRecyclerView;
    }

    /**
     * Reads the bean stored as the view's tag. Rows bound by this adapter install their own
     * listener with the same logic instead of this one.
     */
    @Override
    public void onClick(View v) {
        if(mOnItemClickListener!= null){
            mOnItemClickListener.onItemClick(v, (SearchResultBean.InfoSearchBean) v.getTag());
        }
    }

    public interface OnRecyclerViewItemClickListener<T> {
        void onItemClick(View view, T data);
    }

    //Item 的点击事件
    private OnItemClickListener<SearchResultBean.InfoSearchBean> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<SearchResultBean.InfoSearchBean> listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RVViewHolder holder;
        if(viewType == HEADER_TYPE){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_header_layout, parent,false);
            holder = new RVViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_normal_layout, parent,false);
            holder = new RVViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        bindNormalViewHolder(holder, position);
    }

    private void bindNormalViewHolder(RVViewHolder holder, int position){
        // Guards against positions outside the list. When the check fails, no text or tag is set,
        // but the click listener below is still attached.
        if(mNewsBeans !=null && position >=0 && mNewsBeans.size() > position ){
            SearchResultBean.InfoSearchBean bean = mNewsBeans.get(position);

            if(bean !=null){
                holder.displayImageView(R.id.news_icon_iv, bean.mediaUrl, mContext);

                holder.setTextViewText(R.id.news_title_tv, bean.title);
                holder.setTextViewText(R.id.news_content_tv, bean.summary);
            }
            // The tag is set even when the bean is null, so a recycled view never keeps the
            // previous row's bean; a click then passes null to the listener.
            holder.getItemView().setTag(bean);
        }
        // A new listener replaces the old one on every bind, and it reads the tag at click time.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(v, (SearchResultBean.InfoSearchBean) v.getTag());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if(mNewsBeans !=null){
            count += mNewsBeans.size();
        }
        return count;
    }

    @Override
    public void notifyDataChanged(List<SearchResultBean.InfoSearchBean> newsBeans, boolean isRefresh) {
        // Example: with 10 rows shown, an append of 5 gives 15 rows and keeps the scroll position.
        // A refresh with 5 clears first, leaves 5 rows and scrolls to position 0.
        final boolean willScrollToTop = isRefresh;
        if(isRefresh)mNewsBeans.clear();
        mNewsBeans.addAll(newsBeans);
        notifyDataSetChanged();
        if(willScrollToTop){
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public List<SearchResultBean.InfoSearchBean> getData() {
        return mNewsBeans;
    }

    @Override
    public boolean isEmpty() {
        return mNewsBeans==null || mNewsBeans.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports NORMAL_TYPE, so onCreateViewHolder inflates the question row
        // layout for each row.
        return NORMAL_TYPE;
    }

}
