/*
 * Shows medicine items, each a MedicineListResponseBean, as cards with a header of name and
 * frequency and a container holding one code-built row per dose plan. Binding matches the
 * container to the plan list: it reuses existing rows, adds missing ones and removes extras, so a
 * recycled card is updated in place. The edit and delete buttons carry the item position as a tag
 * and forward clicks to the inherited item click listener.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.common.CommonRecyclerViewAdapter;
import com.obribex.commons.common.RVViewHolder;
import com.obribex.commons.entity.response.MedicineListResponseBean;
import com.obribex.commons.tools.DisplayUtil;
import com.obribex.mass.R;

import java.util.List;

public class MedicinePlanRVAdapter extends CommonRecyclerViewAdapter<List<MedicineListResponseBean>> {

    /**
     * Row colours, parsed once per adapter, for the row background, the bottom divider and the
     * text.
     */
    private int backgroundColor = Color.parseColor("#ffffff");
    private int dividerColor = Color.parseColor("#e4e8ec");
    private int textColor = Color.parseColor("#383635");

    private int tmPlans = 10;

    public MedicinePlanRVAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_drug_container_layout;
    }

    /**
     * Every position reports the same type, so all cards share one pool and any card can be
     * rebound to any item.
     */
    @Override
    public int getItemViewType(int position) {
        return 4096;
    }

    private void refreshPlanRows(LinearLayout root_ll, List<MedicineListResponseBean> beans,int i){
        if (root_ll == null) return;
        MedicineListResponseBean bean = checkObject(beans,i);
        if (bean == null) return;
        // For example, a reused card with 3 rows bound to 1 plan updates row 0 and then removes 2
        // rows from index 1, while a fresh card with 0 rows and 2 plans builds both rows.
        final int planCurCount = root_ll.getChildCount();
        final int planNewCount = bean.medicineList ==null ? 0 : bean.medicineList.size();

        for (int j = 0; j < planNewCount; j++) {
            // getChildAt returns null past the last child, which signals that a new row must be
            // built at index j.
            RelativeLayout rl = (RelativeLayout) root_ll.getChildAt(j);
            MedicineListResponseBean.MedicinePlanBean planBean = checkObject(bean.medicineList,j);

            // The amount is the number then the unit: 2.0f and "mg" give "2.0mg". A missing time
            // shows as an empty string.
            String count = planBean.medicineNum ==null ? "" : planBean.medicineNum + "";
            if (planBean.medicineUnit!=null)count+=planBean.medicineUnit;
            String time = planBean.medicineTokenTime ==null ? "" : planBean.medicineTokenTime;

            if (rl == null){
                root_ll.addView(createPlanRow(time,count), j);
            }else{
                // Reused rows are found through the ids that createPlanRow assigns.
                TextView time_tv = (TextView) rl.findViewById(R.id.drug_plan_time_id);
                time_tv.setText(time);
                TextView count_tv = (TextView) rl.findViewById(R.id.drug_plan_count_id);
                count_tv.setText(count);
            }
        }
        if (planCurCount > planNewCount) root_ll.removeViews(planNewCount,planCurCount-planNewCount);
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder viewHolder, int i) {
        LinearLayout root_ll = (LinearLayout) viewHolder.getItemView().findViewById(R.id.container_ll);
        refreshPlanRows(root_ll, mObject, i);
        MedicineListResponseBean bean = checkObject(mObject,i);
        // The header reads name then frequency in parentheses, as in "Aspirin(daily)".
        if (bean!=null) viewHolder.setTextViewText(R.id.item_name_tv,bean.medicineName +"("+bean.medicineFrequency+")");
        // Tags are set on every bind because a recycled card may now show a different position.
        // onClick reads them back.
        viewHolder.getView(R.id.edit_btn).setTag(i);
        viewHolder.getView(R.id.delete_btn).setTag(i);
        viewHolder.setOnClickListener(R.id.edit_btn,this);
        viewHolder.setOnClickListener(R.id.delete_btn,this);
    }

    /**
     * Builds a 48dp white row with a clock icon at the left and a 15dp margin, the amount pinned
     * to the right, the time to the right of the icon, and a 0.5dp divider along the bottom.
     */
    private RelativeLayout createPlanRow(String time, String count){
        time = time == null? "" : time;
        count = count == null? "" : count;

        RelativeLayout rl = new RelativeLayout(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(48));
        rl.setLayoutParams(params);
        rl.setBackgroundColor(backgroundColor);

        RelativeLayout.LayoutParams icon_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        icon_params.setMargins(DisplayUtil.dip2px(15),0,0,0);
        icon_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        icon_params.addRule(RelativeLayout.CENTER_VERTICAL);
        ImageView iconImg = new ImageView(mContext);
        iconImg.setImageResource(R.drawable.drug_time_icon);
        params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        iconImg.setLayoutParams(params);
        // The icon needs this id so the time view's RIGHT_OF rule can point at it.
        iconImg.setId(R.id.drug_plan_icon_id);
        rl.addView(iconImg,icon_params);

        RelativeLayout.LayoutParams c_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        c_params.setMargins(DisplayUtil.dip2px(15),0,DisplayUtil.dip2px(15),0);
        c_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        c_params.addRule(RelativeLayout.CENTER_VERTICAL);
        TextView count_tv = new TextView(mContext);
        count_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        count_tv.setText(count);
        count_tv.setTextColor(textColor);
        // This id and the time view's id let refreshPlanRows find the text views when the row is
        // reused.
        count_tv.setId(R.id.drug_plan_count_id);
        params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        count_tv.setLayoutParams(params);
        rl.addView(count_tv,c_params);

        RelativeLayout.LayoutParams tmp_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        tmp_params.setMargins(DisplayUtil.dip2px(10),0,DisplayUtil.dip2px(10),0);
        tmp_params.addRule(RelativeLayout.CENTER_VERTICAL);
        tmp_params.addRule(RelativeLayout.RIGHT_OF ,R.id.drug_plan_icon_id);
        TextView timeTv = new TextView(mContext);
        timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        timeTv.setId(R.id.drug_plan_time_id);
        timeTv.setText(time);
        timeTv.setTextColor(textColor);
        params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        timeTv.setLayoutParams(params);
        rl.addView(timeTv, tmp_params);

        tmp_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,DisplayUtil.dip2px(0.5));
        tmp_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        View topLine =new View(mContext);
        topLine.setBackgroundColor(dividerColor);
        topLine.setLayoutParams(tmp_params);

        rl.addView(topLine);

        return rl;
    }


    @Override
    public int getItemCount() {
        return mObject == null ? 0:mObject.size();
    }

    @Override
    public void onClick(View v) {
        // Delete clicks also lower tmPlans while it is above zero and refresh the list before the
        // click is forwarded.
        if (v.getId() == R.id.delete_btn && tmPlans>0){
            tmPlans --;
            notifyDataSetChanged();
        }
        // If the tag is null or no listener is set, the click is not forwarded.
        Integer pos = (Integer) v.getTag();
        if (pos != null && mOnItemClickListener!=null){
            mOnItemClickListener.onItemClick(v, pos);
        }
    }
}
