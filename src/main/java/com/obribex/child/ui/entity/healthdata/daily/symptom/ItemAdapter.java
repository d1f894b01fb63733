/*
 * Feeds a list view with the items of one attack record. Each row is built in code as a horizontal
 * pair of text views, name then value, both tinted with the item's colour resource. A recycled
 * convertView is reused, and only its texts and colours are reset.
 */
package com.obribex.child.ui.entity.healthdata.daily.symptom;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.child.ui.entity.healthdata.base.SymptomAttackBase;

import java.util.List;

/**
 * 一次发作记录的各项（症状、急性发作、活动受限……），每行是“名称  值”，颜色取自该项
 */
public class ItemAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<SymptomAttackBase> mList;

    public ItemAdapter(Context context, List<SymptomAttackBase> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem is never asked for an element of it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public SymptomAttackBase getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes convertView was built by this method, i.e. a LinearLayout.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            // Converts 4 dp to pixels; at density 2.0 that is 8 px, and the name gets twice that,
            // 16 px, on its right.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, mContext.getResources().getDisplayMetrics());
            row.setPadding(0, padding, 0, padding);
            TextView name = new TextView(mContext);
            name.setPadding(0, 0, padding * 2, 0);
            row.addView(name);
            // Child order matters: index 0 is the name and index 1 the value, as read back below.
            row.addView(new TextView(mContext));
        }
        SymptomAttackBase item = getItem(position);
        // getColor() returns a colour resource id, resolved here to the actual colour value.
        int color = mContext.getResources().getColor(item.getColor());
        TextView name = (TextView) row.getChildAt(0);
        TextView value = (TextView) row.getChildAt(1);
        name.setText(item.getName());
        name.setTextColor(color);
        value.setText(item.value);
        value.setTextColor(color);
        return row;
    }
}
