/*
 * Shows one health data entry whose value is a JSON array of MeasurePEFVO records. Each record
 * becomes a row showing its time string and its estimated value. If the value is empty, equals the
 * 无 marker, or parses to an empty array, the raw text is shown instead. In edit mode each row can
 * be edited in three ways: tapping the time opens a CalendarFragment hour-and-minute picker,
 * tapping the value opens an ActionNumberSheet, and a delete icon removes the record. Every edit
 * changes the shared pefList in place and reports the whole list to the ItemChangedListener given
 * to setData. The dialogs cast the context to FragmentActivity, so the view must be inflated with
 * such an activity.
 */
package com.obribex.mass.ui.component.health.daily;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obribex.commons.tools.DateUtil;
import com.obribex.commons.tools.DisplayUtil;
import com.obribex.commons.widget.ScrollViewListView;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.HealthDataManagerAdapter;
import com.obribex.mass.ui.adapter.ViewHolder;
import com.obribex.mass.ui.entity.healthdata.base.BaseHealthData;
import com.obribex.mass.ui.entity.healthdata.item.MeasurePEFVO;
import com.obribex.child.ui.fragment.CalendarFragment;
import com.obribex.mass.ui.widget.ActionNumberSheet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HealthLayout2 extends RelativeLayout {
    TextView nameView;
    TextView valueView;
    ImageView iconView;
    ImageView rightView;
    ScrollViewListView listView;
    private Context context;
    /**
     * Set by setData only when parsing gives a non-empty list. The adapter reads this field
     * directly rather than keeping a copy, so the rows and the JSON sent to the listener come from
     * the same list.
     */
    List<MeasurePEFVO> pefList;
    HealthDataManagerAdapter.ItemChangedListener itemChangedListener;

    /**
     * The adapter has no data of its own. Its count and items come from the enclosing pefList, and
     * editable decides whether rows get edit styling and click listeners.
     */
    class MyAdapter extends BaseAdapter {
        boolean editable;

        MyAdapter(boolean editable) {
            this.editable = editable;
        }

        @Override
        public int getCount() {
            return pefList.size();
        }

        @Override
        public Object getItem(int position) {
            return getPefAt(position);
        }

        public MeasurePEFVO getPefAt(int position) {
            return pefList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final MeasurePEFVO pef = getPefAt(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_health_data_value2, parent, false);
            }
            TextView tv_name = ViewHolder.findCachedView(convertView, R.id.tv_name);
            String date = pef.getDate();
            int ped = pef.getEstimatePEF();
            if (!TextUtils.isEmpty(date)) {
                tv_name.setText(date);
            } else {
                tv_name.setText("");
            }
            TextView tv_value = ViewHolder.findCachedView(convertView, R.id.tv_value);
            tv_value.setText(ped + "");
            ImageView iv_delete = ViewHolder.findCachedView(convertView, R.id.iv_delete);
            // The delete icon is hidden first because convertView may be a reused row, and only
            // the editable branch shows it again.
            iv_delete.setVisibility(GONE);
            if (editable) {//做出可编辑的状态
                tv_name.setBackgroundResource(R.drawable.bg_white_stroke);
                tv_value.setBackgroundResource(R.drawable.bg_white_stroke);
                int  ns = DisplayUtil.dip2px(5.0f);
                tv_value.setPadding(ns,ns,ns+3,ns);
                ViewHolder.findCachedView(convertView, R.id.layout_unit).setPadding(ns,0,0,0);
                iv_delete.setVisibility(VISIBLE);


                tv_name.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker starts from the current time. A stored time string overrides
                        // the hour and minute, which are parsed from characters 0–1 and 3–4:
                        // "08:30" gives hour 8 and minute 30. A non-empty date that is not in this
                        // shape makes substring or parseInt throw.
                        Calendar c = Calendar.getInstance();
                        String date = pef.getDate();
                        if (!TextUtils.isEmpty(date)){
                            c.set(Calendar.HOUR_OF_DAY,Integer.parseInt(date.substring(0,2)));
                            c.set(Calendar.MINUTE,Integer.parseInt(date.substring(3,5)));
                        }
                        CalendarFragment.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager()).setCancelableOnTouchOutside(true)
                                .setCalendar(c).setCenterTitle("选择时间").setHhMm().show().setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                            @Override
                            public void onConfirm(String title, Calendar calendar) {
                                if (calendar != null) {
                                    // The chosen time is stored back in HH:mm form, the same shape
                                    // the click handler parses on the next tap.
                                    pef.setDate(DateUtil.dateToString(calendar.getTime(), "HH:mm"));
                                    notifyChanged();
                                }
                            }
                        });
                    }
                });

                tv_value.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActionNumberSheet.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager()).setCancelableOnTouchOutside(true).setNumber(pef.getEstimatePEF()).setTitle("pef值").setActionNumberSheetListener(new ActionNumberSheet.ActionNumberSheetListener() {
                            @Override
                            public void onNumberSelected(int val) {
                                // The picked number replaces the record's estimate in place before
                                // the whole list is reported.
                                pef.setEstimatePEF(val);
                                notifyChanged();
                            }
                        }).show();
                    }
                });

                iv_delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pefList.remove(pef);
                        notifyChanged();
                    }
                });
            }

            return convertView;
        }

        /**
         * Called after every edit. It only informs the ItemChangedListener and never calls
         * notifyDataSetChanged, so the rows are redrawn only by code outside this adapter.
         */
        private void notifyChanged() {
            if (pefList.isEmpty()) {//清空后返回null
                // Deleting the last record reports null rather than an empty JSON array. Otherwise
                // the full list is sent as a JSON array, for example a one-element array for one
                // record. The listener must be non-null whenever editable rows can be changed.
                itemChangedListener.onValueChanged(null);
            }else {
                itemChangedListener.onValueChanged(JSON.toJSONString(pefList));
            }
        }
    }

    public void setData(BaseHealthData entity, boolean editable,HealthDataManagerAdapter.ItemChangedListener itemChangedListener) {
        this.itemChangedListener = itemChangedListener;
        final String valueText = entity.getValue();
        List<MeasurePEFVO> list = new ArrayList<>();
        // An empty value or the 无 marker skips parsing and leaves an empty list. A value that
        // parses to an empty array also lands in the text branch and shows the raw value.
        if (!TextUtils.isEmpty(valueText) && !valueText.equals("无")) {
            list = JSON.parseArray(valueText, MeasurePEFVO.class);
        }
        if (!list.isEmpty()) {
            pefList = list;
            listView.setVisibility(View.VISIBLE);
            valueView.setVisibility(View.GONE);
            listView.setAdapter(new MyAdapter(editable));
            // The divider with id line is shown only together with the list.
            findViewById(R.id.line).setVisibility(VISIBLE);
        } else {//普通文本显示
            valueView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            findViewById(R.id.line).setVisibility(GONE);
            valueView.setText(valueText);
        }
        nameView.setText(entity.getName());
        iconView.setImageResource(entity.getIcon());
        // For an editable entry in edit mode the value text is hidden even when it was just chosen
        // as the fallback. An editable entry with no records therefore shows no value text.
        if (entity.isEditable() && editable) {
            rightView.setVisibility(VISIBLE);
            valueView.setVisibility(GONE);//编辑状态的item value隐藏
        } else {
            if (editable) {
                rightView.setVisibility(INVISIBLE);
            } else {
                rightView.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = (TextView) findViewById(R.id.tv_name);
        valueView = (TextView) findViewById(R.id.tv_value);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        rightView = (ImageView) findViewById(R.id.iv_right);
        listView = (ScrollViewListView) findViewById(R.id.listView);
    }

    public HealthLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HealthLayout2(Context context) {
        super(context);
        this.context = context;
    }

    public void getValue(){

    }
}
