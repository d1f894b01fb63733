/*
 * Displays one health data entry as plain text, or as a grid of items when its value holds several
 * semicolon-separated items. setData chooses the mode from the entity's value, fills in the name
 * and icon, and sets the trailing arrow from both the entity's and the caller's edit flags. The
 * child views are found in onFinishInflate, so setData depends on the layout having been inflated
 * first. The inner adapter inflates one cell layout per item through the stored context.
 */
package com.obribex.mass.ui.component.health.daily;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.widget.ScrollViewGridView;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.ViewHolder;
import com.obribex.mass.ui.entity.healthdata.base.BaseHealthData;

import java.util.Arrays;

public class HealthLayout extends RelativeLayout{
    TextView nameView;
    TextView valueView;
    ImageView iconView;
    ImageView rightView;
    ScrollViewGridView gridView;
    private Context context;

    public HealthLayout(Context context,AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
    }

    public HealthLayout(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Serves a fixed string array as grid cells. Every item id is 0, so ids cannot tell cells
     * apart.
     */
    class MyAdapter extends BaseAdapter{
        String [] values;
        MyAdapter(String[] values) {
            this.values = values;
        }

        @Override
        public int getCount() {
            return values.length;
        }

        @Override
        public Object getItem(int position) {
            return getValueAt(position);
        }

        public String getValueAt(int position){
            return values[position];
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_health_data_value,parent,false);
            }
            TextView textView = ViewHolder.findCachedView(convertView,R.id.tv_name);
            // TextUtils.isEmpty treats null as empty, so the null padding slot and any empty item
            // show as blank text.
            if (!TextUtils.isEmpty(getValueAt(position))){
                textView.setText(getValueAt(position)+"");
            }else {
                textView.setText("");
            }
            return convertView;
        }
    }

    public void setData(BaseHealthData entity,boolean editable){
        final String valueText = entity.getValue();
        if (!TextUtils.isEmpty(valueText) && valueText.contains(";")) {//grid 显示多个值
            gridView.setVisibility(View.VISIBLE);
            valueView.setVisibility(View.GONE);
            String [] arr = valueText.split(";");
            // split drops trailing empty strings, so "a;" gives ["a"]. An odd count is then padded
            // with one null slot so the grid gets an even number of cells: "a;b;c" becomes [a, b,
            // c, null], and the last cell shows blank.
            if (arr.length%2 == 1) {
                arr = Arrays.copyOf(arr,arr.length+1);
            }
            gridView.setAdapter(new MyAdapter(arr));
        }else {//普通文本显示
            valueView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            valueView.setText(entity.getValue());
        }
        nameView.setText(entity.getName());
        iconView.setImageResource(entity.getIcon());
        // The arrow is shown only when both the entity and the caller allow editing. When only the
        // caller is in edit mode it is INVISIBLE, which keeps its space in the row. When the
        // caller is not editing it is GONE.
        if (entity.isEditable() && editable) {
            rightView.setVisibility(VISIBLE);
        }else {
            if (editable) {
                rightView.setVisibility(INVISIBLE);
            }else {
                rightView.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = (TextView)findViewById(R.id.tv_name);
        valueView = (TextView)findViewById(R.id.tv_value);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        rightView = (ImageView)findViewById(R.id.iv_right);
        gridView = (ScrollViewGridView)findViewById(R.id.gridView);
    }
}
