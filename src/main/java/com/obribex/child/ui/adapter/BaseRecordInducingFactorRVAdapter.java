/*
 * Shows the name of each inducing-factor option in a single-layout list, taking it from the item
 * that checkObject resolves for each position.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.CommonRecyclerViewAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.OptionBean;

import java.util.List;

public class BaseRecordInducingFactorRVAdapter extends CommonRecyclerViewAdapter<List<OptionBean>> {

    public static final String CUSTOM_CODE = "0x2048";

    public BaseRecordInducingFactorRVAdapter(Context context) {
        super(context);
    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_base_record_inducing_factor_layout2;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder rvViewHolder, int position) {
        rvViewHolder.setTextViewText(R.id.tv_name, checkObject(mObject, position).name);
    }
}
