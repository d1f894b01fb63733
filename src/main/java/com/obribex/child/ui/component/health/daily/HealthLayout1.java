/*
 * Health-item row like the grid-based row, but it passes the ";"-split parts to the grid
 * unchanged, without padding to an even count. setData picks text or grid from the value, then
 * fills the name, icon and right arrow; the inner adapter renders one cell per part using the
 * layout's context.
 */
package com.obribex.child.ui.component.health.daily;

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

import com.obribex.child.R;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.child.ui.entity.healthdata.base.BaseHealthData;
import com.obribex.commons.widget.ScrollViewGridView;

/**
 * gridView
 */
public class HealthLayout1 extends RelativeLayout {

    TextView tv_name;
    TextView tv_value;
    ImageView iv_icon;
    ImageView iv_right;
    ScrollViewGridView gridView;

    private Context context;

    public HealthLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HealthLayout1(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * Must run after onFinishInflate. Null, empty or ";"-free values are shown as text as they
     * are.
     */
    public void setData(BaseHealthData data, boolean isEdit) {
        String value = data.getValue();
        if (!TextUtils.isEmpty(value) && value.contains(";")) {
            gridView.setVisibility(View.VISIBLE);
            tv_value.setVisibility(View.GONE);

            // Every element is non-null, because split never yields null; trailing empty parts are
            // dropped, so "1;2;" gives two cells.
            String[] split = value.split(";");

            MyAdapter adapter = new MyAdapter(split);
            gridView.setAdapter(adapter);
        } else {
            tv_value.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            tv_value.setText(value);
        }

        tv_name.setText(data.getName());
        iv_icon.setImageResource(data.getIcon());

        // Arrow is visible only for editable items in edit mode, invisible in edit mode otherwise,
        // and gone when not editing.
        if (data.isEditable() && isEdit) {
            iv_right.setVisibility(View.VISIBLE);
        } else if (isEdit) {
            iv_right.setVisibility(View.INVISIBLE);
        } else {
            iv_right.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_value = (TextView) findViewById(R.id.tv_value);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        gridView = (ScrollViewGridView) findViewById(R.id.gridView);
    }

    /**
     * Grid adapter over the split parts; getItemId returns 0 for every position.
     */
    class MyAdapter extends BaseAdapter {

        String[] values;

        MyAdapter(String[] values) {
            this.values = values;
        }

        @Override
        public int getCount() {
            return values.length;
        }

        @Override
        public Object getItem(int position) {
            return values[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates a new cell only when no recycled view is passed in.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_health_data_value, parent, false);
            }

            TextView textView = ViewHolder.get(convertView, R.id.tv_name);

            // Concatenating with "" turns the element into a String for setText.
            textView.setText(getItem(position) + "");

            return convertView;
        }
    }
}
