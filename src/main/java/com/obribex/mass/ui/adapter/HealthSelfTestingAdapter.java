/*
 * Shows disease self-test beans in the item_health_policy layout, setting only the background
 * image from each bean's examPicUrl; the layout's name and status views are not filled.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;

import com.obribex.commons.common.RVViewHolder;
import com.obribex.commons.entity.response.DiseaseSelfTestResponseBean;
import com.obribex.mass.R;

import java.util.List;

public class HealthSelfTestingAdapter extends CommonRecyclerArrayAdapter {

    @Override
    protected void bindItem(RVViewHolder holder, final Object object, final int position) {
        bindSelfTestHolder(holder, (DiseaseSelfTestResponseBean) object, position);
    }

    @Override
    protected Object getItem(int position) {
        return (DiseaseSelfTestResponseBean) getBean(position);
    }

    public HealthSelfTestingAdapter(Context context) {
        super(context);
    }

    public HealthSelfTestingAdapter(Context context, List<DiseaseSelfTestResponseBean> list) {
        super(list, context);
    }

    protected DiseaseSelfTestResponseBean getBean(int position) {
        return (DiseaseSelfTestResponseBean) getItemAt(items, position);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_health_policy;
    }

    protected void bindSelfTestHolder(RVViewHolder holder, DiseaseSelfTestResponseBean item, int position) {
        // There is no null check, so a null bean throws NullPointerException here.
        holder.displayImageView(R.id.policy_bg_iv, item.examPicUrl, context);
    }

    @Override
    public int getItemCount() {
        // Counts through getItems and treats a null list as zero items.
        return getItems() == null ? 0 : getItems().size();
    }

    @Override
    public void setItems(List items) {
        // Only delegates to the base class.
        super.setItems(items);
    }
}
