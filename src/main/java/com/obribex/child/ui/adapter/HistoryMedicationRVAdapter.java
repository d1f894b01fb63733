/*
 * Lays out a day-by-day medication history as one RecyclerView list. Row 0 is a date header; then
 * each DailyMedicineResponseBean with a non-empty medicineList adds a title row followed by one
 * row per MedicineBean. getItemCount, getItemViewType, getPefMeasureData and getItemTitleValue
 * each walk mObject by the same rule, skipping days without medicines, so they must change
 * together. Tapping the header's date area opens a calendar dialog through onClick, and confirming
 * a date updates the header text and notifies CalendarChangedListener.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.obribex.child.R;
import com.obribex.child.ui.fragment.CalendarFragment;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.CalendarTrans;
import com.obribex.commons.entity.MedicineBean;
import com.obribex.commons.entity.response.DailyMedicineResponseBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.util.DateUtil;

import java.util.Calendar;
import java.util.List;

public class HistoryMedicationRVAdapter extends CommonRecyclerArrayAdapter<DailyMedicineResponseBean> {
    /**
     * These serve both as view types and, in getPefMeasureData, as the fixed positions 0 and 1 of
     * the header and the first title row.
     */
    private final int HEADER_TYPE = 0;
    private final int TITLE_TYPE = 1;
    private final int NORMAL_TYPE = 2;

    /**
     * These hold resolved colour ints, filled by initColorResource in both constructors.
     */
    private int CONTROL_COLOR;
    private int UN_CONTROL_COLOR;
    private int PART_CONTROL_COLOR;

    /**
     * Text shown in the header row; both constructors set it from the current time, and onConfirm
     * replaces it with the chosen date.
     */
    private String mQueryDate;
    private CalendarChangedListener mCalendarChangedListener;
    private Calendar mCalendar = Calendar.getInstance();

    public HistoryMedicationRVAdapter(Context context) {
        super(context);
        mQueryDate = DateUtil.getDate(mCalendar.getTime());
        initColorResource(context);
    }

    public HistoryMedicationRVAdapter(Context context, List<DailyMedicineResponseBean> dataList) {
        super(dataList, context);
        mQueryDate = DateUtil.getDate(mCalendar.getTime());
        initColorResource(context);
    }

    private void initColorResource(Context context) {
        CONTROL_COLOR = context.getResources().getColor(R.color.control_color);
        UN_CONTROL_COLOR = context.getResources().getColor(R.color.un_control_color);
        PART_CONTROL_COLOR = context.getResources().getColor(R.color.partial_control_color);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Stores the listener in the base adapter's mOnItemClickListener field.
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected int inflaterResource(int viewType) {
        // The default is the medicine record layout, used for NORMAL_TYPE.
        int resultId = R.layout.item_pef_record_2_2_layout;
        if (viewType == HEADER_TYPE) {
            resultId = R.layout.item_history_pef_header_layout;
        } else if (viewType == TITLE_TYPE) {
            resultId = R.layout.item_pef_record_title_layout;
        }
        return resultId;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, DailyMedicineResponseBean object, int position) {
        // The object argument is not used; the helpers resolve their data from position, since
        // getItemObject returns null.
        switch (getItemViewType(position)) {
            case HEADER_TYPE:
                bindHeaderViewHolderToView(holder, position);
                break;
            case TITLE_TYPE:
                bindTitleViewHolderToView(holder, position);
                break;
            case NORMAL_TYPE:
                bindNormalViewHolderToView(holder, position);
                break;
        }
    }

    private void bindHeaderViewHolderToView(RVViewHolder holder, int position) {
        // The adapter itself is the click listener, so tapping the date area reaches onClick below
        // and opens the picker.
        holder.setOnClickListener(R.id.date_ll, this);
        holder.setTextViewText(R.id.date_tv, mQueryDate);
    }

    private void bindTitleViewHolderToView(RVViewHolder holder, int position) {
        // Only the first title row, at position 1, shows the time icon and hides its top line;
        // later titles show the connector line instead.
        if (position == 1) {
            holder.setViewVisible(R.id.time_iv, View.VISIBLE);
            holder.setViewVisible(R.id.top_line_view, View.GONE);
        } else {
            holder.setViewVisible(R.id.time_iv, View.GONE);
            holder.setViewVisible(R.id.top_line_view, View.VISIBLE);
        }
        // A null or empty title leaves the text view as it was.
        String value = getItemTitleValue(position);
        if (!TextUtils.isEmpty(value)) {
            holder.setTextViewText(R.id.pef_title_tv, value);
        }
    }

    private void bindNormalViewHolderToView(RVViewHolder holder, int position) {
        // Null for the header and title positions, so nothing is set on those rows.
        MedicineBean bean = getPefMeasureData(position);
        if (bean != null) {
            int targetColor = getTargetColor(bean.type);
            holder.setTextViewText(R.id.pef_title_tv, bean.medicineTokenTime, targetColor);
            // Joined as in the flat adapter: name, amount and unit with two spaces between them,
            // and a single space for each null part.
            holder.setTextViewText(R.id.pef_value_tv, ((bean.medicineName == null ? " " : bean.medicineName) + "  " + (bean.medicineNum == null ? " " : bean.medicineNum) + "  " + (bean.medicineUnit == null ? " " : bean.medicineUnit))
            , targetColor);
            holder.setTextViewText(R.id.pef_status_tv, bean.medicineTokenTime, targetColor);
            // The status text is the label from getTargetStatus for the bean's type, e.g. type 3
            // gives "多用药".
            holder.setTextViewText(R.id.pef_status_tv, getTargetStatus(bean.type));
        }

    }

    /**
     * Only type 1 changes the colour, to UN_CONTROL_COLOR; null, 0, 2, 3 and any other value give
     * CONTROL_COLOR.
     */
    private int getTargetColor(Integer type) {
        int result = CONTROL_COLOR;
        if(type == null) {
            return result;
        } else{
            switch (type) {
                case 1:
                    result = UN_CONTROL_COLOR;
                    break;
                case 2:
                    result = CONTROL_COLOR;
                    break;
                case 3:
                    result = CONTROL_COLOR;
                    break;
                case 0:
                    result = CONTROL_COLOR;
                    break;
            }

        }
        return result;
    }

    /**
     * 1 gives "未服", 2 gives "已服", 3 gives "多用药"; null, 0 and unlisted values give "未知".
     */
    private String getTargetStatus(Integer type) {
        String result = "未知";
        if(type == null) {
            return result;
        } else{
            switch (type) {
                case 1:
                    result = "未服";
                    break;
                case 2:
                    result = "已服";
                    break;
                case 3:
                    result = "多用药";
                    break;
                case 0:
                    result = "未知";
                    break;
            }
        }
        return result;
    }

    @Override
    protected DailyMedicineResponseBean getItemObject(int position) {
        // Returns null for every position; row data comes from getPefMeasureData and
        // getItemTitleValue instead.
        return null;
    }


    /**
     * Maps a list position to its MedicineBean. With two days of 2 and 3 medicines, positions 2
     * and 3 give day one's items 0 and 1, position 4 is day two's title and gives null, and
     * positions 5 to 7 give day two's items 0 to 2.
     */
    protected MedicineBean getPefMeasureData(int position) {
        if (position == HEADER_TYPE || position == TITLE_TYPE) {
            return null;
        }
        // Starts at 1 for the header; each counted day first adds 1 for its title, so realPosition
        // then points at that day's first medicine.
        int realPosition = 1;
        for (DailyMedicineResponseBean pefTaskBean : mObject) {
            if (pefTaskBean.medicineList != null && pefTaskBean.medicineList.size() > 0) {
                realPosition++;
                // True when realPosition <= position < realPosition + size, so position -
                // realPosition is a valid index into this day's list.
                if (position == realPosition || position > (realPosition - 1) && position < (realPosition + pefTaskBean.medicineList.size())) {
                    return pefTaskBean.medicineList.get(position - realPosition);
                } else if (position == (realPosition + pefTaskBean.medicineList.size())) {
                    return null;
                }
                // Moves past this day's medicines before the next day is checked.
                realPosition += pefTaskBean.medicineList.size();
            }
        }
        return null;
    }

    /**
     * Returns the medicineTokenTime of the day whose title row is at this position, or null for
     * the header or a medicine row; with days of 2 and 3 medicines the titles are at 1 and 4.
     */
    protected String getItemTitleValue(int position) {
        if (position != 0) {
            // Starts at 0 because each counted day adds 1 before the compare, which puts the first
            // title at 1.
            int realPosition = 0;
            for (DailyMedicineResponseBean pefTaskBean : mObject) {
                if (pefTaskBean.medicineList != null && pefTaskBean.medicineList.size() > 0) {
                    realPosition++;
                    if (position == realPosition) {
                        return pefTaskBean.medicineTokenTime;
                    }
                    realPosition += pefTaskBean.medicineList.size();
                }
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position not matched below as the header or a title is a medicine row.
        int result = NORMAL_TYPE;
        if (position == 0) {
            result = HEADER_TYPE;
        } else if (position == 1) {
            result = TITLE_TYPE;
        } else {
            int realPosition = 1;
            for (DailyMedicineResponseBean pefTaskBean : mObject) {
                if (pefTaskBean.medicineList != null && pefTaskBean.medicineList.size() > 0) {
                    // realPosition now points just past this day's medicines, which is the next
                    // day's title; with sizes 2 and 3 it becomes 4, then 8.
                    realPosition = realPosition + pefTaskBean.medicineList.size() + 1;
                }
                if (position == realPosition) {
                    return TITLE_TYPE;
                }
            }
        }
        return result;
    }


    @Override
    public int getItemCount() {
        if (mObject != null) {
            // Counts 1 for the header, then for each day with medicines 1 title plus one row per
            // medicine; sizes 2 and 3 give 1 + 3 + 4 = 8, and days with a null or empty list add
            // nothing.
            int result = 1;
            for (DailyMedicineResponseBean pefTaskBean : mObject) {
                if (pefTaskBean.medicineList != null && pefTaskBean.medicineList.size() > 0) {
                    result = result + 1 + pefTaskBean.medicineList.size();
                }
            }
            return result;
        }
        // With no data only the header row exists, so the date can still be changed.
        return 1;
    }

    @Override
    public void onClick(final View view) {
        // Only the header's date_ll view opens the picker.
        if (view.getId() == R.id.date_ll) {
            final CalendarFragment.FragmentBuilder builder = CalendarFragment.createBuilder(mContext, ((FragmentActivity) mContext).getSupportFragmentManager())
                    .setCancelableOnTouchOutside(true)
                    .setCenterTitle("选择日期")
                    .setCalendar(mCalendar)
                    .setYyyyMmDd()
                    .setInterceptor(true);
            final CalendarFragment calendarFragment = builder.getCalendarFragment();

            // The array is read as year, month and day to set the dialog's last selectable date to
            // mCalendar's date; if it is null, nothing is shown.
            int[] dateArr = CalendarTrans.transCalendarToYMD(mCalendar);
            if (dateArr != null) {
                calendarFragment.setOnChangeListener(new CalendarFragment.OnChangeListener() {
                    @Override
                    public void onDismiss() {
                        // The arrow in the tapped header flips between down and up as the dialog
                        // is dismissed and shown.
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
                                        // Stores the new date, then rebinds row 0 so the header
                                        // shows it, then tells the listener; any exception is
                                        // printed and swallowed.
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
                // Shown only after the listeners and the end date have been set.
                builder.showFragment();
            }

        }
    }

    // 检测日历改动
    public interface CalendarChangedListener{
        /**
         * Called with the confirmed date formatted by DateUtil.getDateString.
         */
        void changed(String timeString);
    }

    public void setCalendarChangedListener(CalendarChangedListener calendarChangedListener) {
        mCalendarChangedListener = calendarChangedListener;
    }

}
