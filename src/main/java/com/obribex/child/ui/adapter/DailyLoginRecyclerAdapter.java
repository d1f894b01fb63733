/*
 * Shows a month of daily sign-in days as a list, with an optional header view before the days and
 * an optional footer view after them. The row count comes from the data list when one is set and
 * from DateUtil.getDayOfMonth() otherwise. Header and footer positions reuse the supplied views
 * and are never bound. Every other position is bound to a day, and its icon depends on that day's
 * reward type and done flag. refreshTheDayOfMonthDoneStatus updates the first day that is not yet
 * done and redraws the list.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.CurrentMonthSignedDetailsVOsBean;
import com.obribex.commons.util.DateUtil;

import java.util.List;

public class DailyLoginRecyclerAdapter extends CommonRecyclerArrayAdapter<CurrentMonthSignedDetailsVOsBean> {

    private static final int ITEM_VIEW_HEADER_TYPE = 0;
    private static final int ITEM_VIEW_NORMAL_TYPE = 1;
    private static final int ITEM_VIEW_FOOTER_TYPE = 2;

    private final View mHeaderView;
    private final View mFootView;
    /**
     * Fallback day count, set once in each constructor and read only while mObject is null.
     */
    private int mMonth;


    public DailyLoginRecyclerAdapter(Context context, View headerView, View footView) {
        super(context);
        mFootView=footView;
        mHeaderView=headerView;
        mMonth=DateUtil.getDayOfMonth();
    }

    public DailyLoginRecyclerAdapter(List<CurrentMonthSignedDetailsVOsBean> objects, Context context, View headerView, View footView) {
        super(objects, context);
        mFootView=footView;
        mHeaderView=headerView;
        mMonth=DateUtil.getDayOfMonth();
    }

    /**
     * Number of day rows: the list size when data exists, otherwise mMonth, so an empty list gives
     * zero day rows.
     */
    public int getMonth() {
        return mObject==null?mMonth:mObject.size();
    }

    @Override
    protected CurrentMonthSignedDetailsVOsBean getItemObject(int position) {
        // position 0 is taken by the header view
        return checkObject(getObject(), mHeaderView != null ? position - 1 : position);
    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_daily_login;
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the caller's views as they are; only normal rows go
        // through the base class to be created.
        if(viewType == ITEM_VIEW_HEADER_TYPE) {
            return new RVViewHolder(mHeaderView);
        } else if(viewType == ITEM_VIEW_FOOTER_TYPE) {
            return new RVViewHolder(mFootView);
        } else{
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        // Header and footer views arrive already filled, so binding is skipped for them.
        if(!(isHeader(position)||isFooter(position))){
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, CurrentMonthSignedDetailsVOsBean object, int position) {
        int resource = getDrawable(object);
        ImageView imageView=(ImageView) holder.getView(R.id.award_iv);
        imageView.setImageResource(resource);
        // The image carries its day object and, under position_key, the row position, so a click
        // handler on it can read both back.
        imageView.setTag(object);
        imageView.setTag(R.id.position_key,position);

        holder.setTextViewText(R.id.login_tv,String.valueOf(position));
    }
    @Override
    public int getItemCount() {
        // Example: 30 days with both header and footer gives 32 rows, with the header at 0 and the
        // footer at 31.
        return getMonth()+(mHeaderView==null?0:1)+(mFootView==null?0:1);
    }

    /**
     * Example: done flags [true, true, false] give day 3, so index 2 takes isDone and the list
     * redraws; with all three done, the search also returns 3, but index 2 is already done, so
     * nothing changes.
     */
    public void refreshTheDayOfMonthDoneStatus(boolean isDone){
        int unsignedDayOfMonth=findTheFirstUnsignedDay(mObject);//--可能会出现无法找到的情况
        // The count is 1-based; rejects -1 and 0, and a list with every day done is left
        // untouched.
        if (unsignedDayOfMonth>0&&mObject!=null&&unsignedDayOfMonth<=mObject.size()&&!mObject.get(unsignedDayOfMonth-1).done){
            mObject.get(unsignedDayOfMonth-1).done=isDone;
            notifyDataSetChanged();
        }
    }

    public boolean isHeader(int position){
        return mHeaderView !=null && position==0;
    }
    public  boolean isFooter(int position){
        // Built on getItemCount, so the footer always takes the slot after the last day.
        return mFootView != null && position == getItemCount()-1;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position)?ITEM_VIEW_HEADER_TYPE:
                isFooter(position)?ITEM_VIEW_FOOTER_TYPE:
                        ITEM_VIEW_NORMAL_TYPE;
    }

    @DrawableRes
    public int getDrawable(CurrentMonthSignedDetailsVOsBean object){
        // A missing day shows the plain diamond, and a null done flag counts as not done.
        if(object == null){
            return R.drawable.diamond_icon;
        }else {
            return getRewardTypeImageResource(object.rewardType,object.done != null && object.done);
        }

    }

    /**
     * Type 2 maps to the gift icon and type 3 to the mystery icon; type 1 and any other value map
     * to the diamond. Each has a signed and an unsigned variant, and a null type or flag gives the
     * signed diamond.
     */
    public int getRewardTypeImageResource(Integer rewardType,Boolean done){
        if(rewardType == null || done  == null) return R.drawable.diamond_signed_icon;
        switch (rewardType){
            case 1: return done ? R.drawable.diamond_signed_icon:R.drawable.diamond_icon;
            case 2: return done ? R.drawable.gift_signed_icon:R.drawable.gift_icon;
            case 3: return done ? R.drawable.mystery_signed_icon:R.drawable.mystery_icon;
            default:return done ? R.drawable.diamond_signed_icon:R.drawable.diamond_icon;
        }
    }

    /**
     * Returns the 1-based number of the first day whose done flag is false. It gives -1 for a null
     * list and 0 for an empty one. When every day is done it gives the list size, the same result
     * as when only the last day is undone.
     */
    private int findTheFirstUnsignedDay(List<CurrentMonthSignedDetailsVOsBean> daysOfMonth){
        int unsignedDayIndex = -1;
        if(daysOfMonth!=null){
            unsignedDayIndex = 0;
            for (CurrentMonthSignedDetailsVOsBean day:daysOfMonth){
                unsignedDayIndex++;
                if (!day.done){
                    break;
                }
            }
        }
        return unsignedDayIndex;
    }

    /**
     * Unlike the private search, an empty list also gives -1 instead of 0.
     */
    public int findTheFirstUnsignedDay(){
        if(mObject == null || mObject.size() == 0){
            return -1;
        }else {
            return findTheFirstUnsignedDay(mObject);
        }
    }


    /**
     * Sets only the first not-done day to status and then stops; a null or empty list is left
     * alone.
     */
    private void resetUnsignedDayStatus(List<CurrentMonthSignedDetailsVOsBean> daysOfMonth,boolean status){
        if(daysOfMonth!=null&&daysOfMonth.size()>0){
            for (CurrentMonthSignedDetailsVOsBean day:daysOfMonth){
                if(!day.done){
                    day.done=status;
                    break;
                }
            }
        }
    }
}
