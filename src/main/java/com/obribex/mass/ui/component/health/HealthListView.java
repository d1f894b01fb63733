/*
 * Shows one health data entry as a header row, with the entity's name and icon, above a list whose
 * rows come from an adapter the caller supplies. The child views are looked up in onFinishInflate,
 * so setData can only run on an instance inflated from its layout; before that the view fields are
 * still null.
 */
package com.obribex.mass.ui.component.health;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.widget.ScrollViewListView;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.healthdata.base.BaseHealthData;

public class HealthListView extends RelativeLayout{
    ImageView iconView;
    TextView nameView;
    ScrollViewListView listView;
    ImageView rightView;
    TextView valueView;
    private Context context;

    public HealthListView(Context context,AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
    }

    public HealthListView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * When dailyPlan is true the list is hidden and the adapter is never attached.
     * rightViewVisibility is applied as given, so the caller passes VISIBLE, INVISIBLE or GONE.
     */
    public void setData(BaseHealthData entity,BaseAdapter adapter,boolean dailyPlan,int rightViewVisibility){
        nameView.setText(entity.getName());
        iconView.setImageResource(entity.getIcon());
        if (dailyPlan) {
            listView.setVisibility(GONE);
        }else {
            listView.setVisibility(VISIBLE);
            listView.setAdapter(adapter);
        }
        rightView.setVisibility(rightViewVisibility);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = (TextView)findViewById(R.id.tv_name);
        valueView = (TextView)findViewById(R.id.tv_value);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        listView = (ScrollViewListView) findViewById(R.id.listView);
        rightView = (ImageView)findViewById(R.id.iv_right);
    }
}
