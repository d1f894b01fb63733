/*
 * Binds one daily-management entry as a title/value pair. Both strings come from the
 * DailyManagementVO passed in for this position, and the list given to the constructor is handed
 * to the base class.
 */
package com.obribex.child.rv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.RehabilitationProgram.DailyManagementVO;
import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;

import java.util.List;

public class DailyManagementViewItem extends RecyclerViewItem<DailyManagementVO> {



    public DailyManagementViewItem(List<DailyManagementVO> list) {
        super(list);
    }

    @Override
    public int getLayout() {
        return R.layout.rv_daily_management;
    }

    @Override
    public void bindView(Context mContext, View itemView, DailyManagementVO data, int position, boolean isSelected, RecyclerView.Adapter adapter) {
        TextView tvTitle = (TextView) ViewHolder.get(itemView, R.id.tv_title);
        TextView tvValue = (TextView) ViewHolder.get(itemView, R.id.tv_value);
        // The strings go to the TextViews as they are, with no check on data. A null title or
        // value leaves that view's text empty, since TextView.setText shows null as empty.
        tvTitle.setText(data.title);
        tvValue.setText(data.value);
    }

    @Override
    public int getItemType() {
        return 2005;
    }
}
