/*
 * Shows a list of strings, marking the row whose position equals the inherited mSelectedItem by
 * painting both its text and its underline view in selectedColor. Every other row gets textColor
 * text and a lineColor line.
 */
package com.obribex.mass.ui.adapter;

import android.graphics.Color;

import com.obribex.commons.common.RVAdapter;
import com.obribex.commons.common.RVViewHolder;
import com.obribex.mass.R;

import java.util.List;

public class TypeRVAdapter extends RVAdapter<List<String>> {
    public TypeRVAdapter(List<String> object) {
        super(object);
    }

    @Override
    protected Object getItemObject(int viewType) {
        return mObject.get(viewType);
    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_recode_layout;
    }

    private int selectedColor = Color.parseColor("#39bfad");
    private int lineColor = Color.parseColor("#eeeeee");
    private int textColor = Color.parseColor("#323232");

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, Object object, int position) {
        // Both branches set text colour and line background, so a recycled row never keeps the
        // highlight of the position it showed before.
        if (position == mSelectedItem) {
            holder.setTextViewText(R.id.recode_tv, (String) object,selectedColor);
            holder.setViewBackground(R.id.recode_line, selectedColor);
        } else {
            holder.setTextViewText(R.id.recode_tv, (String) object,textColor);
            holder.setViewBackground(R.id.recode_line, lineColor);
        }
    }

    @Override
    public int getItemCount() {
        return mObject.size();
    }
}
