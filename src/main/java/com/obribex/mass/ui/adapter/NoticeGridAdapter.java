/*
 * Fills a grid with square tiles, each showing an icon and a label parsed from one pipe-separated
 * string. The caller hands the list over with setItems. getView inflates a tile once, keeps its
 * ViewHolder in the view's tag, and reuses both when the grid recycles the view. The icon is
 * looked up by drawable name at bind time.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.tools.DisplayUtil;
import com.obribex.mass.R;

import java.util.List;

public class NoticeGridAdapter extends BaseAdapter {
    private Context context;

    private List<String> items;

    private Resources resources;
    public NoticeGridAdapter(Context context) {
        this.context = context;
        resources = context.getResources();
    }

    /**
     * Only swaps the reference; the grid shows the new strings once the adapter is told its data
     * changed.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the string at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_notice_moregrid, null);
            holder = new ViewHolder();
            holder.bindView(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.resetData(items.get(i));

        return view;
    }

    class ViewHolder {
        public TextView sortTextview;
        public ImageView cateIcon;

        public void bindView(View view) {
            sortTextview = (TextView) view.findViewById(R.id.sort_info);
            cateIcon = (ImageView) view.findViewById(R.id.category_logo);

            // Sets both sides to a quarter of the screen width, so every tile is square regardless
            // of its layout's own size.
            int width = DisplayUtil.getSreenWidth()/4;
            view.setLayoutParams(new AbsListView.LayoutParams(width, width));
            view.setTag(this);
        }

        public void resetData(String json) {
            // The string needs at least three '|'-separated fields: field 2 names the drawable,
            // field 1 is the label, and field 0 is not read. For example "a|Fever|ic_fever" shows
            // "Fever" with the drawable named ic_fever.
            String[] info = json.split("\\|");
            cateIcon.setImageResource(resolveDrawableId(info[2]));
            sortTextview.setText(info[1]);
        }
    }

    private int resolveDrawableId(String name) {
        // getIdentifier returns 0 when this package has no drawable of that name.
        return resources.getIdentifier(name, "drawable", context.getPackageName());
    }
}
