/*
 * Row view for one health item: after inflation it finds its name, value, icon, list and arrow
 * children by id, and setData fills them from a BaseHealthData, either hiding the list and showing
 * a fixed placeholder value in edit mode, or showing the list with the caller's adapter.
 */
package com.obribex.child.ui.component.health;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.healthdata.base.BaseHealthData;
import com.obribex.commons.widget.ScrollViewListView;

public class HealthListView extends RelativeLayout {

    TextView tv_name;
    TextView tv_value;
    ImageView iv_icon;
    ScrollViewListView listView;
    ImageView iv_right;

    private Context context;

    public HealthListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HealthListView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Call only after onFinishInflate, because every child field is null until then. The adapter
     * argument is ignored when isEdit is true.
     */
    public void setData(BaseHealthData data, BaseAdapter adapter, boolean isEdit, int tag) {
        tv_name.setText(data.getName());
        iv_icon.setImageResource(data.getIcon());

        if (isEdit) {
            listView.setVisibility(View.GONE);
            tv_value.setText("无");
        } else {
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(adapter);
        }

        // tag is passed straight to setVisibility, so the caller supplies View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        iv_right.setVisibility(tag);
    }

    /**
     * Binds the child views by id once the XML children exist; setData depends on these fields.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_value = (TextView) findViewById(R.id.tv_value);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        listView = (ScrollViewListView) findViewById(R.id.listView);
        iv_right = (ImageView) findViewById(R.id.iv_right);
    }
}
