/*
 * Shows a list of names, each with a checkbox, and collects the names the user has checked. The
 * constructor wraps every name in a model object that holds its check flag. getView binds a
 * recycled row to the model at its position, and a tap on the row layout flips that flag and calls
 * notifyDataSetChanged so the checkbox is redrawn from the model. getCheckedNames later reads the
 * flags back in list order.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.mass.R;
import com.obribex.mass.ui.entity.MassHealthRecordTextListAddAdapterModle;

import java.util.ArrayList;
import java.util.List;

public class MassHealthRecordTextListAddAdapter extends BaseAdapter {

    private Context context;
    /**
     * One model per constructor name, in the same order as the names array, so a row position is
     * an index into both.
     */
    private List<MassHealthRecordTextListAddAdapterModle> items;
    List<MassHealthRecordTextListAddAdapterModle> checkedItems;

    public MassHealthRecordTextListAddAdapter(Context context, String[] names) {
        this.context = context;
        items = new ArrayList<MassHealthRecordTextListAddAdapterModle>();
        for (String string : names) {
            items.add(new MassHealthRecordTextListAddAdapterModle(string));
        }
        checkedItems = new ArrayList<MassHealthRecordTextListAddAdapterModle>();
    }


    /**
     * Walks every model and keeps the names whose flag is set, so the result follows list order;
     * with nothing checked it returns an empty list.
     */
    public ArrayList<String> getCheckedNames(){
        ArrayList<String> names=new ArrayList<>();
        for (MassHealthRecordTextListAddAdapterModle item : items) {
            if(item.isCheck())
                names.add(item.getName());
        }
        return names;
    }


    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A fresh row is inflated and its views are cached in a ViewHolder stored as the tag; a
        // recycled row reuses the cached views instead of looking them up again.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_masshealthrecordtextlistadd, null);
            viewHolder.nameText = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            viewHolder.checkLayout = (RelativeLayout) view.findViewById(R.id.layout_namecheck);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The listener is set again on every bind because a recycled row may now show a different
        // position, and the anonymous class captures the position it must toggle.
        viewHolder.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MassHealthRecordTextListAddAdapterModle modle = items.get(position);
                modle.setCheck(!modle.isCheck());
                MassHealthRecordTextListAddAdapter.this.notifyDataSetChanged();
            }
        });

        viewHolder.nameText.setText(items.get(position).getName());
        // Both branches are needed because a recycled row's checkbox keeps whatever state it last
        // showed.
        if (items.get(position).isCheck()) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }

        return view;
    }

    static class ViewHolder {
        public TextView nameText;
        public CheckBox checkBox;
        RelativeLayout checkLayout;
    }
}
