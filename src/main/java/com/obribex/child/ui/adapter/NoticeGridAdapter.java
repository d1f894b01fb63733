/*
 * Fills a grid with square tiles, each an icon and a label decoded from a "|"-separated string.
 * setDatas stores the list without notifying the view, so the caller must refresh the grid itself.
 * getView inflates a tile once, sizes it to a quarter of the screen width and stores its
 * ViewHolder as the view's tag. A recycled view reuses that holder.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.util.DisplayUtil;

import java.util.List;

public class NoticeGridAdapter extends BaseAdapter{
    private Context context;
    private List<String> strings;
    private Resources resources;

    public NoticeGridAdapter(Context context) {
        this.context = context;
        resources = context.getResources();
    }

    public void setDatas(List<String> strings){
        this.strings = strings;
    }

    @Override
    public int getCount() {
        return this.strings != null ? this.strings.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the string at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new view is inflated and sized; a recycled view already carries its holder in its
        // tag from bindView.
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_notice_moregrid,null);
            holder = new ViewHolder();
            holder.bindView(convertView);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.resetData(strings.get(position));
        return convertView;
    }

    class ViewHolder {
        public ImageView cateIcon;
        public TextView sortTextview;
        public void bindView(View convertView) {
            sortTextview = (TextView) convertView.findViewById(R.id.sort_info);
            cateIcon = (ImageView) convertView.findViewById(R.id.category_logo);
            // Each tile is a square a quarter of the screen wide, so a 1080 px screen gives 270 by
            // 270 tiles.
            int width = DisplayUtil.getScreenWidth()/4;
            convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
            convertView.setTag(this);
        }

        // Data is "|"-separated; index 1 is the label, index 2 the drawable name.
        public void resetData(String data) {
            // Each string needs at least three fields because index 2 is read, and the first field
            // is not used here.
            String[] cateInfos = data.split("\\|");
            cateIcon.setImageResource(getResourceId(cateInfos[2]));
            sortTextview.setText(cateInfos[1]);
        }

    }

    /**
     * Looks up the drawable by name in this app's package; getIdentifier returns 0 when no such
     * drawable exists.
     */
    private int getResourceId(String str){
        return resources.getIdentifier(str, "drawable", context.getPackageName());
    }
}
