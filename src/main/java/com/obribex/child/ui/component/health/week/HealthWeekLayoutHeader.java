/*
 * Renders the header of a weekly health view and wires its previous and next buttons. setData
 * fills the name, the control level and the week range, then installs click listeners. Each
 * listener either jumps to a neighbouring recovery-plan form or shifts the week by seven days,
 * through the HeaderDTO's switch-week callback. The end flags then set the button labels and
 * whether each button is enabled. Child views are resolved in onFinishInflate, so setData needs an
 * inflated layout, and every call replaces the listeners from earlier calls.
 */
package com.obribex.child.ui.component.health.week;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.healthdata.week.HeaderDTO;
import com.obribex.commons.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class HealthWeekLayoutHeader extends RelativeLayout {
    TextView tv_name;
    TextView tv_value;
    TextView tv_time;
    TextView tv_back;
    TextView tv_next;
    View arcProgressbar;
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
        tv_name.setText(headerDTO.getName());
        // With no control level the whole arc progress view is hidden, and tv_value is left as it
        // was.
        if (TextUtils.isEmpty(headerDTO.getControlLevel())) {
            arcProgressbar.setVisibility(GONE);
        } else {
            arcProgressbar.setVisibility(VISIBLE);
            tv_value.setText(headerDTO.getControlLevel() + "");
        }

        // The week is taken as seven days from the first day, so the end date is the first day
        // plus 6. For example, a first day of 12/28 gives "12/28-01/03", because Calendar.add
        // carries the change into the month and year.
        final Date date = headerDTO.getFirstDayOfWeek();
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        ca.add(Calendar.DAY_OF_YEAR, 6);
        tv_time.setText(DateUtil.dateToString(date,"MM/dd") + "-" + DateUtil.dateToString(ca.getTime(),"MM/dd"));
        // The listener captures this call's headerDTO and date, so a click always acts on the week
        // shown by the latest setData.
        tv_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A previous form id takes priority over plain week paging, and the switch passes
                // a null first day.
                if (!TextUtils.isEmpty(headerDTO.preRecoveryPlanStreamFormId)) {
                    headerDTO.getSwitchWeek().switchRecovery(headerDTO.preRecoveryPlanStreamFormId, null);
                } else {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // Without a previous form, the page moves back exactly one week, e.g. 03/10
                    // becomes 03/03.
                    calendar.add(Calendar.DAY_OF_YEAR, -7);
                    headerDTO.getSwitchWeek().backWeek(calendar.getTime());
                }
            }
        });
        tv_next.setOnClickListener(new OnClickListener()

                                   {

                                       @Override
                                       public void onClick(View v) {

                                           // Unlike the back button, jumping forward passes the
                                           // next form's first day along with its id.
                                           if (!TextUtils.isEmpty(headerDTO.nextRecoveryPlanStreamFormId)) {
                                               headerDTO.getSwitchWeek().switchRecovery(headerDTO.nextRecoveryPlanStreamFormId, headerDTO.getNextRecoveryPlanStreamFormFirstDay());
                                           } else {
                                               Calendar calendar = Calendar.getInstance();
                                               calendar.setTime(date);
                                               // The forward step also goes through backWeek, just
                                               // with a date seven days later.
                                               calendar.add(Calendar.DAY_OF_YEAR, 7);
                                               headerDTO.getSwitchWeek().backWeek(calendar.getTime());
                                           }
                                       }
                                   }

        );
        // On the first form the back button keeps the cycle label but is disabled, so its click
        // listener does not fire. Otherwise the label depends on whether a previous form id
        // exists, matching the action the listener will take.
        if(headerDTO.isFirstRecoveryPlanStreamForm()){
            tv_back.setText("上一周期");
            tv_back.setEnabled(false);
        }else{
            tv_back.setEnabled(true);
            if (!TextUtils.isEmpty(headerDTO.preRecoveryPlanStreamFormId)) {
                tv_back.setText("上一周期");
            }else{
                tv_back.setText("上一周");
            }
        }
        // Mirrors the back-button rule: on the last form, forward is disabled and shows the cycle
        // label.
        if(headerDTO.isLastRecoveryPlanStreamForm()){
            tv_next.setText("下一周期");
            tv_next.setEnabled(false);
        }else{
            tv_next.setEnabled(true);
            if (!TextUtils.isEmpty(headerDTO.nextRecoveryPlanStreamFormId)) {
                tv_next.setText("下一周期");
            }else{
                tv_next.setText("下一周");
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tv_name = (TextView) findViewById(R.id.tv_name);
        // tv_value is bound to the view with id tv_controlLevel, not a view named tv_value.
        tv_value = (TextView) findViewById(R.id.tv_controlLevel);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_next = (TextView) findViewById(R.id.tv_next);
        arcProgressbar = findViewById(R.id.arcProgressbar);
    }
}
