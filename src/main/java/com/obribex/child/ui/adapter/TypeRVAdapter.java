/*
 * Shows a list of strings as selectable tabs, using the parent RVAdapter for the list and the
 * selected index. For each row, bindViewHolderToView() picks the text and underline colours by
 * comparing the row's position with the inherited mSelectedItem.
 */
package com.obribex.child.ui.adapter;

import android.graphics.Color;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RVAdapter;
import com.obribex.commons.common.adapter.RVViewHolder;

import java.util.List;

public class TypeRVAdapter extends RVAdapter<List<String>> {

    /**
     * Selected rows use this colour for both their text and their line. Unselected rows use the
     * gray text and light line colours.
     */
    private int mTextBlue = Color.parseColor("#39bfad");
    private int mLineGray = Color.parseColor("#eeeeee");
    private int mTextGray = Color.parseColor("#323232");

    public TypeRVAdapter(List<String> objects) {
        super(objects);
    }

    @Override
    protected Object getItemObject(int position) {
        return mObject.get(position);
    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_recode_layout;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder rvViewHolder, Object objectItem, int itemPosition) {
        // Only the row whose position equals mSelectedItem is highlighted. Every other row is
        // repainted gray, which clears highlight left on recycled views.
        if (itemPosition == mSelectedItem) {
            rvViewHolder.setTextViewText(R.id.recode_tv, (String) objectItem, mTextBlue);
            rvViewHolder.setViewBackground(R.id.recode_line, mTextBlue);
        } else {
            rvViewHolder.setTextViewText(R.id.recode_tv, (String) objectItem, mTextGray);
            rvViewHolder.setViewBackground(R.id.recode_line, mLineGray);
        }
    }


    @Override
    public int getItemCount() {
        return mObject.size();
    }
}
