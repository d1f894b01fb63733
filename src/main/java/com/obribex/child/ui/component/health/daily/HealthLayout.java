/*
 * Health-item row that shows a value either as plain text or, when the value holds ";"-separated
 * parts, as cells in a grid. setData chooses the form, fills the name and icon, and sets the
 * right-hand arrow's visibility from the item's editable flag and the edit mode. The inner adapter
 * inflates one cell per part and reads the layout's context field.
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

import java.util.Arrays;

/**
 * gridView
 */
public class HealthLayout extends RelativeLayout {

    TextView tv_name;
    TextView tv_value;
    ImageView iv_icon;
    ImageView iv_right;
    ScrollViewGridView gridView;

    private Context context;

    public HealthLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HealthLayout(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Requires onFinishInflate to have bound the child views first.
     */
    public void setData(BaseHealthData data, boolean isEdit) {
        String value = data.getValue();
        // A value without ";" (for example "36.5") takes the text branch, as do null and empty
        // values.
        if (!TextUtils.isEmpty(value) && value.contains(";")) {
            gridView.setVisibility(View.VISIBLE);
            tv_value.setVisibility(View.GONE);
            // String.split drops trailing empty strings, so "12.3;" gives one part and "12.3;;"
            // also gives one.
            String[] split = value.split(";");
            // Pads an odd count to even with a null slot. For example, "12.3;123.2;98" splits into
            // 3 parts and becomes 4, the last null, which the adapter shows as an empty cell.
            if (split.length % 2 == 1) {
                split = Arrays.copyOf(split, split.length + 1);
            }
            MyAdapter adapter = new MyAdapter(split);
            gridView.setAdapter(adapter);
        } else {
            tv_value.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            tv_value.setText(data.getValue());
        }

        tv_name.setText(data.getName());
        iv_icon.setImageResource(data.getIcon());

        // Arrow rule: shown when editable in edit mode, kept as invisible space in edit mode
        // otherwise, and removed entirely outside edit mode.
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

    //    12.3;123.2
    class MyAdapter extends BaseAdapter {

        /**
         * Parts from the split value, possibly ending in a null pad slot; one grid cell per
         * element.
         */
        String[] values;

        MyAdapter(String[] values) {
            this.values = values;
        }


        @Override
        public int getCount() {
            return values.length;
        }

        @Override
        public String getItem(int position) {
            return values[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Reuses a recycled cell when the grid offers one and inflates a new one only when it
            // does not.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_health_data_value, parent, false);
            }

            TextView textView = ViewHolder.get(convertView, R.id.tv_name);

            // TextUtils.isEmpty treats the null pad slot as empty, so that cell gets "" instead of
            // a null label.
            if (!TextUtils.isEmpty(getItem(position))) {
                textView.setText(getItem(position) + "");
            } else {
                textView.setText("");
            }

            return convertView;
        }
    }
}
