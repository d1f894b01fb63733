/*
 * Header bar for a week view showing a name, an optional control level, the week label and back
 * and next buttons. setData binds a HeaderDTO to views found in onFinishInflate. Both buttons pass
 * the current week number to the DTO's switch-week callback, and their enabled states follow where
 * the week sits in the range from 1 to totalWeek.
 */
package com.obribex.mass.ui.component.health.week;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.mass.R;
import com.obribex.mass.ui.entity.healthdata.week.HeaderDTO;

public class HealthWeekLayoutHeader extends RelativeLayout {
    TextView nameText;
    TextView controlLevelText;
    TextView timeText;
    TextView backButton;
    TextView nextButton;
    View progressView;
    private Context context;

    public HealthWeekLayoutHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HealthWeekLayoutHeader(Context context) {
        super(context);
        this.context = context;
    }

    public void setData(final HeaderDTO headerDTO) {
        nameText.setText(headerDTO.getName());
        // A null or empty control level hides the progress view; controlLevelText keeps whatever
        // text it had before.
        if(TextUtils.isEmpty(headerDTO.getControlLevel())) {
            progressView.setVisibility(GONE);
        } else {
            progressView.setVisibility(VISIBLE);
            controlLevelText.setText(headerDTO.getControlLevel()+ "");
        }
        // Held in a final local so the click listeners below capture this call's week.
        final int week = headerDTO.getWeek();
        int totalWeek = headerDTO.getTotalWeek();
        // Week 3 shows 第3周; for the last week this is replaced by 本周 further down.
        timeText.setText("第" + week + "周");
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                headerDTO.getSwitchWeek().backWeek(week);
            }
        });
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                headerDTO.getSwitchWeek().nextWeek(week);
            }
        });
        //第一周时不能向前一个周反馈
        if (week == 1) {
            backButton.setEnabled(false);
        } else {
            backButton.setEnabled(true);
        }
        //最后一周不能向后切换反馈周
        if (week == totalWeek) {
            nextButton.setEnabled(false);
            timeText.setText("本周");
        } else {
            nextButton.setEnabled(true);
        }
        if (totalWeek == 1) {
            backButton.setEnabled(false);
            backButton.setEnabled(false);
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameText = (TextView) findViewById(R.id.tv_name);
        controlLevelText = (TextView) findViewById(R.id.tv_controlLevel);
        timeText = (TextView) findViewById(R.id.tv_time);
        backButton = (TextView) findViewById(R.id.tv_back);
        nextButton = (TextView) findViewById(R.id.tv_next);
        progressView= findViewById(R.id.arcProgressbar);
    }
}
