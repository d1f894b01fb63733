/*
 * Shows peak-flow records as rows that can be swiped to reveal two buttons, a delete button first
 * and a modify button second. Each created row is wrapped in a SwipeMenuLayout. Each bind rebuilds
 * that row's menu from scratch, stores the holder on the layout and closes the menu. A tap on a
 * menu button goes to onItemClick, which passes the record to an optional outside listener. For
 * the first button it then removes the record from the adapter's data.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.entity.request.CreateOrModifyPEFCommand;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.widget.SwipeEBRecyclerView;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenu;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuItem;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuLayout;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuView;

/**
 * Swipe item
 */
public class SwipePefRecordsRVAdapter extends RecyclerArrayAdapter<CreateOrModifyPEFCommand, RVViewHolder> implements
        View.OnClickListener, SwipeMenuView.OnSwipeItemClickListener {

    private Context mContext;
    private SwipeEBRecyclerView mRecyclerView;
    /**
     * This listener is optional. When it is null, button taps only do the built-in removal.
     */
    private SwipeOnClickListener<CreateOrModifyPEFCommand> mSwipeOnClickListener;

    public interface SwipeOnClickListener<T> {
        void onClick(View view,T swipeAppBean, int index);
    }

    public SwipePefRecordsRVAdapter(Context context, SwipeEBRecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_pef_record_layout, parent, false);
        // The menu starts with the view type, but every bind replaces that with the row position.
        SwipeMenu menu = new SwipeMenu(mContext);
        menu.setViewType(viewType);
        SwipeMenuView mMenuView = new SwipeMenuView(menu);
        mMenuView.setClickable(true);
        mMenuView.setOnSwipeItemClickListener(this);
        //这里实例化最外层的SwipeMenuLayout对象
        SwipeMenuLayout recyclerViewMenuLayout = new SwipeMenuLayout(itemView, mMenuView, mRecyclerView.getCloseInterpolator(),
                mRecyclerView.getOpenInterpolator());
        recyclerViewMenuLayout.setClickable(true);//设置边框的点击事件
        return new RVViewHolder(recyclerViewMenuLayout);
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CreateOrModifyPEFCommand pefRecordPOJO = getItem(position);
        if(pefRecordPOJO != null){
            holder.setTextViewText(R.id.pef_title_tv, pefRecordPOJO.date);
            // The value is printed as an integer followed by the unit. For example, 350 gives
            // "350L/min".
            holder.setTextViewText(R.id.pef_value_tv, String.format("%dL/min", pefRecordPOJO.estimatePEF));
        }
        // This cast holds for holders created above, where the item view is always a
        // SwipeMenuLayout.
        SwipeMenuLayout recyclerViewMenuLayout = (SwipeMenuLayout) holder.itemView;
        SwipeMenu swipeMenu = recyclerViewMenuLayout.getMenuView().getMenu();
        //注意:这里此行代码很关键,防止复用的问题
        swipeMenu.clearMenuItems();
        //把position传递进去,也是为了防止复用的问题
        swipeMenu.setViewType(position);
        // The holder is stored so that onItemClick can later read the row's current layout
        // position.
        recyclerViewMenuLayout.setPosition(holder);
        //构建侧滑按钮
        buildSwipeMenuItem(swipeMenu);
        // This is called after both items are added, so that the menu view uses the freshly built
        // list.
        recyclerViewMenuLayout.getMenuView().init();
        swipeMenu.setViewType(position);//防止复用
        recyclerViewMenuLayout.setSwipeEnable(true);
        // Closing the menu keeps a recycled row from appearing with a menu that was left open on
        // another record.
        recyclerViewMenuLayout.closeMenu();
        recyclerViewMenuLayout.setPosition(holder);
    }

    @Override
    public RVViewHolder createNormal(ViewGroup parent) {

        return super.createNormal(parent);
    }

    /**
     * Adds exactly two buttons of the same width and style. The delete button comes first, at
     * index 0, and the modify button comes second, at index 1, and onItemClick relies on that
     * order.
     */
    private void buildSwipeMenuItem(SwipeMenu menu) {
        //embedded the swipeMenuItem to the view

        //设置侧滑菜单
        SwipeMenuItem delete = new SwipeMenuItem(mContext);
        delete.setType(1);
        delete.setBackgroundColor(Color.parseColor("#51BAAB"));
        delete.setWidth(DisplayUtil.dip2px(90));
        delete.setTitleColor(mContext.getResources().getColor(R.color.white));
        delete.setTitleSize(14);
        delete.setTitle("删除");
        menu.addMenuItem(delete);


        SwipeMenuItem modify = new SwipeMenuItem(mContext);
        modify.setType(1);
        modify.setBackgroundColor(Color.parseColor("#25B7A4"));
        modify.setWidth(DisplayUtil.dip2px(90));
        modify.setTitleColor(mContext.getResources().getColor(R.color.white));
        modify.setTitleSize(14);
        modify.setTitle("修改");
        menu.addMenuItem(modify);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(SwipeMenuView view, SwipeMenu menu, int direction) {
        // The position comes from the holder stored at bind time, not from the menu's view type.
        int adapterPosition = view.getPosition().getLayoutPosition();
        if (mSwipeOnClickListener != null) {
            // The outside listener is called before any removal, so getItem still returns the
            // tapped record.
            mSwipeOnClickListener.onClick(view,getItem(adapterPosition),direction);
        }
        // menu index 0 is the delete item
        if(direction==0) {
            // The bounds check skips the removal when the stored position no longer points into
            // the data.
            if (getData().size() > adapterPosition && adapterPosition >= 0) {
                getData().remove(adapterPosition);
                // Only the removed row is notified, so the rows below it shift up without a full
                // redraw.
                notifyItemRemoved(adapterPosition);
            }
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public void setSwipeOnClickListener(SwipeOnClickListener<CreateOrModifyPEFCommand> swipeOnClickListener) {
        mSwipeOnClickListener = swipeOnClickListener;
    }
}
