/*
 * Renders the header of a daily health report: a date label, a detail line, and back and next
 * buttons that step one day within a recovery plan cycle or jump to the neighbouring cycle at its
 * edges. setData labels and enables the buttons from the day index and the neighbouring cycle ids.
 * It then installs click handlers that report the target cycle id and date through the DTO's
 * switchDay callback. One Calendar is shared by setData and both handlers, and the child views are
 * found in onFinishInflate, so setData must only run after inflation.
 */
package com.obribex.child.ui.component.health.daily;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.healthdata.UserRecoveryDayReportVO;
import com.obribex.child.ui.entity.healthdata.daily.HeaderDTO;
import com.obribex.commons.util.DateUtil;

import java.util.Calendar;

public class HealthLayoutHeader2 extends RelativeLayout {
    public HealthLayoutHeader2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Creates the shared Calendar once; both constructors call this, so setData never meets a null
     * calendar.
     */
    private void init() {
        if (calendar == null)
            calendar = Calendar.getInstance();
    }

    public HealthLayoutHeader2(Context context) {
        super(context);
        this.context = context;
        init();
    }

    TextView tv_back;
    TextView tv_next;
    TextView tv_time;
    TextView tv_detail;
    Calendar calendar;
    private Context context;

    /**
     * day is the position in the current cycle and totalDay its length, as the day == 1 and day ==
     * totalDay edge checks show. Every call replaces both click listeners, so they always act on
     * the values from the most recent call.
     */
    public void setData(final HeaderDTO headerDTO, boolean isCurrent) {
        final int day = headerDTO.getDay();
        final int totalDay = headerDTO.getTotalDay();
        String data = headerDTO.getData();
        String remainingTimes = headerDTO.remainingTimes;
        // When remainingTimes is empty, the detail text is left as it was rather than cleared.
        if (!TextUtils.isEmpty(remainingTimes))
            tv_detail.setText(remainingTimes);
        final UserRecoveryDayReportVO userRecoveryDayReportVO = headerDTO.getUserRecoveryDayReportVO();
        final String preRecoveryPlanStreamFormId = userRecoveryDayReportVO.getPreRecoveryPlanStreamFormId();
        final String nextRecoveryPlanStreamFormId = userRecoveryDayReportVO.getNextRecoveryPlanStreamFormId();
        // On the first day the back button switches to the previous cycle and is disabled when no
        // previous cycle id exists; on later days it always steps one day back. If totalDay is 1,
        // both buttons become cycle buttons.
        if (day == 1) {
            tv_back.setText("上一周期");
            if (TextUtils.isEmpty(preRecoveryPlanStreamFormId))
                tv_back.setEnabled(false);
            else
                tv_back.setEnabled(true);
        } else {
            tv_back.setEnabled(true);
            tv_back.setText("上一日");
        }

        if (day == totalDay) {
            tv_next.setText("下一周期");
            if (TextUtils.isEmpty(nextRecoveryPlanStreamFormId))
                tv_next.setEnabled(false);
            else
                tv_next.setEnabled(true);
        } else {
            tv_next.setEnabled(true);
            tv_next.setText("下一日");
        }
        // The calendar is reset here to the report date, and the day-step handlers below add to
        // this value.
        calendar.setTime(DateUtil.stringToDate(data));
        tv_time.setText(DateUtil.dateTime2SimpleDate(calendar.getTime()));
        tv_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (day == totalDay) {//当前周期内天数等于总天数的时候,则切换到下一周期
                    headerDTO.getSwitchDay().switchDay(nextRecoveryPlanStreamFormId
                            , userRecoveryDayReportVO.getNextRecoveryPlanStreamFirstDay()
                    );
                } else {
                    // Moves the shared calendar forward one day, for example from the report's
                    // third day to its fourth. It is not reset until the next setData, so a second
                    // click before new data arrives moves one day further.
                    calendar.add(Calendar.DAY_OF_YEAR,1);
                    headerDTO.getSwitchDay().switchDay(userRecoveryDayReportVO.getRecoveryPlanStreamFormId()
                            ,DateUtil.getDateString(calendar.getTime())
                    );
                }
            }
        });
        tv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first day this jumps to the previous cycle's last day; otherwise the
                // shared calendar steps back one day within the current cycle.
                if (day == 1) {//当前周期内天数等于1的时候,则切换到上一周期
                    headerDTO.getSwitchDay().switchDay(preRecoveryPlanStreamFormId
                            , userRecoveryDayReportVO.getPreRecoveryPlanStreamLastDay()
                    );
                } else {
                    calendar.add(Calendar.DAY_OF_YEAR,-1);
                    headerDTO.getSwitchDay().switchDay(userRecoveryDayReportVO.getRecoveryPlanStreamFormId()
                            , DateUtil.getDateString(calendar.getTime())
                    );
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_next = (TextView) findViewById(R.id.tv_next);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_detail = (TextView) findViewById(R.id.tv_detail);
    }
}
