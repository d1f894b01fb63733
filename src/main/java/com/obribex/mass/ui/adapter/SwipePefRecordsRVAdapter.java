/*
 * Shows PEF records as rows that swipe open to reveal a two-button menu. createItemViewHolder
 * wraps each inflated row in a SwipeMenuLayout, and that layout's menu view reports taps back to
 * this adapter. bindItem fills in the text and rebuilds the menu on every bind, because rows are
 * recycled. onItemClick passes each tap to the registered SwipeOnClickListener. When the first
 * button is tapped, it then removes the row itself.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.common.RVViewHolder;
import com.obribex.commons.entity.request.CreateOrModifyPEFCommand;
import com.obribex.commons.tools.DisplayUtil;
import com.obribex.commons.widget.SwipeEBRecyclerView;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenu;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuItem;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuLayout;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuView;
import com.obribex.mass.R;

public class SwipePefRecordsRVAdapter extends RecyclerArrayAdapter<CreateOrModifyPEFCommand> implements View.OnClickListener,SwipeMenuView.OnSwipeItemClickListener {
    /**
     * This listener is optional. When it is null, tapping a menu button still deletes rows, but
     * nothing else is notified.
     */
    private SwipeOnClickListener<CreateOrModifyPEFCommand> swipeClickListener;
    /**
     * Supplies the open and close interpolators that createItemViewHolder gives every row's swipe
     * layout.
     */
    private SwipeEBRecyclerView swipeRecyclerView;
    private Context context;
    public SwipePefRecordsRVAdapter(Context context,SwipeEBRecyclerView swipeRecyclerView) {
        this.context=context;
        this.swipeRecyclerView=swipeRecyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public RVViewHolder createItemViewHolder(ViewGroup parent, int viewType){
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_pef_record_layout, parent, false);
        SwipeMenu leftMenu = new SwipeMenu(context);
        leftMenu.setViewType(viewType);
        SwipeMenuView leftMenuView = new SwipeMenuView(leftMenu);
        leftMenuView.setClickable(true);
        leftMenuView.setOnSwipeItemClickListener(this);
        // The inflated row becomes the content of the SwipeMenuLayout, which is then the holder's
        // item view. bindItem relies on this when it casts holder.itemView.
        SwipeMenuLayout swipeMenuLayout = new SwipeMenuLayout(contentView, leftMenuView, swipeRecyclerView.getCloseInterpolator(), swipeRecyclerView.getOpenInterpolator());
        swipeMenuLayout.setClickable(true);

        RVViewHolder viewHolder = new RVViewHolder (swipeMenuLayout);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((RVViewHolder) holder, position);
    }

    public void bindItem(RVViewHolder holder, int position){
        super.onBindViewHolder(holder, position);
        CreateOrModifyPEFCommand item=getItem(position);
        if(item!=null){
            holder.setTextViewText(R.id.pef_title_tv,item.date);
            // estimatePEF must be an integral type for %d, otherwise String.format throws at
            // runtime. A value of 350 shows as 350L/min.
            holder.setTextViewText(R.id.pef_value_tv,String.format("%dL/min",item.estimatePEF));
        }

        // This cast holds only for holders made by createItemViewHolder.
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) holder.itemView;
        //一定要清除未使用的view，否则itemview复用后左右滑动的可能是上次使用过的menuview
        SwipeMenu swipeMenu = swipeMenuLayout.getMenuView().getMenu();
        swipeMenu.clearMenuItems();
        swipeMenu.setViewType(position);
        swipeMenuLayout.setPosition(holder);

        addMenuItems(swipeMenu);
        // init runs after addMenuItems, so the menu view is set up from the freshly added items.
        swipeMenuLayout.getMenuView().init();
        swipeMenu.setViewType(position);
        swipeMenuLayout.setSwipeEnable(true);
        // A recycled row may have been left swiped open, so every bind shows the menu closed.
        swipeMenuLayout.closeMenu();
        swipeMenuLayout.setPosition(holder);
    }

    public RVViewHolder createNormalViewHolder(ViewGroup parent) {
        return (RVViewHolder) super.createNormal(parent);
    }

    @Override
    public RecyclerView.ViewHolder createNormal(ViewGroup parent) {
        return createNormalViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Adds two buttons in order: 删除 (delete) at index 0 and 修改 (modify) at index 1, which are the
     * indexes onItemClick receives. Each button is 90dp wide, converted by DisplayUtil.dip2px, so
     * a fully open menu spans 180dp.
     */
    private void addMenuItems(SwipeMenu swipeMenu) {
        SwipeMenuItem item = new SwipeMenuItem(context);
        item.setType(1);
        item.setBackgroundColor(Color.parseColor("#51BAAB"));
        item.setWidth(DisplayUtil.dip2px(90));
        item.setTitleColor(context.getResources().getColor(R.color.white));
        item.setTitleSize(14);
        item.setTitle("删除");
        swipeMenu.addMenuItem(item);

        item = new SwipeMenuItem(context);
        item.setType(1);
        item.setBackgroundColor(Color.parseColor("#25B7A4"));
        item.setWidth(DisplayUtil.dip2px(90));
        item.setTitleColor(context.getResources().getColor(R.color.white));
        item.setTitleSize(14);
        item.setTitle("修改");
        swipeMenu.addMenuItem(item);

    }

    @Override
    public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
        // getAdapterPosition gives the row's current place, which accounts for earlier deletions.
        // It returns -1 when the row is no longer in the adapter.
        int position=view.getPosition().getAdapterPosition() ;
        if(swipeClickListener!=null){
            // The listener runs before any removal, so for index 0 it still receives the item that
            // is about to be deleted.
            swipeClickListener.onClick(view,getItem(position),index);
        }
        if(index==0){
            // The bounds check skips removal when the position is -1 or past the end of the data.
            if(getData().size()>position&&position>=0){
                getData().remove(position);
                // notifyItemRemoved lets RecyclerView animate only this row away instead of
                // redrawing the whole list.
                notifyItemRemoved(position);
            }
        }

    }

    @Override
    public void onClick(View v) {

    }

    public interface SwipeOnClickListener<T extends Object>{
        /**
         * index is the tapped menu button: 0 for delete, 1 for modify. model is the item of the
         * tapped row.
         */
        void onClick(View prospectView, T model, int index);
    }
    public void setSwipeOnClickListener(SwipeOnClickListener<CreateOrModifyPEFCommand> listener){
        swipeClickListener=listener;
    }

}
