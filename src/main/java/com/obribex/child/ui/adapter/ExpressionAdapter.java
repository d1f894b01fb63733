/*
 * Fills a grid of square emoji cells from a list of drawable names, reusing each recycled cell's
 * ImageView through a holder kept in the view's tag. One reserved name shows the built-in delete
 * icon instead.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.obribex.commons.util.DisplayUtil;
import com.obribex.child.R;

import java.util.List;

public class ExpressionAdapter extends ArrayAdapter<String> {

    public ExpressionAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder=null;
        if (convertView == null) {
            holder=new ViewHolder();
            convertView = View.inflate(getContext(), R.layout.item_chat_expression, null);
            holder.image=(ImageView)convertView.findViewById(R.id.iv_expression);
            // Seven cells fit across the screen. On a 1080-pixel-wide screen each cell is 1080 / 7
            // = 154 pixels square, because integer division drops the remainder.
            int width = DisplayUtil.getSreenWidth()/7;
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, width);
            holder.image.setAdjustViewBounds(true);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.image.setLayoutParams(params);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        String value = getItem(position);
        if(!value.equals("delete_expression")){    //不是删除图标
            // Looks the name up as a drawable in this app's package. getIdentifier returns 0 when
            // no such drawable exists.
            int resourceId = getContext().getResources().getIdentifier(value, "drawable", getContext().getPackageName());
            holder.image.setImageResource(resourceId);
        }else{  //删除图标
            holder.image.setImageResource(R.drawable.delete_expression);
        }
        return convertView;
    }


    class ViewHolder{
        public ImageView image;
        public int position;
    }
}
