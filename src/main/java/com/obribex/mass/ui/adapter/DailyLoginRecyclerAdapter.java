/*
 * Shows a month's daily sign-in rewards as RecyclerView rows, with an optional fixed header view
 * before them and an optional footer view after them. Adapter positions are shifted by one past
 * the header when mapped to list entries. The header and footer get their own view types and
 * holders and are never bound with data. Each item row shows an icon chosen from its reward type
 * and done flag, and its position as a label. markCurrentDone sets the first undone entry's flag
 * and redraws the list.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obribex.commons.common.RVViewHolder;
import com.obribex.commons.entity.CurrentMonthSignedDetailsVOsBean;
import com.obribex.commons.tools.DateUtil;
import com.obribex.mass.R;

import java.util.List;

public class DailyLoginRecyclerAdapter extends CommonRecyclerArrayAdapter {

    private final View headerView;

    private final View footerView;

    private static final int TYPE_HEADER = 0;

    private static final int TYPE_ITEM = 1;

    private static final int TYPE_FOOTER = 2;

    /**
     * Day of month read once at construction; while the item list is null it is the number of item
     * rows, e.g. 12 rows on the 12th.
     */
    private int currentDay;

    @Override
    protected void bindItem(RVViewHolder holder, Object data, int position) {

        bindItem(holder, (CurrentMonthSignedDetailsVOsBean) data, position);
    }

    @Override
    protected Object getItem(int position) {

        return getBeanAt(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindViewHolder((RVViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createRVViewHolder(parent, viewType);
    }

    public DailyLoginRecyclerAdapter(Context context, View headerView, View footerView) {

        super(context);

        this.footerView = footerView;

        this.headerView = headerView;

        currentDay = DateUtil.getDayOfMonth();
    }

    public DailyLoginRecyclerAdapter(List<CurrentMonthSignedDetailsVOsBean> items, Context context, View headerView, View footerView) {

        super(items, context);

        this.footerView = footerView;

        this.headerView = headerView;

        currentDay = DateUtil.getDayOfMonth();
    }

    public int getDisplayCount(){

        return items == null ? currentDay : items.size() ;
    }

    protected CurrentMonthSignedDetailsVOsBean getBeanAt(int adapterPosition){

        // Removes the header's slot: with a header, adapter position 3 maps to list index 2, while
        // position 0 maps unchanged.
        int resultIndex = headerView != null && adapterPosition > 0 ? adapterPosition - 1 : adapterPosition;

        return (CurrentMonthSignedDetailsVOsBean) getItemAt(getItems(), resultIndex);
    }

    @Override
    protected int getLayoutId(int viewType) {

        return R.layout.item_daily_login;
    }

    @Override
    public RVViewHolder createRVViewHolder(ViewGroup parent, int viewType) {

        // Header and footer holders wrap the views given to the constructor instead of inflating
        // the item layout.
        if (viewType == TYPE_HEADER) {

            return new RVViewHolder(headerView);
        }

        if (viewType == TYPE_FOOTER) {

            return new RVViewHolder(footerView);
        }

        return super.createRVViewHolder(parent, viewType);
    }

    @Override
    public void bindViewHolder(RVViewHolder holder, int position) {

        // Header and footer carry no bean, so only item positions go through the base binding that
        // ends in bindItem.
        if (!isHeaderPosition(position) && !isFooterPosition(position)){

            super.bindViewHolder(holder, position);
        }
    }

    protected void bindItem(RVViewHolder holder, CurrentMonthSignedDetailsVOsBean data, int position) {

        int icon = getIconResource(data);

        ImageView awardIV = (ImageView)holder.getView(R.id.award_iv);

        awardIV.setImageResource(icon);

        // Keeps the bean and the position on the icon view as tags, so code holding only the view
        // can tell which entry it shows.
        awardIV.setTag(data);

        awardIV.setTag(R.id.position_key, position);

        holder.setTextViewText(R.id.login_tv, String.valueOf(position));
    }

    @Override
    public int getItemCount() {

        // Example: 30 items with both a header and a footer give 32 positions, 0 being the header
        // and 31 the footer.
        int count = getDisplayCount()
                + (headerView == null ? 0 : 1)
                + (footerView == null ? 0 : 1);

        return count ;
    }

    public void markCurrentDone(boolean isTodaySigned){

        // This index is 1-based, and markFirstUndone changes nothing in the all-done case.
        // A null list gives -1, and an empty list gives 0, which fails the check below.
        int firstUndoneIndex = indexOfFirstUndone(items);

        if (firstUndoneIndex >= 0) {

            if (items != null && firstUndoneIndex > 0) {

                markFirstUndone(items, isTodaySigned);

                notifyDataSetChanged();
            }
        }

    }

    public boolean isHeaderPosition(int position){

        return headerView != null && position == 0;
    }

    public boolean isFooterPosition(int position){

        // Derived from getItemCount, so the footer is the last position whatever the item count.
        return footerView != null && position == getItemCount() - 1;
    }

    @Override
    public int getItemViewType(int position) {

        int viewType = TYPE_ITEM;

        // Header is tested first and wins at position 0. With no header and no item rows, the
        // footer sits at position 0.
        if (isHeaderPosition(position)) {

            viewType = TYPE_HEADER;
        } else if (isFooterPosition(position)) {

            viewType = TYPE_FOOTER;
        }

        return viewType;
    }

    @DrawableRes
    public int getIconResource(CurrentMonthSignedDetailsVOsBean data){

        final int iconResource;

        // A null bean shows the unsigned diamond, and a null done flag counts as not done.
        if (data == null) {

            iconResource = R.drawable.diamond_icon;
        } else {

            Boolean done = data.done;

            iconResource = resolveIcon(data.rewardType, done != null && done);
        }

        return iconResource;
    }

    public int resolveIcon(Integer rewardType, Boolean done){

        // Falls back to the signed diamond when either argument is null. Otherwise type 2 uses
        // gift icons, type 3 mystery icons and any other type diamonds, each in a signed or
        // unsigned form, e.g. type 2 with done false gives gift_icon.
        int iconResource = R.drawable.diamond_signed_icon;

        if (rewardType != null && done != null){

            switch (rewardType){

                case 1:

                    iconResource = done ? R.drawable.diamond_signed_icon : R.drawable.diamond_icon;
                    break;
                case 2:

                    iconResource = done ? R.drawable.gift_signed_icon : R.drawable.gift_icon;
                    break;
                case 3:

                    iconResource = done ? R.drawable.mystery_signed_icon : R.drawable.mystery_icon;
                    break;
                default:

                    iconResource = done ? R.drawable.diamond_signed_icon : R.drawable.diamond_icon;
                    break;
            }
        }

        return iconResource;
    }

    // Returns the 1-based position of the first undone item, the list size if all are done, or -1 for a null list.
    private int indexOfFirstUndone(List<CurrentMonthSignedDetailsVOsBean> items) {

        int index = -1;

        if (items != null) {

            index = 0;

            for (CurrentMonthSignedDetailsVOsBean item : items) {

                index++;

                if (!item.done){

                    break;
                }
            }
        }

        return index;
    }

    /**
     * Unlike indexOfFirstUndone, an empty list also gives -1 here, and a fully done list of 7
     * gives 7.
     */
    public int getFirstUndoneIndex(){

        int index = -1;

        if (items != null && items.size() != 0){

            index = indexOfFirstUndone(items);
        }

        return index;
    }

    private void markFirstUndone(List<CurrentMonthSignedDetailsVOsBean> items, boolean done) {

        if (items != null && items.size() > 0) {


            for (CurrentMonthSignedDetailsVOsBean item : items) {


                // Stops at the first undone item, so each call changes at most one entry, and
                // passing false leaves the list as it was.
                if (!item.done){

                    item.done = done;

                    break;
                }
            }
        }

    }
}
