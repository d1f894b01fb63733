/*
 * Supplies a row type for the shared RecyclerView adapter framework. Each time the row is bound,
 * it finds a nested RecyclerView in the row, gives it a vertical LinearLayoutManager and a new
 * EBRecyclerViewAdapter, then hands that adapter a list of EmergencyPharmacyItemVO. getItemType
 * returns the key that the outer adapter uses to tell this row type apart from the others.
 */
package com.obribex.child.ui.entity.RehabilitationProgram.emergency;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obribex.child.R;
import com.obribex.child.ui.entity.RehabilitationProgram.emergency.vo.EmergencyPharmacyItemVO;
import com.obribex.commons.adapter.EBRecyclerViewAdapter;
import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EmergencyProcessing extends RecyclerViewItem {

    @Override
    public int getLayout() {
        return 0;
    }

    @Override
    public void bindView(Context context, View convertView, Object data, int position, boolean isSelected, RecyclerView.Adapter mAdapter) {
        // A new layout manager and adapter are created on every bind, so a recycled row never
        // keeps the nested adapter from the row it showed before.
        RecyclerView recyclerView = (RecyclerView) ViewHolder.get(convertView,R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        EBRecyclerViewAdapter mAdapter1 = new EBRecyclerViewAdapter(context);
        recyclerView.setAdapter(mAdapter1);

        List<EmergencyPharmacyItemVO> datas = new ArrayList<EmergencyPharmacyItemVO>();
        mAdapter1.dealData(datas);
    }

    @Override
    public int getItemType() {
        return 3004;
    }
}
