/*
 * Shows a flat list of MedicineBean records in a RecyclerView, grouped under sticky date headers.
 * Grouping comes from each bean's headerId, and the header label comes from its optionalObject.
 * When the list is null or empty, one placeholder row is shown instead; getItemCount,
 * getItemViewType and inflaterResource agree on this through the -2049 type. Each record row is
 * coloured and labelled from its type code, and its edit icon passes the bound bean to the
 * listener set with setOnItemClickListener2. A date-picker dialog opened from onClick stores the
 * picked date and reports it through CalendarChangedListener.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obribex.child.R;
import com.obribex.child.ui.fragment.CalendarFragment;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.CalendarTrans;
import com.obribex.commons.entity.MedicineBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;

import java.util.Calendar;
import java.util.List;

public class HistoryMedicationFlatRVAdapter extends CommonRecyclerArrayAdapter<MedicineBean> implements StickyRecyclerHeadersAdapter<RVViewHolder> {

    /**
     * Calendar taken when the adapter is built; it seeds mQueryDate and both the start and the end
     * date of the picker in onClick.
     */
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * Field initializers run before the constructor body, so this is formatted from mCalendar's
     * construction time; onConfirm replaces it with the picked date.
     */
    private String mQueryDate = DateUtil.getDate(mCalendar.getTime());
    private CalendarChangedListener mCalendarChangedListener;
    private OnItemClickListener<MedicineBean> mMedicineBeanOnItemClickListener;
    /**
     * These hold resolved colour ints, not resource ids; initColorResource fills them in both
     * constructors before any row is bound.
     */
    private int CONTROL_COLOR;
    private int UN_CONTROL_COLOR;
    private int PART_CONTROL_COLOR;

    /**
     * Reads the three status colours once so binding does not look up resources for each row; if a
     * constructor skipped this call, the fields would keep the int default 0.
     */
    private void initColorResource(Context context) {
        CONTROL_COLOR = context.getResources().getColor(R.color.control_color);
        UN_CONTROL_COLOR = context.getResources().getColor(R.color.un_control_color);
        PART_CONTROL_COLOR = context.getResources().getColor(R.color.partial_control_color);
    }

    public HistoryMedicationFlatRVAdapter(Context context) {
        super(context);
        initColorResource(context);
    }

    public HistoryMedicationFlatRVAdapter(Context context, List<MedicineBean> dataList) {
        super(dataList, context);
        initColorResource(context);
    }

    /**
     * Separate from the base adapter's item listener: this one gets clicks on a row's edit icon
     * together with that row's bean.
     */
    public void setOnItemClickListener2(OnItemClickListener<MedicineBean> onItemClickListener) {
        mMedicineBeanOnItemClickListener = onItemClickListener;
    }

    @Override
    protected int inflaterResource(int viewType) {
        // -2052 marks a record row; any other type, in practice the -2049 empty type, gets the
        // placeholder layout.
        switch (viewType) {
            case -2052:
                return R.layout.item_pef_record_2_2_layout;
            default:
                return R.layout.empty_layout_v2;
        }
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, MedicineBean object, int position) {
        // The object argument is not used here; each helper looks its data up again by position.
        switch (getItemViewType(position)) {
            case -2052:
                bindNormalViewHolderToView(holder, position);
                break;
            case -2049:
                bindEmptyViewHolderToView(holder, position);
                break;
        }
    }

    private void bindEmptyViewHolderToView(RVViewHolder holder, int position) {
        // Placeholder text; this row exists only when mObject is null or empty, as getItemCount
        // arranges.
        holder.setTextViewText(R.id.empty_tv, "暂无历史数据");
    }

    private void bindNormalViewHolderToView(RVViewHolder holder, int position) {
        // The bean may be null, so the text setters are skipped for that position, while the
        // divider and edit-icon handling below still run.
        MedicineBean bean = checkObject(mObject, position);
        if (bean != null) {
            int targetColor = getTargetColor(bean.type);
            holder.setTextViewText(R.id.pef_title_tv, bean.medicineTokenTime, targetColor);
            // Name, amount and unit are joined with two spaces, and a single space stands in for
            // each null part, e.g. name null, num "2", unit "mg" gives "   2  mg".
            holder.setTextViewText(R.id.pef_value_tv, ((bean.medicineName == null ? " " : bean.medicineName) + "  " + (bean.medicineNum == null ? " " : bean.medicineNum) + "  " + (bean.medicineUnit == null ? " " : bean.medicineUnit))
                    , targetColor);
            holder.setTextViewText(R.id.pef_status_tv, getTargetStatus(bean.type), targetColor);
        }

        // The last row hides its bottom divider so the list does not end with a trailing line.
        if (position == getItemCount() - 1) {
            holder.setViewVisible(R.id.bottom_line_view, View.GONE);
        } else {
            holder.setViewVisible(R.id.bottom_line_view, View.VISIBLE);
        }

        // The bean is kept on the icon's tag, so the click handler reads the bean most recently
        // bound to this recycled view rather than one fixed by position.
        holder.setTag(R.id.edit_iv, bean);
        holder.setOnClickListener(R.id.edit_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMedicineBeanOnItemClickListener != null) {
                    mMedicineBeanOnItemClickListener.onItemClick(v, (MedicineBean) v.getTag());
                }
            }
        });
    }

    /**
     * Maps the type code to a row colour: 1 gives UN_CONTROL_COLOR and 3 gives PART_CONTROL_COLOR;
     * null, 0, 2 and any other value fall back to CONTROL_COLOR.
     */
    private int getTargetColor(Integer type) {
        int result = CONTROL_COLOR;
        if (type == null) {
            return result;
        } else {
            switch (type) {
                case 1:
                    result = UN_CONTROL_COLOR;
                    break;
                case 2:
                    result = CONTROL_COLOR;
                    break;
                case 3:
                    result = PART_CONTROL_COLOR;
                    break;
                case 0:
                    result = CONTROL_COLOR;
                    break;
            }

        }
        return result;
    }



    /**
     * Uses the same codes as getTargetColor: 1 gives "未服", 2 gives "已服", 3 gives "紧急"; null, 0 and
     * any unlisted value give "未知".
     */
    private String getTargetStatus(Integer type) {
        String result = "未知";
        if (type == null) {
            return result;
        } else {
            switch (type) {
                case 1:
                    result = "未服";
                    break;
                case 2:
                    result = "已服";
                    break;
                case 3:
                    result = "紧急";
                    break;
                case 0:
                    result = "未知";
                    break;
            }
        }
        return result;
    }

    @Override
    protected MedicineBean getItemObject(int position) {
        return checkObject(mObject, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the empty type, and only when there is no data; getItemCount then
        // returns 1, so this placeholder is the only row.
        if (position == 0 && (mObject == null || mObject.size() == 0)) {
            return -2049;
        }
        return -2052;
    }


    @Override
    public int getItemCount() {
        // Never returns 0, so a null or empty list still shows the placeholder row.
        return mObject == null || mObject.size() == 0 ? 1 : mObject.size();
    }

    @Override
    public void onClick(final View view) {
        // Only a click from the date_ll view opens the picker; other views are ignored.
        if (view.getId() == R.id.date_ll) {
            final CalendarFragment.FragmentBuilder builder = CalendarFragment.createBuilder(mContext, ((FragmentActivity) mContext).getSupportFragmentManager())
                    .setCancelableOnTouchOutside(true)
                    .setCenterTitle("选择日期")
                    .setCalendar(mCalendar)
                    .setYyyyMmDd()
                    .setInterceptor(true);
            final CalendarFragment calendarFragment = builder.getCalendarFragment();

            // dateArr[0], [1] and [2] are used as year, month and day to cap the selectable range
            // at mCalendar's date; a null array means no dialog is shown.
            int[] dateArr = CalendarTrans.transCalendarToYMD(mCalendar);
            if (dateArr != null) {
                calendarFragment.setOnChangeListener(new CalendarFragment.OnChangeListener() {
                    @Override
                    public void onDismiss() {
                        // The arrow icon inside the clicked view points up while the dialog is
                        // shown and points down again once it is dismissed.
                        ImageView arrowIV = (ImageView) view.findViewById(R.id.arrow_iv);
                        arrowIV.setImageResource(R.drawable.cityshopping_down);
                    }

                    @Override
                    public void onShow() {
                        ImageView arrowIV = (ImageView) view.findViewById(R.id.arrow_iv);
                        arrowIV.setImageResource(R.drawable.cityshopping_up);
                    }
                });
                calendarFragment.setEndDay(dateArr[2])
                        .setEndMonth(dateArr[1])
                        .setEndYear(dateArr[0])
                        .setCyclic(false)
                        .setInterceptorDirect(false)
                        .setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                            @Override
                            public void onConfirm(String date, Calendar checkedCalendar) {
                                if (checkedCalendar != null) {
                                    try {
                                        // Stores the picked date, asks row 0 to rebind, then
                                        // passes the listener the string from
                                        // DateUtil.getDateString; any exception is printed and
                                        // swallowed so the callback does not throw.
                                        mQueryDate = DateUtil.getDate(checkedCalendar.getTime());
                                        notifyItemChanged(0);
                                        if(mCalendarChangedListener != null) {
                                            mCalendarChangedListener.changed(DateUtil.getDateString(checkedCalendar.getTime()));
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                // The dialog is shown only after its listeners and end date have been set on the
                // fragment.
                builder.showFragment();
            }

        }
    }

    public void setCalendarChangedListener(CalendarChangedListener calendarChangedListener) {
        mCalendarChangedListener = calendarChangedListener;
    }

    @Override
    public RVViewHolder getView(ViewGroup parent, int position) {
        return null;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows whose beans share a headerId sit under one sticky header; -1 is returned when
        // checkObject yields no bean.
        MedicineBean bean = checkObject(mObject, position);
        return bean == null ? -1 : bean.headerId.intValue();
    }

    @Override
    public RVViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        // Every header uses the same title layout; only its text and decorations differ, as set in
        // onBindHeaderViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pef_record_title_layout, parent, false);
        return new RVViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RVViewHolder holder, int position) {

        MedicineBean bean = checkObject(mObject, position);
        // The title is the bean's optionalObject as a string, reformatted by
        // DateUtil.transToM3D3Format; without a bean or optionalObject the text view is left
        // unchanged.
        if (bean != null && bean.optionalObject != null) {
            holder.setTextViewText(R.id.pef_title_tv, DateUtil.transToM3D3Format(bean.optionalObject.toString()));
        }
        // The header at position 0 shows the time icon and hides the top connector line; later
        // headers do the reverse.
        if (position == 0) {
            holder.setViewVisible(R.id.time_iv, View.VISIBLE);
            holder.setViewVisible(R.id.top_line_view, View.GONE);
        } else {
            holder.setViewVisible(R.id.time_iv, View.GONE);
            holder.setViewVisible(R.id.top_line_view, View.VISIBLE);
        }
    }

    //检测日历改动的回调
    public interface CalendarChangedListener{
        /**
         * Receives the confirmed date formatted by DateUtil.getDateString.
         */
        void changed(String timeString);
    }
}
