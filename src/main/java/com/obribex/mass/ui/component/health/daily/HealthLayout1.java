/*
 * Displays one health data entry as plain text when the value is a single value, or as a grid of
 * its semicolon-separated items. The arrow follows the same three-state edit rule as the other
 * layouts in this package. Unlike HealthLayout, the split array is used as it is, with no padding
 * to an even count. Each cell prints its item by string concatenation. onFinishInflate binds the
 * child views and must run before setData.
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

public class HealthLayout1 extends RelativeLayout {
    TextView nameView;
    TextView valueView;
    ImageView iconView;
    ImageView rightView;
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
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_health_data_value, parent, false);
            }
            TextView textView = ViewHolder.findCachedView(convertView, R.id.tv_name);
            // Items from split are never null, so the concatenation prints each item's text. An
            // empty item between two semicolons gives an empty cell: "a;;b" gives [a, "", b].
            textView.setText(getItem(position) + "");
            return convertView;
        }
    }

    public void setData(BaseHealthData entity, boolean editable) {
        final String valueText = entity.getValue();
        if (!TextUtils.isEmpty(valueText) && valueText.contains(";")) {//grid 显示多个值
            gridView.setVisibility(View.VISIBLE);
            valueView.setVisibility(View.GONE);
            // split drops trailing empty strings. "a;b;" therefore yields two cells, and ";"
            // yields an empty array, which shows a grid with no cells while the text view stays
            // hidden.
            gridView.setAdapter(new MyAdapter(valueText.split(";")));
        } else {//普通文本显示
            valueView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            valueView.setText(valueText);
        }
        nameView.setText(entity.getName());
        iconView.setImageResource(entity.getIcon());
        // VISIBLE only when both flags allow editing, INVISIBLE when the caller is editing a
        // read-only entry, and GONE otherwise.
        if (entity.isEditable() && editable) {
            rightView.setVisibility(VISIBLE);
        } else {
            if (editable) {
                rightView.setVisibility(INVISIBLE);
            } else {
                rightView.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = (TextView) findViewById(R.id.tv_name);
        valueView = (TextView) findViewById(R.id.tv_value);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        rightView = (ImageView) findViewById(R.id.iv_right);
        gridView = (ScrollViewGridView) findViewById(R.id.gridView);
    }
}
