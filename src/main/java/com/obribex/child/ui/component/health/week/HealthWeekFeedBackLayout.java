/*
 * Displays one feedback entry by putting its content and date into two text views. Those views are
 * looked up only in onFinishInflate, so the layout must be inflated from XML before setData is
 * called, or the fields are still null.
 */
package com.obribex.child.ui.component.health.week;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.healthdata.item.FeedBack;

public class HealthWeekFeedBackLayout extends LinearLayout {

    TextView tv_detail;
    TextView tv_time;

    private Context context;

    public HealthWeekFeedBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HealthWeekFeedBackLayout(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Strings are copied straight from the entry with no formatting or empty-value handling.
     */
    public void setData(FeedBack data){
        tv_detail.setText(data.getContent());
        tv_time.setText(data.getDate());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tv_detail = (TextView) findViewById(R.id.tv_detail);
        tv_time = (TextView) findViewById(R.id.tv_time);
    }
}
