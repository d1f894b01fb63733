/*
 * Shows a selectable list of service period options followed by one description row that gives the
 * selected period's start and end dates. The item count is the list size plus one. getItemViewType
 * marks the last position as the description row and every earlier one as an option row; position
 * 0 of an empty or missing list is an empty row instead. Tapping an option stores its position in
 * mClickedPosition and refreshes all rows, so the highlight moves, the description row recomputes
 * its end date and the inherited item listener is called for the new selection.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.response.AsthmaPurchaseInfo;
import com.obribex.commons.util.DateUtil;

import java.util.Calendar;
import java.util.Locale;

public class HealthPolicyServicePeriodRVAdapter extends CommonRecyclerArrayAdapter<AsthmaPurchaseInfo.ServiceCategoryVOsBean> {
    private View.OnClickListener mOnClickListener;
    private AsthmaPurchaseInfo mAsthmaPurchaseInfo;
    /**
     * -1 means no option has been tapped yet, so no row is highlighted.
     */
    private int mClickedPosition = -1;

    public HealthPolicyServicePeriodRVAdapter(Context context) {
        super(context);
    }

    public HealthPolicyServicePeriodRVAdapter(Context context, AsthmaPurchaseInfo asthmaPurchaseInfo) {
        // This constructor only fills the list; mAsthmaPurchaseInfo stays null, so the description
        // row stays blank until setOriginalObject is called.
        super(asthmaPurchaseInfo != null ? asthmaPurchaseInfo.serviceCategoryVOs : null, context);
    }

    public void setOriginalObject(AsthmaPurchaseInfo asthmaPurchaseInfo) {
        // The whole info object is kept because the description row is only filled when it is
        // non-null; a null argument leaves the current list unchanged.
        mAsthmaPurchaseInfo = asthmaPurchaseInfo;
        if (mAsthmaPurchaseInfo != null)
            setObject(mAsthmaPurchaseInfo.serviceCategoryVOs);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    protected int inflaterResource(int viewType) {
        // Any other view type maps to -1.
        return viewType == -2052 ? R.layout.item_service_period_layout :
                viewType == -2050 ? R.layout.item_service_desc_layout :
                        viewType == -2049 ? R.layout.empty_layout_v2 :
                                -1;
    }

    @Override
    protected AsthmaPurchaseInfo.ServiceCategoryVOsBean getItemObject(int position) {
        return checkObject(getObject(), position);
    }

    @Override
    protected void bindViewHolderToView(final RVViewHolder holder, AsthmaPurchaseInfo.ServiceCategoryVOsBean perServiceCategoryVOs,final int position) {
        int type = getItemViewType(position);
        if(type == -2050) {
            if (mAsthmaPurchaseInfo != null) {
                TextView discountTV = (TextView) holder.getView(R.id.discount_tv);
                // The description uses the tapped option's item, not the item at its own position.
                AsthmaPurchaseInfo.ServiceCategoryVOsBean perServiceCategoryVOsBean = checkObject(getObject(), mClickedPosition);

                if (perServiceCategoryVOsBean != null && perServiceCategoryVOsBean.cycleNumber != null) {
                    Calendar calendar = Calendar.getInstance();
                    String startTime = DateUtil.dateToString(calendar.getTime(),
                            "yyyy年MM月dd日");
                    // One cycle counts as 28 days: cycleNumber 3 gives an end date 84 days after
                    // today, and both dates use the yyyy年MM月dd日 pattern.
                    int days = (perServiceCategoryVOsBean.cycleNumber)
                            * 28;
                    calendar.add(Calendar.DATE, days);
                    String finishTime = DateUtil.dateToString(calendar.getTime(),
                            "yyyy年MM月dd日");
                    discountTV.setText(Html.fromHtml(String.format(mContext.getResources().getString(R.string.service_description_str), startTime, finishTime)));
                } else {
                    discountTV.setText("");
                }
            }
        } else if (type == -2052){
            View discountLV = holder.getView(R.id.discount_rl);
            // The position travels in the tag so onClick can tell which option was tapped.
            discountLV.setTag(position);
            discountLV.setOnClickListener(this);
            if(position == mClickedPosition)
                discountLV.setSelected(true);
            else
                discountLV.setSelected(false);
            if (perServiceCategoryVOs != null && perServiceCategoryVOs.cycleNumber != null) {
                holder.setTextViewText(R.id.service_period_btn, String.format(Locale.getDefault(), "%d个周期", perServiceCategoryVOs.cycleNumber));
                // A discount of 1.0 means full price and hides the label; 0.85 is shown as "8.5折".
                if (perServiceCategoryVOs.discount != null && perServiceCategoryVOs.discount != 1.0f) {
                    holder.setViewVisible(R.id.discount_tv, View.VISIBLE);
                    holder.setTextViewText(R.id.discount_tv, String.format(Locale.getDefault(), "%.1f折", perServiceCategoryVOs.discount * 10.0f));
                } else
                    holder.setViewVisible(R.id.discount_tv, View.GONE);
            }
            // onClick triggers a full refresh, so the selected row is rebound right after a tap
            // and the item listener receives that option here; any later rebind of the same row
            // calls it again.
            if(position == mClickedPosition  && mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(discountLV, perServiceCategoryVOs);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.discount_rl) {
            mClickedPosition = (int) v.getTag();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        int lyoutId = -1;
        if ((mObject == null || mObject.size() == 0) && position == 0) {
            lyoutId = -2049;
        } else if (position == getItemCount() - 1) {
            lyoutId = -2050;
        } else {
            lyoutId = -2052;
        }
        return lyoutId;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the description row, or the empty row when there is no list.
        return mObject == null ? 1 : mObject.size() + 1;
    }
}
