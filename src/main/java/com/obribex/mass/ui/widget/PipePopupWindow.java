/*
 * A full-screen popup that offers a two-level choice: a major list and a minor list, each fed by a
 * CommonAdapter<String>. setAdapter attaches the adapters and decides whether the minor list
 * shows. setLiteItemClickListener wires item clicks on both lists. Each click marks the adapter's
 * selected position, stores the picked string and reports it to the listener with the adapter's
 * category type. The last chosen major is kept and sent with each minor pick, so the listener
 * receives the pair. Tapping the area outside the lists dismisses the window.
 */
package com.obribex.mass.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obribex.commons.common.CommonAdapter;
import com.obribex.commons.litener.LiteItemClickListener;
import com.obribex.mass.R;

import java.util.List;

/**
 * 管道筛选框
 */
public class PipePopupWindow extends PopupWindow {

    /**
     * These are the values accepted by the type argument of setAdapter and scrollToPosition.
     */
    public static final int MAJOR_TYPE = 0;

    public static final int MINOR_TYPE = 1;

    private CommonAdapter<String> majorAdapter;

    private CommonAdapter<String> minorAdapter;

    private ListView majorListView;

    private ListView minorListView;

    private LiteItemClickListener<String> itemClickListener;

    /**
     * Kept across clicks so that a later minor pick can report which major it belongs to. It is
     * null until a major item is chosen.
     */
    private String selectedMajor = null;

    private String selectedMinor = null;

    public PipePopupWindow(Context context) {
        super(context);
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pipe_popup_window_layout, null);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setContentView(rootView);
        this.setAnimationStyle(R.style.popup_anim);
        // ColorDrawable takes ARGB, so 0x000000 has alpha 0 and is fully transparent.
        ColorDrawable dw = new ColorDrawable(0x000000);
        this.setBackgroundDrawable(dw);
        majorListView = (ListView) rootView.findViewById(R.id.major_lv);
        minorListView = (ListView) rootView.findViewById(R.id.minor_lv);
        // The window fills the screen, so tapping this region is how the user closes it.
        rootView.findViewById(R.id.other_area_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PipePopupWindow.this.dismiss();
            }
        });
    }

    public void setLiteItemClickListener(LiteItemClickListener<String> itemClickListener) {
        this.itemClickListener = itemClickListener;
        // Both listeners read the adapter fields at click time, so setAdapter can be called before
        // or after this method.
        majorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // A major click reports the major with a null minor, then redraws the list so the
                // new selected position shows.
                if (majorAdapter != null && PipePopupWindow.this.itemClickListener != null) {
                    majorAdapter.setSelectedPosition(position);
                    List<String> ds = majorAdapter.getData();
                    selectedMajor = getItemAt(ds, position);
                    PipePopupWindow.this.itemClickListener.itemClick(majorAdapter.getCategoryType(), view, selectedMajor, null);
                    majorAdapter.notifyDataSetChanged();
                }
            }
        });
        minorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Tapping the minor that is already selected does nothing, so the listener fires
                // once for each change.
                if (minorAdapter.getSelectedPosition() != position) {
                    minorAdapter.setSelectedPosition(position);
                    List<String> ds = minorAdapter.getData();
                    selectedMinor = getItemAt(ds, position);
                    PipePopupWindow.this.itemClickListener.itemClick(minorAdapter.getCategoryType(), view, selectedMajor, selectedMinor);
                    minorAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Returns null instead of throwing for a null or empty list or an out-of-range position, such
     * as position 3 in a 3-item list.
     */
    private <T> T getItemAt(List<T> list, int position) {
        return list != null && list.size() > 0 && position >= 0 && position < list.size() ? list.get(position) : null;
    }

    public void setAdapter(CommonAdapter<String> adapter, int type) {
        if (type == MAJOR_TYPE) {
            // A major adapter with category type 0 shows the minor list; any other type hides it.
            if (adapter.getCategoryType() == 0) {
                minorListView.setVisibility(View.VISIBLE);
            } else {
                minorListView.setVisibility(View.GONE);
            }
            majorListView.setAdapter(adapter);
            majorAdapter = adapter;
        } else if (type == MINOR_TYPE) {
            minorListView.setAdapter(adapter);
            // Attaching a minor adapter always makes the minor list visible again.
            minorListView.setVisibility(View.VISIBLE);
            minorAdapter = adapter;
        }
    }

    /**
     * Replays a click on the major adapter's current selection, which notifies the listener again.
     * Nothing happens while the selected position is negative.
     */
    public void performClick() {
        if (majorAdapter != null) {
            int position = majorAdapter.getSelectedPosition();
            if (position >= 0) {
                // Calling getView with a null convertView and a null parent builds a fresh row,
                // which is passed on as the clicked view.
                majorListView.performItemClick(majorListView.getAdapter().getView(position, null, null), position, majorListView.getItemIdAtPosition(position));
            }
        }
    }

    public void scrollToPosition(int position, int type) {
        if (type == MAJOR_TYPE) {
            // setSelection scrolls the list to that position. It does not change the adapter's
            // selected position.
            majorListView.setSelection(position);
        }else if(type==MINOR_TYPE){
            minorListView.setSelection(position);
        }
    }
}
