/*
 * Lists disease self tests as cards, each with a picture loaded from examPicUrl and an optional
 * examName caption. There is one row per list entry, with no empty or footer row.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.response.DiseaseSelfTestResponseBean;

import java.util.List;

public class HealthSelfTestingAdapter extends CommonRecyclerArrayAdapter<DiseaseSelfTestResponseBean> {

    public HealthSelfTestingAdapter(Context context) {
        super(context);
    }

    public HealthSelfTestingAdapter(Context context, List<DiseaseSelfTestResponseBean> objects) {
        super(objects, context);
    }

    @Override
    protected DiseaseSelfTestResponseBean getItemObject(int position) {
        return checkObject(mObject, position);
    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_health_policy;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, DiseaseSelfTestResponseBean perServiceCategoryVOs, int position) {
        // The caption view is hidden when examName is empty, so a recycled card does not keep old
        // text.
        holder.displayImageView(R.id.policy_bg_iv, perServiceCategoryVOs.examPicUrl, mContext);
        if(!TextUtils.isEmpty(perServiceCategoryVOs.examName)) {
            holder.setViewVisible(R.id.desc_tv, View.VISIBLE);
            holder.setTextViewText(R.id.desc_tv, perServiceCategoryVOs.examName);
        } else{
            holder.setViewVisible(R.id.desc_tv, View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // With no list the adapter shows no rows.
        return getObject() == null ? 0 : getObject().size();
    }

    @Override
    public void setObject(List<DiseaseSelfTestResponseBean> object) {
        super.setObject(object);
    }
}
