/*
 * Feeds a RecyclerView with a header and one row per emergency-medication item. The header holds
 * two PEF bar charts and an assessment text. setObj must run before binding. It keeps the tendency
 * DTO that bindHeader and both chart builders read, and gives its emergency list to the base
 * adapter as the row items. bindChat1 plots morning and night PEF as paired bars against two limit
 * lines, and bindChat2 plots the daily variation rate on a fixed 0–100 scale. Both charts lay out
 * 30 slots, leaving the first two empty and filling the rest from the PEF detail list.
 */
package com.obribex.commons.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.PefDTO;
import com.obribex.commons.R;
import com.obribex.commons.adapter3.EBRecyclerViewAdapter;
import com.obribex.commons.entity.AsthmaTendencyDTO;
import com.obribex.commons.entity.AsthmaTendencyEmergencyDTO;
import com.obribex.commons.util.ToastUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;

public class AsthmaTendencyAdapter extends EBRecyclerViewAdapter<AsthmaTendencyEmergencyDTO,AsthmaTendencyAdapter.NormalViewHolder> {

    public AsthmaTendencyAdapter(Context context) {
        super(context);
        // Flag read by EBRecyclerViewAdapter; the header's views come from createHeader and its
        // data from bindHeader below.
        hasHeader= true;
    }
    /**
     * Shared by bindHeader, both chart builders and their formatters and listeners. It is null
     * until setObj runs, and bindHeader dereferences it without a check.
     */
    AsthmaTendencyDTO asthmaTendencyDTO;
    public void setObj(AsthmaTendencyDTO obj) {
        this.asthmaTendencyDTO = obj;
        // obj must be non-null; its emergency list becomes the adapter's row items, so
        // getItem(position) returns entries of that list.
        setItems( obj.emergencyBackupTendencyDetailList);
    }

    @Override
    public ViewHolder ebCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(mInflater.inflate(R.layout.item_asthma_tendency_normal,parent,false));
    }

    @Override
    public HeaderViewHolder createHeader(ViewGroup parent) {
        return new HeaderViewHolder(mInflater.inflate(R.layout.item_asthma_tendency_header,parent,false));
    }

    @Override
    public void bindHeader(ViewHolder holder, int position) {
        if(holder instanceof HeaderViewHolder){
            HeaderViewHolder viewHolder=(HeaderViewHolder) holder;
            // Both charts are rebuilt on every header bind, and each reads the same PEF detail
            // list from asthmaTendencyDTO.
            bindChat1(viewHolder.chart1);
            bindChat2(viewHolder.chart2);
            viewHolder.tvLevel.setText(asthmaTendencyDTO.assessmentControlInfo);
        }
    }

    @Override
    public void ebBindViewHolder(NormalViewHolder holder, int position) {
        // The base adapter is trusted to pass a position already adjusted for the header, since
        // getItem is called with it directly.
        AsthmaTendencyEmergencyDTO item = getItem(position);
        holder.tvName.setText(item.name);
        holder.tvNum.setText(item.totalTimes+"次");
        // Child i of content is paired with entry i of emergencyBackupTimesList, so the list needs
        // at least as many entries as there are day cells. A cell is selected only when that day's
        // count is above zero.
        for (int i = 0; i < holder.content.getChildCount(); i++) {
            holder.content.getChildAt(i).setSelected(item.emergencyBackupTimesList.get(i).times>0);
        }
        // Up to five date labels are spread across the list. With 30 entries they use indexes 0, 9
        // (30/5 + 30/5/2 = 6 + 3), 15, 24 and 29. Only the first label passes false to
        // getRecordDate.
        for (int i = 0; i < holder.layoutTime.getChildCount(); i++) {
            TextView tvTime=(TextView)holder.layoutTime.getChildAt(i);
            switch (i){
                case 0:
                    tvTime.setText(item.emergencyBackupTimesList.get(0).getRecordDate(false));
                    break;
                case 1:
                    tvTime.setText(item.emergencyBackupTimesList.get(item.emergencyBackupTimesList.size()/5+item.emergencyBackupTimesList.size()/5/2).getRecordDate(true));
                    break;
                case 2:
                    tvTime.setText(item.emergencyBackupTimesList.get(item.emergencyBackupTimesList.size()/2).getRecordDate(true));
                    break;
                case 3:
                    tvTime.setText(item.emergencyBackupTimesList.get(item.emergencyBackupTimesList.size()/5*4).getRecordDate(true));
                    break;
                case 4:
                    tvTime.setText(item.emergencyBackupTimesList.get(item.emergencyBackupTimesList.size()-1).getRecordDate(true));
                    break;
            }
        }
    }



    /**
     * Builds the morning/night PEF chart. An existing chart is reused by swapping values in its
     * two data sets rather than recreating them.
     */
    private void bindChat1(final BarChart mChart) {
        mChart.getDescription().setEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);

        mChart.setPinchZoom(false);

        mChart.setAutoScaleMinMaxEnabled(true);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);
        mChart.setNoDataText("无数据");
        mChart.getLegend().setEnabled(false);
        final int color = context.getResources().getColor(R.color.background_color);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(color);
        xAxis.setDrawGridLines(false);
        xAxis.setCenterAxisLabels(true);
        xAxis.setTextColor(color);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGranularity(1f);
        // Drops any earlier data and returns before the formatter is set, so the chart shows the
        // no-data text.
        if(asthmaTendencyDTO.pefTendencyDetailList==null||asthmaTendencyDTO.pefTendencyDetailList.isEmpty()){
            mChart.setData(null);
            mChart.invalidate();
            return;
        }
        // Maps an axis position to a date from the PEF list. With 28 entries and a label count of
        // 5, the step is 28/5 = 5. Position 0 gives entry 0, position 3 gives entry 3*5-1 = 14,
        // and position 6 gives "" because 30 > 28. A negative value yields null.
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if(asthmaTendencyDTO.pefTendencyDetailList==null||asthmaTendencyDTO.pefTendencyDetailList.isEmpty()){
                    return "";
                }
                int i=(int)value;
                if(value<0){
                    return null;
                }
                if(i==0){
                    return asthmaTendencyDTO.pefTendencyDetailList.get(i).getRecordDate(false);
                }
                // Integer division fixes the step, so positions whose index would pass the list
                // size get an empty label.
                if(i*(asthmaTendencyDTO.pefTendencyDetailList.size()/axis.getLabelCount())>asthmaTendencyDTO.pefTendencyDetailList.size()){
                    return "";
                }
                return asthmaTendencyDTO.pefTendencyDetailList.get(i*(asthmaTendencyDTO.pefTendencyDetailList.size()/axis.getLabelCount())-1).getRecordDate(true);
            }

        });
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.resetAxisMaximum();
        // Upper and lower PEF thresholds, drawn as thin dashed lines with their labels at the
        // bottom-left.
        LimitLine limitLine = new LimitLine(asthmaTendencyDTO.upPEF, "80%");
        limitLine.setLineColor(color);
        limitLine.setLineWidth(0.3f);
        limitLine.setTextColor(color);
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        limitLine.setTextSize(8);
        limitLine.enableDashedLine(10,10,0);
        LimitLine limitLine1 = new LimitLine(asthmaTendencyDTO.downPEF, "60%");
        limitLine1.setLineColor(color);
        limitLine1.setLineWidth(0.3f);
        limitLine1.setTextColor(color);
        limitLine1.setTextSize(8);
        limitLine1.enableDashedLine(10,10,0);
        limitLine1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        // Clears lines from an earlier bind so each rebind shows exactly these two.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(limitLine);
        leftAxis.addLimitLine(limitLine1);


        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        // A tap shows a toast instead of a highlight. Data set 0 holds morning values and data set
        // 1 holds night values, which picks the field shown.
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The highlight is dropped right away, so no bar stays marked after a tap.
                mChart.highlightValue(null);
                // Only real readings carry a PefDTO; empty slots and placeholder bars have no
                // data, so tapping them does nothing.
                if(e.getData()!=null){
                    PefDTO pefDTO = (PefDTO)e.getData();
                    if(h.getDataSetIndex()==0){
                        ToastUtil.toastShortShow(context,pefDTO.recordDate+" "+pefDTO.morningEstimatePEF);
                    }else {
                        ToastUtil.toastShortShow(context,pefDTO.recordDate+" "+pefDTO.nightEstimatePEF);
                    }
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        ArrayList<BarEntry> yValsAM = new ArrayList<>();
        ArrayList<BarEntry> yValsPM = new ArrayList<>();

        // the first two slots stay empty; missing readings get a small placeholder bar
        for (int i = 0; i < 30; i++) {
            if(i<2){
                yValsAM.add(new BarEntry(i, 0));
                yValsPM.add(new BarEntry(i, 0));
            }else {
                // Slot i reads entry i-2, so the loop needs at least 28 entries in
                // pefTendencyDetailList to reach slot 29.
                PefDTO pefDTO = asthmaTendencyDTO.pefTendencyDetailList.get(i-2);
                // A zero reading is drawn as a bar of height 5 with no data attached, keeping the
                // day visible without a toast.
                if(pefDTO.morningEstimatePEF==0){
                    yValsAM.add(new BarEntry(i, 5));
                }else {
                    yValsAM.add(new BarEntry(i, asthmaTendencyDTO.pefTendencyDetailList.get(i-2).morningEstimatePEF,pefDTO));
                }
                if(pefDTO.nightEstimatePEF==0){
                    yValsPM.add(new BarEntry(i, 5));
                }else {
                    yValsPM.add(new BarEntry(i, asthmaTendencyDTO.pefTendencyDetailList.get(i-2).nightEstimatePEF,pefDTO));
                }
            }

        }

        BarDataSet set1, set2;
        // Reuse assumes data set indexes 0 and 1 exist, as built in the else branch.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet)mChart.getData().getDataSetByIndex(0);
            set2 = (BarDataSet)mChart.getData().getDataSetByIndex(1);
            set1.setValues(yValsAM);
            set2.setValues(yValsPM);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // Labels are empty because the legend is disabled; per-bar values are hidden too.
            set1 = new BarDataSet(yValsAM,"");
            set1.setColor(Color.rgb(136, 250, 209));
            set1.setDrawValues(false);
            set2 = new BarDataSet(yValsPM, "");
            set2.setColor(Color.rgb(81, 221, 170));
            set2.setDrawValues(false);
            BarData data = new BarData(set1, set2);
            data.setValueFormatter(new LargeValueFormatter());
            mChart.setData(data);
        }

        // Two sets at width 0.08 and spacing 0.02, plus a group space of 0.05, give a group width
        // of 2*(0.08+0.02)+0.05 = 0.25. The 30 groups then span x from 0 to 7.5, so the formatter
        // sees positions 0 to 7.
        mChart.getBarData().setBarWidth(0.08f);
        float groupSpace = 0.05f;
        float barSpace = 0.02f;
        mChart.getXAxis().setAxisMinimum(0);
        mChart.getXAxis().setAxisMaximum(0 + mChart.getBarData().getGroupWidth(groupSpace, barSpace) * 30);
        // groupBars moves each pair of bars into its group starting at x 0; it needs the bar width
        // set first, as above.
        mChart.groupBars(0, groupSpace, barSpace);
        // Example: with upPEF 400 and an auto maximum of 420, the axis is raised to 500 so the 80%
        // line and its label have room.
        if(leftAxis.getAxisMaximum()<asthmaTendencyDTO.upPEF+100)leftAxis.setAxisMaximum(asthmaTendencyDTO.upPEF+100);

        mChart.invalidate();
    }


    /**
     * Builds the daily-variation chart. It shares setup, formatter and grouping with bindChat1,
     * but the axis is fixed and only the first data set carries readings.
     */
    private void bindChat2(final BarChart mChart) {
        mChart.getDescription().setEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);

        mChart.setPinchZoom(false);

        mChart.setAutoScaleMinMaxEnabled(true);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);
        mChart.setNoDataText("无数据");
        mChart.getLegend().setEnabled(false);
        final int color = context.getResources().getColor(R.color.background_color);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(color);
        xAxis.setDrawGridLines(false);
        xAxis.setCenterAxisLabels(true);
        xAxis.setTextColor(color);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setGranularity(1f);
        // Unlike bindChat1, earlier chart data is kept here on an empty list.
        if(asthmaTendencyDTO.pefTendencyDetailList==null||asthmaTendencyDTO.pefTendencyDetailList.isEmpty()){
            return;
        }
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if(asthmaTendencyDTO.pefTendencyDetailList==null||asthmaTendencyDTO.pefTendencyDetailList.isEmpty()){
                    return "";
                }
                int i=(int)value;
                if(value<0){
                    return null;
                }
                if(i==0){
                    return asthmaTendencyDTO.pefTendencyDetailList.get(i).getRecordDate(false);
                }
                if(i*(asthmaTendencyDTO.pefTendencyDetailList.size()/axis.getLabelCount())>asthmaTendencyDTO.pefTendencyDetailList.size()){
                    return "";
                }
                return asthmaTendencyDTO.pefTendencyDetailList.get(i*(asthmaTendencyDTO.pefTendencyDetailList.size()/axis.getLabelCount())-1).getRecordDate(true);
            }

        });
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(false);
        leftAxis.setAxisMinimum(0f);
        // A fixed 0–100 scale, since rates are drawn as percentages.
        leftAxis.setAxisMaximum(100f);
        // A fixed reference line at 13 on the percent scale. It is added without clearing earlier
        // lines first.
        LimitLine limitLine1 = new LimitLine(13f, "13%");
        limitLine1.setLineColor(color);
        limitLine1.setLineWidth(0.3f);
        limitLine1.setTextColor(color);
        limitLine1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        limitLine1.setTextSize(8);
        limitLine1.enableDashedLine(10,10,0);
        leftAxis.addLimitLine(limitLine1);


        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                mChart.highlightValue(null);
                if(e.getData()!=null){
                    PefDTO pefDTO = (PefDTO)e.getData();
                    // Shows the rate as a whole percent, truncated. For example, 0.137 becomes 13.
                    ToastUtil.toastShortShow(context,pefDTO.recordDate+" "+(int)(pefDTO.pefDailyVariationRate*100));
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        ArrayList<BarEntry> yVals2 = new ArrayList<>();

        // the first two slots stay empty; missing rates get a small placeholder bar
        for (int i = 0; i < 30; i++) {
            if(i<2){
                yVals1.add(new BarEntry(i, 0));
            }else {
                PefDTO pefDTO = asthmaTendencyDTO.pefTendencyDetailList.get(i-2);
                if(pefDTO.pefDailyVariationRate==0){
                    yVals1.add(new BarEntry(i, 5));
                }else {
                    // Rates are fractions scaled to percent: 0.15 becomes a bar of 15, above the
                    // 13 line. A zero rate gets the height-5 placeholder with no data.
                    yVals1.add(new BarEntry(i, asthmaTendencyDTO.pefTendencyDetailList.get(i-2).pefDailyVariationRate*100,pefDTO));
                }
                // yVals2 receives a zero-height entry only for slots 2 to 29, while yVals1 gets
                // all 30.
                yVals2.add(new BarEntry(i, 0));
            }

        }

        BarDataSet set1, set2;
        // Reuse relies on the same two data sets created in the else branch on the first bind.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet)mChart.getData().getDataSetByIndex(0);
            set2 = (BarDataSet)mChart.getData().getDataSetByIndex(1);
            set1.setValues(yVals1);
            set2.setValues(yVals2);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(yVals1,"");
            set1.setColor(Color.rgb(136, 250, 209));
            set1.setDrawValues(false);
            set2 = new BarDataSet(yVals2, "");
            set2.setColor(Color.rgb(81, 221, 170));
            set2.setDrawValues(false);
            BarData data = new BarData(set1, set2);
            data.setValueFormatter(new LargeValueFormatter());
            mChart.setData(data);
        }

        mChart.getBarData().setBarWidth(0.08f);
        float groupSpace = 0.05f;
        float barSpace = 0.02f;
        mChart.getXAxis().setAxisMinimum(0);
        // Same grouping arithmetic as bindChat1: 0.25 per group times 30 gives an axis maximum of
        // 7.5.
        mChart.getXAxis().setAxisMaximum(0 + mChart.getBarData().getGroupWidth(groupSpace, barSpace) * 30);
        mChart.groupBars(0, groupSpace, barSpace);
        mChart.invalidate();
    }

    /**
     * Row views: the name, the total count, the row of per-day cells (content) and the row of date
     * labels (layoutTime).
     */
    public class NormalViewHolder extends ViewHolder{

        TextView tvName;
        /**
         * Its children are matched by index to emergencyBackupTimesList in ebBindViewHolder.
         */
        LinearLayout content;
        /**
         * Its children are cast to TextView and only the first five get text.
         */
        LinearLayout layoutTime;
        TextView tvNum;

        public NormalViewHolder(View itemView) {
            super(itemView);
            tvName=(TextView) itemView.findViewById(R.id.tv_name);
            content=(LinearLayout) itemView.findViewById(R.id.content);
            layoutTime=(LinearLayout) itemView.findViewById(R.id.layout_time);
            tvNum=(TextView) itemView.findViewById(R.id.tv_num);
        }

    }

    /**
     * Header views: the PEF chart, the variation chart and the assessment text.
     */
    public class HeaderViewHolder extends EBRecyclerViewAdapter.HeaderViewHolder{
        BarChart chart1;
        BarChart chart2;
        TextView tvLevel;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            chart1=(BarChart) itemView.findViewById(R.id.chart1);
            chart2=(BarChart) itemView.findViewById(R.id.chart2);
            tvLevel=(TextView)itemView.findViewById(R.id.tv_level);
        }
    }
}
