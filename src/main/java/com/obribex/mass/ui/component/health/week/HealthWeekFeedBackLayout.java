/*
 * Linear layout that shows one FeedBack item's content and date in two text views. The views are
 * looked up in onFinishInflate, so calling setData before inflation finishes hits null fields.
 */
package com.obribex.mass.ui.component.health.week;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.mass.R;
import com.obribex.mass.ui.entity.healthdata.item.FeedBack;

public class HealthWeekFeedBackLayout extends LinearLayout {
    TextView detailText;
    TextView timeText;
    private Context context;
    public HealthWeekFeedBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public HealthWeekFeedBackLayout(Context context) {
        super(context);
        this.context=context;
    }
    /**
     * Both strings are shown as given, with no formatting of the date.
     */
    public void setData(FeedBack feedBack){
        detailText.setText(feedBack.getContent());
        timeText.setText(feedBack.getDate());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        detailText= (TextView) findViewById(R.id.tv_detail);
        timeText= (TextView) findViewById(R.id.tv_time);
    }
}
