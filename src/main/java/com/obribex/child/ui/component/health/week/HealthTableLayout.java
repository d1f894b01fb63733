/*
 * Fills a titled two-row table for one week, with a date in each column and the day's value below
 * it, and marks values the ChartBase reports as selected. setData writes up to seven columns:
 * first from the list items, then with dates continued one day past the last item and a
 * placeholder value. Each filled value cell reports its date to the ChartBase's click listener.
 * The title and rows are found in onFinishInflate, which must come before setData.
 */
package com.obribex.child.ui.component.health.week;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.healthdata.week.ChartBase;
import com.obribex.commons.entity.ChartData;
import com.obribex.commons.util.DateUtil;

import java.util.Calendar;
import java.util.List;

public class HealthTableLayout extends LinearLayout {
    TextView tv_name;
    TableRow tr_time;
    TableRow tr_value;
    private Context context;

    public HealthTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HealthTableLayout(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The title is set even when the list is empty or null; in that case the rows keep their
     * earlier content.
     */
    public void setData(final ChartBase data, List<ChartData> dataList) {
        tv_name.setText(data.getName());
        if (dataList != null && !dataList.isEmpty()) {
            Calendar calendar = null;
            for (int i = 0; i < 7; i++) {
                if (i < dataList.size()) {
                    final ChartData item = dataList.get(i);
                    TextView textView = (TextView) tr_time.getChildAt(i);
                    // Shows characters 5 to 9 of the date, the MM-dd part of a yyyy-MM-dd string.
                    textView.setText(item.date.substring(5, 10));
                    TextView textView1 = (TextView) tr_value.getChildAt(i);
                    String value = item.value;
                    if (!TextUtils.isEmpty(value))
                        textView1.setText(value);
                    else
                        textView1.setText("-");
                    // isSelected receives the raw value, which may be empty or null, even when the
                    // cell shows a dash.
                    textView1.setSelected(data.isSelected(value));
                    textView1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            data.getChartOnClickListener().onClick(item.date);
                        }
                    });
                } else {
                    // Created once from the last item's date, then advanced one day per padding
                    // column; with five items, columns 5 and 6 show the next two days.
                    if (calendar == null) {
                        calendar = Calendar.getInstance();
                        calendar.setTime(DateUtil.getDate(dataList.get(dataList.size() - 1).date));
                    }
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                    TextView textView = (TextView) tr_time.getChildAt(i);
                    if (textView != null)
                        textView.setText(DateUtil.getData(calendar.getTime()));
                    TextView textView1 = (TextView) tr_value.getChildAt(i);
                    if (textView1 != null) {
                        textView1.setText("-");
                        textView1.setSelected(false);
                        // Removes any listener from an earlier call so padding cells do nothing
                        // when tapped.
                        textView1.setOnClickListener(null);
                    }
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tv_name =(TextView) findViewById(R.id.tv_name);
        tr_time = (TableRow) findViewById(R.id.tr_time);
        tr_value = (TableRow) findViewById(R.id.tr_value);
    }
}
