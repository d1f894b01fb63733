/*
 * Binds one daily asthma record. It shows an optional time label and a nested list of the record's
 * entries, which ItemAdapter builds from data.getList().
 */
package com.obribex.child.rv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.healthdata.daily.DailyAsthmaSymptomVO;
import com.obribex.child.ui.entity.healthdata.daily.symptom.ItemAdapter;
import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.widget.ScrollViewListView;

import java.util.List;

/**
 * 每日记录 哮喘特征项
 */
public class DailyAsthmaSymptomViewItem extends RecyclerViewItem<DailyAsthmaSymptomVO> {


    public DailyAsthmaSymptomViewItem(List<DailyAsthmaSymptomVO> list) {
        super(list);
    }

    @Override
    public int getLayout() {
        return R.layout.item_healthdata_daily_asthma_symptom;
    }

    @Override
    public void bindView(Context mContext, View itemView, DailyAsthmaSymptomVO data, int position, boolean isSelected, RecyclerView.Adapter adapter) {
        ScrollViewListView scrollViewListView = (ScrollViewListView) ViewHolder.get(itemView, R.id.listView);
        TextView tv_time = (TextView) ViewHolder.get(itemView, R.id.tv_time);
        // The time only tells records apart, so it shows only when getList() holds more than one
        // record. With one record the label is GONE; with two, each row shows its own data.time.
        if(getList().size()>1){
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(data.time);
        }else{
            tv_time.setVisibility(View.GONE);
        }
        // A new ItemAdapter is set on each bind, so the nested list always reflects the record at
        // this position and never a record from an earlier binding.
        scrollViewListView.setAdapter(new ItemAdapter(mContext,data.getList()));
    }

    @Override
    public int getItemType() {
        return 1000;
    }
}
