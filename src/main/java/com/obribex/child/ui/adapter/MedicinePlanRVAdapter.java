/*
 * Renders medicine plans as cards, each with a container_ll that holds one built sub-row per dose
 * in the plan's medicineList. Binding a card reuses that container's existing sub-rows by index,
 * builds any missing ones with buildDrugItemLayoutView and removes extras. When the plan at the
 * position is non-null, the card therefore ends with as many sub-rows as the plan has doses. Edit
 * and delete buttons carry their row position as a tag, and this adapter's onClick passes that
 * position to the registered item click listener. remove deletes an entry from mObject and
 * refreshes every row.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.CommonRecyclerViewAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.response.MedicineListResponseBean;
import com.obribex.commons.util.DisplayUtil;

import java.util.List;

public class MedicinePlanRVAdapter extends CommonRecyclerViewAdapter<List<MedicineListResponseBean>> {

    /**
     * Fixed colors for the built sub-rows: the white row background, the divider line and the
     * text. They are parsed once per adapter instance.
     */
    private int WHITE_COLOR = Color.parseColor("#ffffff");
    private int LINE_COLOR = Color.parseColor("#e4e8ec");
    private int TEXT_COLOR = Color.parseColor("#383635");

    public MedicinePlanRVAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_drug_container_layout;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type, so any recycled card can be rebound to any plan;
        // inflaterResource likewise ignores the type.
        return 4096;
    }

    /**
     * Makes the sub-rows inside parent match the doses of the plan at parentIndex, updating rows
     * in place where possible so a recycled card doesn't rebuild its views. Nothing changes if
     * parent or the plan is null, and a null medicineList counts as zero doses.
     */
    private void resetSubItemViews(LinearLayout parent, List<MedicineListResponseBean> dataSet, int parentIndex) {
        if (parent != null) {
            MedicineListResponseBean responseBean = checkObject(dataSet, parentIndex);
            if (responseBean != null) {
                MedicineListResponseBean.MedicinePlanBean medicinePlanBean;
                // The child count is captured before the loop adds anything. New views are only
                // inserted at indexes at or past this count, so the trim below compares against
                // the number of rows the card arrived with.
                int haveSubSize = parent.getChildCount();
                int dataCount = responseBean.medicineList == null ? 0 : responseBean.medicineList.size();
                for (int i = 0; i < dataCount; i++) {
                    // getChildAt returns null past the last child, which is how the loop tells
                    // that sub-row i must be built rather than updated.
                    RelativeLayout relativeLayout = (RelativeLayout) parent.getChildAt(i);
                    medicinePlanBean = checkObject(responseBean.medicineList, i);
                    // Null parts become empty strings, so number "2" with unit "mg" gives "2mg",
                    // and a null unit gives just "2".
                    String countStr = (medicinePlanBean.medicineNum == null ? "" : medicinePlanBean.medicineNum) + (medicinePlanBean.medicineUnit == null ? "" : medicinePlanBean.medicineUnit);
                    String timeStr = medicinePlanBean.medicineTokenTime == null ? "" : medicinePlanBean.medicineTokenTime;
                    if (relativeLayout == null) {
                        RelativeLayout subLayout = buildDrugItemLayoutView(timeStr, countStr);
                        parent.addView(subLayout, i);
                    }else {
                        ((TextView)relativeLayout.findViewById(R.id.drug_plan_time_id)).setText(timeStr);
                        ((TextView)relativeLayout.findViewById(R.id.drug_plan_count_id)).setText(countStr);
                    }
                }
                // drop rows left over from a previously bound, longer list
                if (haveSubSize > dataCount) {
                    // For example, a card that held 3 sub-rows and is now bound to a plan with 1
                    // dose keeps row 0 and removes 2 views starting at index 1.
                    parent.removeViews(dataCount, haveSubSize - dataCount);
                }
            }
        }
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, int position) {
        LinearLayout viewGroupLayout = (LinearLayout)holder.getItemView().findViewById(R.id.container_ll);
        // The sub-rows are reset before the title is set, and both look up mObject by the same
        // adapter position.
        resetSubItemViews(viewGroupLayout, mObject, position);
        MedicineListResponseBean medicineListInfo = (MedicineListResponseBean)checkObject(mObject, position);
        if (medicineListInfo != null){
            // The title joins name and frequency, e.g. name "A" and frequency "bid" give "A(bid)".
            holder.setTextViewText(R.id.item_name_tv, medicineListInfo.medicineName + "(" + medicineListInfo.medicineFrequency + ")");
        }
        // The position is stored as a tag so onClick can report which plan a button belongs to.
        // The adapter itself listens to both buttons.
        holder.getView(R.id.edit_btn).setTag(position);
        holder.getView(R.id.delete_btn).setTag(position);
        holder.setOnClickListener(R.id.edit_btn, this);
        holder.setOnClickListener(R.id.delete_btn, this);
    }

    /**
     * Builds a 48dp white sub-row: an icon on the left, the time text to its right, the count text
     * against the right edge and a 0.5dp divider along the bottom. Null strings are shown as empty
     * text.
     */
    private RelativeLayout buildDrugItemLayoutView(String timeStr,String countStr){
        timeStr = timeStr == null ? "" : timeStr;
        countStr = countStr == null ? "" : countStr;
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        ViewGroup.LayoutParams relativeLayoutParams = new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(48));
        relativeLayout.setLayoutParams(relativeLayoutParams);
        relativeLayout.setBackgroundColor(WHITE_COLOR);

        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        imageViewParams.setMargins(DisplayUtil.dip2px(15),0,0,0);
        imageViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        imageViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.drug_time_icon);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // The icon's id is the anchor for the time text's RIGHT_OF rule below.
        imageView.setId(R.id.drug_plan_icon_id);
        relativeLayout.addView(imageView, imageViewParams);

        RelativeLayout.LayoutParams countTvParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        countTvParams.setMargins(DisplayUtil.dip2px(15),0,DisplayUtil.dip2px(15),0);
        countTvParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        countTvParams.addRule(RelativeLayout.CENTER_VERTICAL);
        TextView countTv = new TextView(mContext);
        countTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
        countTv.setText(countStr);
        countTv.setTextColor(TEXT_COLOR);
        // resetSubItemViews finds the count and time views by these ids when it updates an
        // existing sub-row, so the ids must stay in step with that lookup.
        countTv.setId(R.id.drug_plan_count_id);
        countTv.setLayoutParams(new ViewGroup.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT));
        // The params passed to addView become the child's layout params and replace the plain ones
        // set above, so these margins and rules are the ones in effect.
        relativeLayout.addView(countTv, countTvParams);

        RelativeLayout.LayoutParams timeTvParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        timeTvParams.setMargins(DisplayUtil.dip2px(10),0,DisplayUtil.dip2px(10),0);
        timeTvParams.addRule(RelativeLayout.CENTER_VERTICAL);
        timeTvParams.addRule(RelativeLayout.RIGHT_OF,R.id.drug_plan_icon_id);
        TextView timeTv = new TextView(mContext);
        timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
        timeTv.setId(R.id.drug_plan_time_id);
        timeTv.setText(timeStr);
        timeTv.setTextColor(TEXT_COLOR);
        timeTv.setLayoutParams(new ViewGroup.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT));
        relativeLayout.addView(timeTv, timeTvParams);

        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(0.5));
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        View line = new View(mContext);
        line.setBackgroundColor(LINE_COLOR);
        line.setLayoutParams(lineParams);
        relativeLayout.addView(line);
        return relativeLayout;
    }

    @Override
    public int getItemCount() {
        // The count follows mObject directly, so a null list shows no cards.
        return mObject == null ? 0 : mObject.size();
    }
    private int mItemCount = 10;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.delete_btn){
            if (mItemCount > 0) {
                mItemCount--;
                notifyDataSetChanged();
            }
        }
        // Views without an Integer tag are not reported; the edit and delete buttons get theirs in
        // bindViewHolderToView.
        Integer realPosition = (Integer)v.getTag();
        if (realPosition != null && mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(v,realPosition);
        }
    }
    /**
     * Out-of-range positions are ignored. A full refresh follows the removal so every remaining
     * card is rebound and its buttons get their new position tags.
     */
    public void remove(int position){
        if (position >= 0 && position < getItemCount()){
            mObject.remove(position);
            notifyDataSetChanged();
        }
    }
}
