/*
 * Shows news search results in a RecyclerView and also serves as an IDataAdapter. getData returns
 * the live item list, and notifyDataChanged passes new data to updateItems, which either replaces
 * or appends. During binding, each row's clickable layout is tagged with its InfoSearchBean. This
 * adapter is the shared click listener: it reads that tag back and hands it to the item click
 * listener. The RecyclerView given to the constructor is used only to scroll to the top after a
 * replace.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obribex.commons.entity.response.NewsBean;
import com.obribex.commons.entity.response.SearchResultBean.InfoSearchBean;
import com.obribex.commons.litener.OnItemClickListener;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;
import com.obribex.mass.R;

import java.util.ArrayList;
import java.util.List;

public class NewsRecyclerAdapter extends RecyclerView.Adapter implements View.OnClickListener, IDataAdapter {
    /**
     * Created here and only cleared or appended to, never reassigned.
     */
    private List<InfoSearchBean> items = new ArrayList<InfoSearchBean>();
    private Context context;
    private OnItemClickListener<InfoSearchBean> itemClickListener;
    private RecyclerView recyclerView;

    @Override
    public Object getData() {
        return getItems();
    }

    @Override
    public void notifyDataChanged(Object data, boolean isUpdate) {
        // data must be a List of InfoSearchBean. The raw cast is unchecked, so a wrong element
        // type fails later, when a row casts its item during binding.
        updateItems((List) data, isUpdate);
    }

    public NewsRecyclerAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // The view is a row's mNewsItemRl, whose tag onBindViewHolder set to that row's bean.
            itemClickListener.onItemClick(view, (InfoSearchBean) view.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener<InfoSearchBean> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_layout, parent, false);
        NewsViewHolder holder = new NewsViewHolder(view);
        // Set at creation, so every row reports clicks to onClick, which ignores them until a
        // listener is set.
        holder.mNewsItemRl.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((NewsViewHolder) holder).mNewsItemRl.setTag(items.get(position));
        InfoSearchBean bean = items.get(position);
        // A null bean is still set as the tag, but the row's texts and image are left unchanged.
        if (bean != null) {
            if (bean.summary != null)
                ((NewsViewHolder) holder).mNewsContentTv.setText(Html.fromHtml(bean.summary));
            if (bean.title != null)
                ((NewsViewHolder) holder).mNewsTitleTv.setText(Html.fromHtml(bean.title));
            ImageLoadManager.getInstance(context).disPlayAvatar(((NewsViewHolder) holder).mNewsIconIv, bean.mediaUrl);
        }
        if (itemClickListener != null) {
            ((NewsViewHolder) holder).mNewsItemRl.setOnClickListener(this);
        }
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * With isUpdate true the list is replaced and the view scrolls to the top; otherwise items are
     * appended. Example: 10 items plus 5 new ones gives 15 when appending and 5 when replacing. A
     * null argument makes addAll throw after any clear has already run.
     */
    public void updateItems(List<InfoSearchBean> items, boolean isUpdate) {
        if (isUpdate) {
            this.items.clear();
        }
        this.items.addAll(items);
        // A full refresh, so every visible row is rebound whether items were replaced or appended.
        notifyDataSetChanged();
        if (isUpdate) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Returns the internal list itself, so changes made by a caller bypass notifyDataSetChanged.
     */
    public List<InfoSearchBean> getItems() {
        return items;
    }

    @Override
    public boolean isEmpty() {
        // Returns true for an empty list; the null check covers a list that is never assigned null
        // here.
        return items == null || items.isEmpty();
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.news_icon_iv)
        ImageView mNewsIconIv;
        @Bind(R.id.news_title_tv)
        TextView mNewsTitleTv;
        @Bind(R.id.news_content_tv)
        TextView mNewsContentTv;
        @Bind(R.id.news_item_rl)
        RelativeLayout mNewsItemRl;

        public NewsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onRecyclerItemClick(View view, NewsBean bean);
    }

}
