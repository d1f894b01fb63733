/*
 * Binds health plan beans into item_health_policy rows: a center-cropped background image, the
 * plan name, and the status text. The status text is drawn at size 16 when the plan's doing flag
 * is set and at 14 otherwise. getItem and bindItem both cast to HealthPolicyResponseBean, so the
 * list must hold only that type.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.obribex.commons.common.RVViewHolder;
import com.obribex.commons.entity.response.HealthPolicyResponseBean;
import com.obribex.mass.R;

import java.util.List;

public class HealthPolicyAdapter extends CommonRecyclerArrayAdapter {

    @Override
    protected void bindItem(RVViewHolder holder, final Object object, final int position) {
        bindPolicyHolder(holder, (HealthPolicyResponseBean) object, position);
    }

    @Override
    protected Object getItem(int position) {
        return (HealthPolicyResponseBean) getBean(position);
    }

    public HealthPolicyAdapter(Context context) {
        super(context);
    }

    public HealthPolicyAdapter(Context context, List<HealthPolicyResponseBean> list) {
        super(list, context);
    }

    protected HealthPolicyResponseBean getBean(int position) {
        return (HealthPolicyResponseBean) getItemAt(items, position);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_health_policy;
    }

    protected void bindPolicyHolder(RVViewHolder holder, HealthPolicyResponseBean item, int position) {
        // Null entries are skipped, so nothing is set on the row for them.
        if (item != null) {
            holder.displayImageView(R.id.policy_bg_iv, item.bgPicture, context);
            holder.setImageViewScaleType(R.id.policy_bg_iv, ImageView.ScaleType.CENTER_CROP);
            holder.setTextViewText(R.id.policy_name_tv, item.planName);
            if (item.doing) {
                holder.setTextViewTextSize(R.id.policy_status_tv, item.planNameContent, 16);
            } else {
                holder.setTextViewTextSize(R.id.policy_status_tv, item.planNameContent, 14);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be shown before any data is set.
        return items == null ? 0 : items.size();
    }
}
