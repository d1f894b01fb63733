/*
 * Lists health plans as rows, each with a background image cropped to fill, the plan name and its
 * planNameContent text. The text is set at size 16 when the bean's doing flag is set and at 14
 * otherwise. Rows come from the base adapter's mObject list, and every view type uses the same
 * layout.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.response.HealthPolicyResponseBean;

import java.util.List;

public class HealthPolicyAdapter extends CommonRecyclerArrayAdapter<HealthPolicyResponseBean>{


    public HealthPolicyAdapter(Context context) {
        super(context);
    }

    public HealthPolicyAdapter(Context context, List<HealthPolicyResponseBean> list) {
        super(list, context);
    }

    @Override
    protected HealthPolicyResponseBean getItemObject(int position) {
        return checkObject(mObject, position);
    }

    @Override
    protected int inflaterResource(int type) {
        return R.layout.item_health_v2_policy;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, HealthPolicyResponseBean healthPolicyResponseBean, int position) {
        // A null bean leaves the recycled row's views as they were.
        if (healthPolicyResponseBean != null){
            holder.displayImageView(R.id.policy_bg_iv, healthPolicyResponseBean.bgPicture, mContext);
            holder.setImageViewScaleType(R.id.policy_bg_iv, ImageView.ScaleType.CENTER_CROP);
            holder.setTextViewText(R.id.policy_name_tv, healthPolicyResponseBean.planName);
            if (healthPolicyResponseBean.doing){
                holder.setTextViewTextSize(R.id.policy_status_tv, healthPolicyResponseBean.planNameContent, 16);
            }else{
                holder.setTextViewTextSize(R.id.policy_status_tv, healthPolicyResponseBean.planNameContent, 14);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows.
        return mObject == null ? 0 : mObject.size();
    }
}
