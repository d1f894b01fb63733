/*
 * Binds views from a layout into fields of WeatherDetailActivity1 and wires two click handlers,
 * then undoes all of it in unbind. The one-argument constructor searches from the window's decor
 * view and hands off to the two-argument constructor, which does the work. Each lookup is
 * required, so a missing id or a view of the wrong type fails while the binding is built. The two
 * clickable views are kept in fields only so unbind can remove their listeners. Unbind works once
 * and throws if called again.
 */
package com.obribex.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

public class WeatherDetailActivity1_ViewBinding implements Unbinder {
    private WeatherDetailActivity1 target;
    /**
     * Holds the back layout so unbind can detach its listener; the next field does the same for
     * the header-right layout.
     */
    private View view2131755826;
    private View view2131756414;

    @UiThread
    public WeatherDetailActivity1_ViewBinding(WeatherDetailActivity1 target) {
        // Uses the whole decor view as the search root, so any of the ids below may sit anywhere
        // in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeatherDetailActivity1_ViewBinding(final WeatherDetailActivity1 target, View source) {
        this.target = target;

        View view;
        target.tv_ybIndex = Utils.findRequiredViewAsType(source, R.id.tv_ybIndex, "field 'tv_ybIndex'", TextView.class);
        target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", LineChart.class);
        target.cityName = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'cityName'", TextView.class);
        target.tv_aqi = Utils.findRequiredViewAsType(source, R.id.tv_aqi, "field 'tv_aqi'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.tv_yibenTip = Utils.findRequiredViewAsType(source, R.id.tv_yibenTip, "field 'tv_yibenTip'", TextView.class);
        target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
        target.layout_proneDisease = Utils.findRequiredViewAsType(source, R.id.layout_proneDisease, "field 'layout_proneDisease'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_back, "method 'backOnclick'");
        view2131755826 = view;
        // ButterKnife's debouncing listener filters out rapid repeat clicks, so a quick double tap
        // calls backOnclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.backOnclick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_header_right, "method 'levleOnclick'");
        view2131756414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.levleOnclick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WeatherDetailActivity1 target = this.target;
        // A second unbind finds target already null and throws instead of touching views that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes the check above catch a repeated call.
        this.target = null;

        target.tv_ybIndex = null;
        target.mChart = null;
        target.cityName = null;
        target.tv_aqi = null;
        target.recyclerView = null;
        target.tv_yibenTip = null;
        target.tv_rank = null;
        target.layout_proneDisease = null;

        // Removing the listeners drops the anonymous classes, which capture target, so the views
        // no longer hold the activity.
        view2131755826.setOnClickListener(null);
        view2131755826 = null;
        view2131756414.setOnClickListener(null);
        view2131756414 = null;
    }
}
