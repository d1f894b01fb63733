/*
 * Health-item row that shows a JSON array of MeasurePEFVO readings as a list, each row holding a
 * time and a PEF value. setData parses the item's value into the shared list field, or shows the
 * raw value as text when there is nothing to parse. In edit mode each row opens a time picker, a
 * number sheet or a delete action. Each of these changes the entries in place and reports the
 * whole list back through the listener as JSON, or null once the list is empty.
 */
package com.obribex.child.ui.component.health.daily;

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
import com.obribex.child.R;
import com.obribex.child.ui.adapter.HealthDataManagerAdapter;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.child.ui.entity.healthdata.base.BaseHealthData;
import com.obribex.child.ui.entity.healthdata.item.MeasurePEFVO;
import com.obribex.child.ui.fragment.CalendarFragment;
import com.obribex.child.ui.widget.ActionNumberSheet;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.widget.ScrollViewListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HealthLayout2 extends RelativeLayout {

    TextView tv_name;
    TextView tv_value;
    ImageView iv_icon;
    ImageView iv_right;
    ScrollViewListView listView;

    /**
     * Readings shared by the layout and its adapter; set only when parsing yields at least one
     * entry, and changed directly by the edit handlers.
     */
    List<MeasurePEFVO> list;
    private Context context;
    /**
     * Receives the serialized list after each edit; it must be non-null whenever rows are edited.
     */
    HealthDataManagerAdapter.ItemChangedListener itemChangedListener;

    public HealthLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HealthLayout2(Context context) {
        super(context);
        this.context = context;
    }


    public void getValue() {

    }

    /**
     * Call after onFinishInflate. The listener is stored before the adapter is built so that row
     * callbacks can reach it.
     */
    public void setData(BaseHealthData data, boolean isEdit, HealthDataManagerAdapter.ItemChangedListener itemChangedListener) {
        this.itemChangedListener = itemChangedListener;

        String value = data.getValue();

        List<MeasurePEFVO> arr = new ArrayList<>();
        // Null, empty and the two placeholder strings skip parsing, so arr stays an empty list and
        // the text branch shows the value as it is.
        if (!TextUtils.isEmpty(value) && (!value.equals("无")) && (!value.equals("未填写"))) {
            arr = JSON.parseArray(value, MeasurePEFVO.class);
        }

        // With no readings, both the list and the divider with id line are hidden, so only the
        // text remains.
        if (arr.isEmpty()) {
            tv_value.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            findViewById(R.id.line).setVisibility(View.GONE);
            tv_value.setText(value);
        } else {
            // The adapter reads this field rather than a copy, so edits made in the rows change
            // the same list that is later serialized.
            this.list = arr;
            listView.setVisibility(View.VISIBLE);
            tv_value.setVisibility(View.GONE);
            MyAdapter adapter = new MyAdapter(isEdit);
            listView.setAdapter(adapter);
            findViewById(R.id.line).setVisibility(View.VISIBLE);
        }

        tv_name.setText(data.getName());
        iv_icon.setImageResource(data.getIcon());

        // An editable item in edit mode also hides tv_value, overriding the text branch above, so
        // an empty editable item shows no value text.
        if (data.isEditable() && isEdit) {
            iv_right.setVisibility(View.VISIBLE);
            tv_value.setVisibility(View.GONE);
        } else if (isEdit) {
            iv_right.setVisibility(View.INVISIBLE);
        } else {
            iv_right.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_value = (TextView) findViewById(R.id.tv_value);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        listView = (ScrollViewListView) findViewById(R.id.listView);
    }

    /**
     * Row adapter over the outer list field; isEdit decides whether rows get edit styling and
     * click handlers.
     */
    class MyAdapter extends BaseAdapter {

        boolean isEdit;

        MyAdapter(boolean isEdit) {
            this.isEdit = isEdit;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public MeasurePEFVO getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final MeasurePEFVO item = getItem(position);

            // Inflates a row only when none is recycled. Edit styling and listeners are applied
            // again on every bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_health_data_value2, parent, false);
            }

            TextView name = ViewHolder.get(convertView, R.id.tv_name);
            String date = item.getDate();
            int estimatePEF = item.getEstimatePEF();

            if (!TextUtils.isEmpty(date)) {
                name.setText(date);
            } else {
                name.setText("");
            }

            final TextView value = ViewHolder.get(convertView, R.id.tv_value);
            value.setText(estimatePEF + "");

            ImageView iv_delete = ViewHolder.get(convertView, R.id.iv_delete);
            // The delete icon is reset to invisible on each bind, so a recycled row from edit mode
            // does not keep showing it.
            iv_delete.setVisibility(View.INVISIBLE);

            // Edit mode outlines the time and value fields and makes each one tappable.
            if (isEdit) {
                name.setBackgroundResource(R.drawable.bg_white_stroke);
                value.setBackgroundResource(R.drawable.bg_white_stroke);

                // 5 dp converted to pixels by DisplayUtil; the value's right padding gets 3 more
                // pixels.
                int dip2px = DisplayUtil.dip2px(5);

                value.setPadding(dip2px, dip2px, dip2px + 3, dip2px);

                View layout_unit = ViewHolder.get(convertView, R.id.layout_unit);
                layout_unit.setPadding(dip2px, 0, 0, 0);

                iv_delete.setVisibility(View.VISIBLE);

                // Tapping the time opens the picker at the row's stored time, or at the current
                // time when none is stored.
                name.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Calendar calendar = Calendar.getInstance();
                        String dateStr = item.getDate();
                        if (!TextUtils.isEmpty(dateStr)) {
                            // Expects the stored date in the "HH:mm" form written by onConfirm:
                            // characters 0-1 are the hour and 3-4 the minute. For "08:30", that
                            // gives hour 8 and minute 30. Shorter or non-numeric text throws.
                            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(dateStr.substring(0, 2)));
                            calendar.set(Calendar.MINUTE, Integer.parseInt(dateStr.substring(3, 5)));
                        }
                        // The cast requires the view's context to be a FragmentActivity, since the
                        // dialog needs its support fragment manager.
                        CalendarFragment.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager()).setCancelableOnTouchOutside
                                (true).setCalendar(calendar).setCenterTitle("选择时间").setHhMm().show().setCalendarWheelListener(new CalendarFragment
                                .CalendarWheelListener() {
                            @Override
                            public void onConfirm(String date, Calendar cal) {
                                if (cal != null) {
                                    // Stores only hour and minute, formatted as "HH:mm", then
                                    // reports the list; a null calendar leaves the item unchanged.
                                    item.setDate(DateUtil.dateToString(cal.getTime(), "HH:mm"));
                                    itemChangedListener();
                                }
                            }
                        });
                    }
                });

                // Tapping the value opens a number sheet seeded with the current PEF; confirming
                // writes the number into the item and reports the list.
                value.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActionNumberSheet.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager()).setCancelableOnTouchOutside
                                (true).setNumber(item.getEstimatePEF()).setTitle("pef值").setListener(new ActionNumberSheet.ActionNumberSheetListener() {
                            @Override
                            public void onOkButtonClick(int number) {
                                item.setEstimatePEF(number);
                                itemChangedListener();
                            }
                        }).show();
                    }
                });

                // Removes this reading from the shared list and reports the change; removing the
                // last one sends null.
                iv_delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list.remove(item);
                        itemChangedListener();
                    }
                });
            }
            return convertView;
        }

        /**
         * Serializes the whole list with fastjson, not just the changed row; an empty list is sent
         * as null rather than "[]".
         */
        private void itemChangedListener() {
            if (list.isEmpty()) {
                itemChangedListener.ItemChanged(null);
            } else {
                itemChangedListener.ItemChanged(JSON.toJSONString(list));
            }
        }
    }
}
