/*
 * Renders one medication per row: a heading names the medicine and its dosing schedule, and a
 * nested list beneath it shows that medicine's doses. DailyUseViewItem supplies the
 * MedicationAdjustment list. Each row builds its own DailyUseInstructionViewItem from
 * data.getMedicineList(), which gives three levels of nested lists.
 */
package com.obribex.child.ui.entity.RehabilitationProgram.treatment.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.RehabilitationProgram.MedicationAdjustment;
import com.obribex.commons.adapter.EBRecyclerViewAdapter;
import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;

import java.util.List;

public class DailyUseItemViewItem extends RecyclerViewItem<MedicationAdjustment> {

    public DailyUseItemViewItem(List<MedicationAdjustment> myDatas) {
        super(myDatas);
    }

    @Override
    public int getLayout() {
        return R.layout.item_daily_use_list_item;
    }

    @Override
    public void bindView(Context context, View convertView, MedicationAdjustment data, int position, boolean isSelected, RecyclerView.Adapter mAdapter) {

        TextView tvName = (TextView) ViewHolder.get(convertView, R.id.tv_name);
        // frequencyType picks the schedule suffix. Type 1 appends （每天）, meaning every day. Type 2
        // appends 隔 plus stopDayNum plus 天. Type 3 appends
        // take-tokenDayNum-days-then-stop-stopDayNum-days, so type 3 with tokenDayNum 5 and
        // stopDayNum 2 yields the name plus （吃5天停2天）. Any other value leaves the text of tvName
        // unchanged.
        switch (data.frequencyType){
            case 1:
                tvName.setText(data.medicineName+"（每天）");
                break;
            case 2:
                tvName.setText(data.medicineName+"（隔"+data.stopDayNum+"天）");
                break;
            case 3:
                tvName.setText(data.medicineName+"（吃"+data.tokenDayNum+"天停"+data.stopDayNum+"天）");
                break;
        }

        RecyclerView recyclerView = (RecyclerView) ViewHolder.get(convertView,R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        EBRecyclerViewAdapter mAdapter1 = new EBRecyclerViewAdapter(context);
        recyclerView.setAdapter(mAdapter1);
        mAdapter1.dealData(new DailyUseInstructionViewItem(data.getMedicineList()));
    }

    @Override
    public int getItemType() {
        return 2000;
    }
}
