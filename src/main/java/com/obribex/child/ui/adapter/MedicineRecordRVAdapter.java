/*
 * Shows medicine records in a sticky-header list, followed by one extra trailing row. Each
 * position maps to a view type in getItemViewType. An empty list shows a single empty-message row.
 * Otherwise each record becomes either a normal row or an add row, and the position just past the
 * data shows a protocol row. Normal rows are wrapped in a SwipeMenuLayout, and their menu items
 * are rebuilt on every bind. Plain clicks are forwarded to the listener set by setOnClickListener,
 * and swipe-menu clicks to the one set by setSwipeItemClickListener. setRecyclerView must be
 * called before the first normal row is created, because the swipe layout takes its interpolators
 * from that view.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.MedicineBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.widget.SwipeEBRecyclerView;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenu;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuItem;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuLayout;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuView;
import com.obribex.commons.widget.swiperefershview.menu.SwipeMenuView.OnSwipeItemClickListener;

public class MedicineRecordRVAdapter extends CommonRecyclerArrayAdapter<MedicineBean> implements StickyRecyclerHeadersAdapter<RVViewHolder>, SwipeMenuView.OnSwipeItemClickListener {

    private View.OnClickListener mOnClickListener;
    private SwipeMenuView.OnSwipeItemClickListener mSwipeItemClickListener;
    /**
     * View type for records whose type is -103, -102 or -202; it inflates
     * item_medicine_add_layout.
     */
    private static final int ITEM_ADD_TYPE = -806;
    /**
     * A static value, so it is converted from 28dp once, when the class is initialized.
     */
    private static final int FIX_MARGIN = DisplayUtil.dip2px(28);
    private SwipeEBRecyclerView mRecyclerView;
    /**
     * These colors are read in field initializers, which run after the superclass constructor, so
     * they rely on mContext being set by then.
     */
    private int mAppGrayColor = mContext.getResources().getColor(R.color.invalid_color);
    private int mAppMainColor = mContext.getResources().getColor(R.color.app_main_color);

    public MedicineRecordRVAdapter(Context context) {
        super(context);
    }

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RVViewHolder holder = null;
        // Only normal rows get the swipe wrapper. The empty, protocol and add rows use the
        // superclass holder built from inflaterResource.
        if (viewType == -2052){
            // normal rows are wrapped in a swipe menu layout
            View itemView = LayoutInflater.from(parent.getContext()).inflate(inflaterResource(viewType), parent, false);
            // The menu starts empty; bindNormalViewHolderToView fills it for each record.
            SwipeMenu swipeMenu = new SwipeMenu(mContext);
            SwipeMenuView swipeMenuView = new SwipeMenuView(swipeMenu);
            swipeMenuView.setClickable(true);
            // The adapter receives menu clicks itself and passes them on in onItemClick.
            swipeMenuView.setOnSwipeItemClickListener(this);

            SwipeMenuLayout parentView = new SwipeMenuLayout(itemView, swipeMenuView,
                    mRecyclerView.getCloseInterpolator(), mRecyclerView.getOpenInterpolator());
            parentView.setClickable(true);
            swipeMenuView.setMargin(FIX_MARGIN);
            swipeMenuView.setBackgroundColorResource(R.drawable.bg_white_t40_selector);
            swipeMenuView.setShouldMargin(true);
            holder = new RVViewHolder(parentView);
        }else{
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    protected int inflaterResource(int viewType) {
        if (viewType == -2052){
            return R.layout.item_medicine_record_layout;
        }else if (viewType == ITEM_ADD_TYPE){
            return R.layout.item_medicine_add_layout;
        }else if (viewType == -2050){
            return R.layout.item_medicine_protocol_layout;
        }
        // Any other type, including the empty-list type -2049, uses the empty layout.
        return R.layout.empty_layout_v2;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, MedicineBean medicineBean, int position) {
        switch (getItemViewType(position)){
            case -2052:
                bindNormalViewHolderToView(holder,position);
                break;
            case -2049:
                bindEmptyViewHolderToView(holder,position);
                break;
            case -2050:
                holder.setOnClickListener(R.id.protocol_ll,this);
                TextView protocolTv = (TextView) holder.getView(R.id.look_me_tv);
                if (protocolTv != null) {
                    protocolTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                }
                break;
            case ITEM_ADD_TYPE:
                // The bean is stored as the container's tag so the forwarded click can tell which
                // add entry was tapped.
                holder.setTag(R.id.container_rl, medicineBean);
                holder.setOnClickListener(R.id.container_rl, this);
                // The special tips line shows only for type -202, not for -103 or -102.
                holder.setViewVisible(R.id.special_tips_tv, medicineBean.type == -202 ? View.VISIBLE : View.GONE);
                break;
        }
    }

    private void bindEmptyViewHolderToView(RVViewHolder holder, int position) {
        holder.setTextViewText(R.id.empty_tv,"今日暂无数据");
    }

    /**
     * Fills a normal row. A record's type sets the take button label and style: type 1 uses the
     * main color and a stroked button, types 2, 3 and 4 use gray. Any other type shows an empty
     * label in gray.
     */
    private void bindNormalViewHolderToView(RVViewHolder holder, int position) {
        MedicineBean medicineBean = (MedicineBean)checkObject(mObject,position);
        int colorId = mAppGrayColor;
        if (medicineBean != null) {
            String str = "";
            int type = medicineBean.type;
            switch (type) {
                case 1:
                    str = "服用";
                    colorId = mAppMainColor;
                    holder.getView(R.id.take_btn).setBackgroundResource(R.drawable.btn_bg_main_color_stroke_white_solid);
                    break;
                case 2:
                    str = "已服用";
                    holder.getView(R.id.take_btn).setBackgroundResource(R.drawable.bg_gray_hold_btn);
                    break;
                case 3:
                    str = "已服用";
                    holder.getView(R.id.take_btn).setBackgroundResource(R.drawable.bg_gray_hold_btn);
                    break;
                case 4:
                    str = "其它用药";
                    holder.getView(R.id.take_btn).setBackgroundResource(R.drawable.bg_gray_hold_btn);
                    break;
            }

            // The bean is set as the tag on the take button, so the forwarded click carries the
            // record.
            holder.setTextViewText(R.id.take_btn, str, colorId);
            holder.setTag(R.id.take_btn, medicineBean);
            holder.setOnClickListener(R.id.take_btn, this);
            int periodId = medicineBean.medicineTokenTimeType;
            // Period codes 1, 2 and 3 map to morning, noon and evening labels; any other code
            // shows nothing.
            String period = periodId == 1 ? "早上" : periodId == 2 ? "中午" : periodId == 3 ? "晚上" : "";
            holder.setTextViewText(R.id.period_tv, period);
            holder.setTextViewText(R.id.time_tv, medicineBean.medicineTokenTime);
            // For example, number "2" and unit "mg" are formatted as "2 mg".
            holder.setTextViewText(R.id.medicine_detail_tv, String.format("%s %s", medicineBean.medicineNum, String.valueOf(medicineBean.medicineUnit)));
            holder.setTextViewText(R.id.name_tv, medicineBean.medicineName);
            holder.setTextViewText(R.id.detail_tv, medicineBean.option);
            SwipeMenuLayout parentView = (SwipeMenuLayout) holder.itemView;
            SwipeMenu swipeMenu = parentView.getMenuView().getMenu();
            // Holders are recycled, so the menu is cleared first; otherwise items from earlier
            // binds would pile up.
            swipeMenu.clearMenuItems();
            // Type 3 records get no menu: the tag is cleared and swiping is disabled. All other
            // records get a stop item (type 1) and an edit item (type 2).
            if (medicineBean.type != 3) {
                // The record is tagged on the menu view so a swipe-item click can tell which
                // record it came from.
                parentView.getMenuView().setTag(medicineBean);
                swipeMenu.setViewType(position);
                parentView.setPosition(holder);
                parentView.setSwipeEnable(true);
                buildSwipeMenuItem0(swipeMenu);
                buildSwipeMenuItem1(swipeMenu);
                // init rebuilds the menu view from the items just added. closeMenu keeps a
                // recycled row from showing an open menu.
                parentView.getMenuView().init();
                swipeMenu.setViewType(position);
                parentView.setSwipeEnable(true);
                parentView.closeMenu();
                parentView.setPosition(holder);
            } else {
                parentView.getMenuView().setTag(null);
                parentView.getMenuView().init();
                parentView.closeMenu();
                parentView.setSwipeEnable(false);
            }
        }
    }

    private void buildSwipeMenuItem0(SwipeMenu menu) {
        SwipeMenuItem swipeMenuItem = new SwipeMenuItem(mContext);
        swipeMenuItem.setType(1);
        swipeMenuItem.setBackgroundColor(mContext.getResources().getColor(R.color.red));
        swipeMenuItem.setWidth(DisplayUtil.dip2px(75));
        swipeMenuItem.setTitleColor(mContext.getResources().getColor(R.color.white));
        swipeMenuItem.setTitleSize(14);
        swipeMenuItem.setTitle("停用");
        menu.addMenuItem(swipeMenuItem);
    }

    private void buildSwipeMenuItem1(SwipeMenu menu) {
        SwipeMenuItem swipeMenuItem = new SwipeMenuItem(mContext);
        swipeMenuItem.setType(2);
        swipeMenuItem.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
        swipeMenuItem.setWidth(DisplayUtil.dip2px(75));
        swipeMenuItem.setTitleColor(mContext.getResources().getColor(R.color.white));
        swipeMenuItem.setTitleSize(14);
        swipeMenuItem.setTitle("编辑");
        menu.addMenuItem(swipeMenuItem);
    }

    @Override
    protected MedicineBean getItemObject(int position) {
        // Out-of-range positions, including the trailing protocol row, yield null instead of
        // throwing.
        return position >= 0 && mObject != null && mObject.size() > position ? mObject.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        int itemType;
        // For example, 3 records give positions 0 to 2 typed by record and position 3 as the
        // protocol row, while an empty or null list gives only position 0 as the empty row.
        if (position == 0 && (mObject == null || mObject.size() == 0)){
            // 空数据
            itemType = -2049;
        }else if(position == mObject.size()){
            // 加载协议
            itemType = -2050;
        }else{
            MedicineBean medicineBean = (MedicineBean)checkObject(mObject, position);
            // The -103, -102 and -202 types mark add entries; every other type is a normal record.
            if (medicineBean.type == -103 || medicineBean.type == -102 || medicineBean.type == -202) {
                itemType = ITEM_ADD_TYPE;
            }else {
                itemType = -2052;
            }
        }
        return itemType;
    }

    @Override
    public int getItemCount() {
        // One row more than the data, either the empty row or the trailing protocol row, so the
        // count is never zero.
        return mObject == null || mObject.size() == 0 ? 1 : mObject.size() + 1;
    }

    @Override
    public void onClick(View v) {
        if (mOnClickListener != null){
            mOnClickListener.onClick(v);
        }
    }

    @Override
    public long getHeaderId(int position) {
        MedicineBean bean = checkObject(mObject,position);
        // -4 marks positions without a record (the empty and protocol rows) and gives them a blank
        // header.
        return bean != null ? bean.headerId : -4;
    }

    @Override
    public RVViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medicine_token_title_layout, parent, false);
        return new RVViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RVViewHolder holder, int position) {
        long headerId = getHeaderId(position);
        // Header id 3 gets the special-case label and any other real id the normal tips string.
        // The text goes through Html.fromHtml, so the string resource may carry markup.
        CharSequence temp = headerId == -4 ? "" : headerId == 3 ? "特殊情况用药" : mContext.getResources().getString(R.string.normal_medicine_tips);
        holder.setTextViewText(R.id.token_tv, Html.fromHtml(temp.toString()));
    }

    @Override
    public RVViewHolder getView(ViewGroup parent, int viewType) {
        return null;
    }

    public void setRecyclerView(SwipeEBRecyclerView recyclerView) {
        // Keeps its own reference because onCreateViewHolder reads the swipe interpolators from
        // it.
        super.setRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    public void setSwipeItemClickListener(OnSwipeItemClickListener swipeItemClickListener) {
        mSwipeItemClickListener = swipeItemClickListener;
    }

    @Override
    public void onItemClick(SwipeMenuView menuView, SwipeMenu menu, int index) {
        // Menu clicks are dropped while no swipe listener is set.
        if (mSwipeItemClickListener != null)
            mSwipeItemClickListener.onItemClick(menuView, menu, index);
    }
}
