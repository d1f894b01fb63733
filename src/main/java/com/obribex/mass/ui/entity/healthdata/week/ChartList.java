/*
 * Holds up to two chart items, a health-index chart and a PEF chart, and builds the row list for
 * them on demand. getList refills one reused list, setting the given click listener on each chart
 * before adding it.
 */
package com.obribex.mass.ui.entity.healthdata.week;

import com.obribex.mass.ui.activity.HealthDataActivity;
import com.obribex.mass.ui.entity.healthdata.base.Symptom;

import java.util.ArrayList;
import java.util.List;

/**
 * 图表
 */
public class ChartList {
    HealthIndex healthIndex;
    PEF pefIndex;
    List<Symptom> list = new ArrayList<>();

    public List<Symptom> getList(HealthDataActivity.ChartOnClickListener clickListener) {
        // The same list object is cleared and returned on every call, so a list obtained earlier
        // changes when getList runs again.
        list.clear();
        if (healthIndex != null) {
            // Order is fixed: health index first, then PEF; a null chart is skipped, so the list
            // holds 0, 1 or 2 rows.
            addList(healthIndex, clickListener);
        }
        if (pefIndex != null) {
            addList(pefIndex, clickListener);
        }
        return list;
    }

    private void addList(ChartBase base, HealthDataActivity.ChartOnClickListener clickListener) {
        if (base != null) {
            base.setChartOnClickListener(clickListener);
            list.add(base);
        }
    }

    public HealthIndex getHealthIndex() {
        return healthIndex;
    }

    public void setHealthIndex(HealthIndex healthIndex) {
        this.healthIndex = healthIndex;
    }

    public PEF getPefIndex() {
        return pefIndex;
    }

    public void setPefIndex(PEF pefIndex) {
        this.pefIndex = pefIndex;
    }
}
