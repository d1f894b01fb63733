/*
 * Header card for one day of a recovery plan. It shows the plan name, an animated health-index
 * score with a level label, the condition type and the date, plus buttons for the previous and
 * next day. setData parses the header's date into the shared calendar; the next and back handlers
 * shift that calendar by one day, or jump to the neighbouring plan cycle at the cycle's first or
 * last day, and pass the target form id and date to the header's switchDay callback.
 */
package com.obribex.child.ui.component.health.daily;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.healthdata.UserRecoveryDayReportVO;
import com.obribex.child.ui.entity.healthdata.daily.HeaderDTO;
import com.obribex.child.ui.widget.ProgressbarCircle;
import com.obribex.commons.util.DateUtil;

import java.util.Calendar;

public class HealthLayoutHeader extends RelativeLayout {

    TextView tv_name;
    TextView tv_time;
    TextView tv_value;
    TextView tv_back;
    TextView tv_next;
    TextView tv_level;
    TextView tv_edit;
    TextView tv_type;
    ProgressbarCircle arcProgressbar;

    /**
     * Date currently shown. Reset by each setData and moved by one day on each next or back tap
     * before switchDay is called.
     */
    Calendar calendar;


    private Context context;

    public HealthLayoutHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public HealthLayoutHeader(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Runs from both constructors, so the calendar exists before setData uses it.
     */
    private void init() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
    }

    public void setData(final HeaderDTO headerDTO, boolean isEdit) {
        tv_name.setText(headerDTO.planName);
        tv_value.setText(headerDTO.healthIndex + "");

        // Maps the health index to a label by thresholds checked from the top: 95 and up, 90-94,
        // 75-89, 60-74, and a default below 60. For example, 80 fails the 95 and 90 checks, passes
        // 75, and gets the third label.
        String level = "差";
        int i = headerDTO.healthIndex;
        if (i >= 95) {
            level = "优秀";
        } else if (i >= 90) {
            level = "良好";
        } else if (i >= 75) {
            level = "一般";
        } else if (i >= 60) {
            level = "较差";
        }
        tv_level.setText(level);

        if (isEdit) {
            tv_edit.setText("去编辑");
            tv_edit.setTextColor(Color.parseColor("#63bef7"));
            tv_edit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    headerDTO.getEditCellBack().onClick();
                }
            });
        } else {
            tv_edit.setText("控制得分");
            tv_edit.setTextColor(getResources().getColor(R.color.text_color_gray));
            tv_edit.setOnClickListener(null);
        }


        // The listener is set before setValue so that the animated progress updates tv_value as it
        // runs, truncating each float to int, for example 87.6 to 87.
        arcProgressbar.setValueChanged(new ProgressbarCircle.ValueChanged() {
            @Override
            public void onValueChangedListener(float value) {
                tv_value.setText(((int) value) + "");
            }
        });
        // Animates up to the same index that tv_value showed above, so the number ends at the
        // final score.
        arcProgressbar.setValue(headerDTO.healthIndex, true);


        // Captured as finals because the click handlers below read them later.
        // getUserRecoveryDayReportVO must not return null, since it is dereferenced right away.
        final int day = headerDTO.getDay();
        final int totalDay = headerDTO.getTotalDay();
        final UserRecoveryDayReportVO recoveryDayReportVO = headerDTO.getUserRecoveryDayReportVO();
        final String preRecoveryPlanStreamFormId = recoveryDayReportVO.getPreRecoveryPlanStreamFormId();
        final String nextRecoveryPlanStreamFormId = recoveryDayReportVO.getNextRecoveryPlanStreamFormId();

        // On the cycle's first day, back means the previous cycle and is disabled when no previous
        // form id exists; on any other day it always means the previous day.
        if (day == 1) {
            tv_back.setText("上一周期");
            if (TextUtils.isEmpty(preRecoveryPlanStreamFormId)) {
                tv_back.setEnabled(false);
            } else {
                tv_back.setEnabled(true);
            }
        } else {
            tv_back.setEnabled(true);
            tv_back.setText("上一日");
        }

        // On the last day, next means the next cycle and is disabled when no next form id exists.
        // When totalDay is 1, both buttons take the cycle branches.
        if (day == totalDay) {
            tv_next.setText("下一周期");
            if (TextUtils.isEmpty(nextRecoveryPlanStreamFormId)) {
                tv_next.setEnabled(false);
            } else {
                tv_next.setEnabled(true);
            }
        } else {
            tv_next.setEnabled(true);
            tv_next.setText("下一日");
        }

        tv_type.setText(headerDTO.getChildAsthma());

        // Sets the shared calendar from the header's date string. Both handlers step from this
        // value.
        calendar.setTime(DateUtil.stringToDate(headerDTO.getData()));

        tv_time.setText(DateUtil.dateTime2SimpleDate(calendar.getTime()));

        // Next either jumps to the next cycle's first day or moves the calendar one day forward
        // and switches within the current form id.
        tv_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (day == totalDay) {
                    headerDTO.getSwitchDay().switchDay(nextRecoveryPlanStreamFormId, recoveryDayReportVO.getNextRecoveryPlanStreamFirstDay());
                } else {
                    // Changes the shared calendar before formatting it, so repeated taps without a
                    // fresh setData keep advancing from the last shifted date.
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                    headerDTO.getSwitchDay().switchDay(recoveryDayReportVO.getRecoveryPlanStreamFormId(), DateUtil.getDateString(calendar.getTime()));
                }
            }
        });

        tv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (day == 1) {
                    headerDTO.getSwitchDay().switchDay(preRecoveryPlanStreamFormId, recoveryDayReportVO.getPreRecoveryPlanStreamLastDay());
                } else {
                    // Steps back one day in the shared calendar; DAY_OF_YEAR arithmetic rolls
                    // across month and year boundaries.
                    calendar.add(Calendar.DAY_OF_YEAR, -1);
                    headerDTO.getSwitchDay().switchDay(recoveryDayReportVO.getRecoveryPlanStreamFormId(),
                            DateUtil.getDateString(calendar.getTime()));
                }
            }
        });
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_value = (TextView) findViewById(R.id.tv_value);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_level = (TextView) findViewById(R.id.tv_level);
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        arcProgressbar = (ProgressbarCircle) findViewById(R.id.arcProgressbar);
    }
}
