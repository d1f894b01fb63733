/*
 * Lists a user's inquiry records in a RecyclerArrayAdapter with a footer and sticky headers that
 * show the year and month. The type field chooses the wording: 0 for inquiries the user started,
 * with three statuses, and 1 for doctor interviews, with two. While binding each record, the
 * adapter compares the next record's year and month. At a change it hides the bottom connector
 * line, adds a 20dp gap and records the next position in monthBreaks, so that row hides its top
 * line. Because monthBreaks is filled during binding, a row is known to start a month only after
 * the row before it has been bound.
 */
package com.obribex.mass.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.tools.Utils;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.RecordDTO;

import java.util.Calendar;
import java.util.HashMap;

public class InquiryRecordsAdapter extends RecyclerArrayAdapter implements StickyRecyclerHeadersAdapter {

    /**
     * Keys are positions that start a new month; only their presence is checked, never the values.
     */
    private HashMap<Integer, Integer> monthBreaks;
    /**
     * 0 or 1; any other value sets neither the status nor the content text.
     */
    int type;
    OnItemClickListener itemClickListener;

    public InquiryRecordsAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        this.mInflater = LayoutInflater.from(context);
        monthBreaks = new HashMap<Integer, Integer>();
        setHasFooter(true);
    }

    /**
     * Position 0 always starts a month, so it is seeded after clearing; without a reset, positions
     * from earlier data would still hide top lines.
     */
    public void resetMonthBreaks() {
        monthBreaks.clear();
        monthBreaks.put(0, 0);
    }

    @Override
    public void bindNormal(RecyclerView.ViewHolder holder, int position) {
        bindRecord((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createFooter(ViewGroup parent) {
        return createFooterHolder(parent);
    }

    @Override
    public RecyclerView.ViewHolder createNoDate(ViewGroup parent) {
        return createNoDataHolder(parent);
    }

    @Override
    public RecyclerView.ViewHolder createNormal(ViewGroup parent) {
        return createNormalHolder(parent);
    }

    @Override
    public RecyclerView.ViewHolder getView(ViewGroup parent, int type) {
        return createEmptyHeader(parent, type);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((HeaderViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, long type) {
        return createHeaderHolder(parent, type);
    }

    public void bindRecord(ViewHolder holder, final int position) {
        RecordDTO recordDTO = (RecordDTO) getItem(position);
        holder.tv_time.setText(recordDTO.getMonth() + "月" + recordDTO.getDay() + "日");
        int status = recordDTO.getStatus();

        if (type == 0) {
            // Statuses 0 and 1 are shown in green and status 2 in gray; any other status leaves
            // the action text as it was.
            switch (status) {
                case 0:
                    holder.actionView.setText("等待医生回复");
                    holder.actionView.setTextColor(context.getResources().getColor(R.color.green_bg));
                    break;
                case 1:
                    holder.actionView.setText("正在进行");
                    holder.actionView.setTextColor(context.getResources().getColor(R.color.green_bg));
                    break;
                case 2:
                    holder.actionView.setTextColor(context.getResources().getColor(R.color.gray_aaabaf));
                    holder.actionView.setText("已完结");
                    break;
                default:
                    break;
            }

            holder.contentView.setText("您向" + recordDTO.getDoctorName() + "医生发起了一次问诊");
        } else if (type == 1) {

            // For interviews, only status 1 counts as ongoing; every other status is shown as
            // finished.
            if (status == 1) {
                holder.actionView.setText("正在进行");
                holder.actionView.setTextColor(context.getResources().getColor(R.color.green_bg));
            } else {
                holder.actionView.setTextColor(context.getResources().getColor(R.color.gray_aaabaf));
                holder.actionView.setText("已完结");
            }
            holder.contentView.setText("" + recordDTO.getDoctorName() + "医生对您完成了一次专访");

        }

        int count = getDataCount();
        // The top line is hidden on the first row of each month already recorded.
        if (monthBreaks.get(position) != null) {
            holder.topLine.setVisibility(View.INVISIBLE);
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
        }
        // The last record gets no connector below it and a 20dp gap.
        if (count == position + 1) {//最后一条
            holder.bottomLine.setVisibility(View.GONE);
            setBottomMargin(holder, 20);
        } else if (count > position + 1) {//不是最后一条
            // If the next record has the same month and year, the connector stays and there is no
            // gap. For March, March, February: row 0 keeps its line; row 1 drops it, gets 20dp and
            // puts 2 into monthBreaks, so row 2 hides its top line.
            if (((RecordDTO) getItem(position + 1)).getMonth() == recordDTO.getMonth() &&
                    ((RecordDTO) getItem(position + 1)).getYear() == recordDTO.getYear()) {
                holder.bottomLine.setVisibility(View.VISIBLE);
                setBottomMargin(holder, 0);
            } else {
                holder.bottomLine.setVisibility(View.GONE);
                monthBreaks.put(position + 1, 1);
                setBottomMargin(holder, 20);
            }
        } else {
            // A position past the data count keeps the line and gets no gap.
            holder.bottomLine.setVisibility(View.VISIBLE);
            setBottomMargin(holder, 0);
        }
        // The listener is attached only if it was set before this bind; rows bound earlier stay
        // without one until they are rebound.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    public ViewHolder createFooterHolder(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.list_footer, parent, false));
    }

    public ViewHolder createNormalHolder(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.item_inquiry_records, parent, false));
    }

    public ViewHolder createNoDataHolder(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.item_recyclerview_nodata, parent, false));
    }

    private void setBottomMargin(ViewHolder holder, int margin) {
        // The cast requires contentLayout to be the item's root, laid out directly in the
        // RecyclerView; dp2px converts the margin from dp to pixels.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.contentLayout.getLayoutParams();
        params.setMargins(0, 0, 0, Utils.dp2px(context, margin));
        holder.contentLayout.setLayoutParams(params);
    }


    @SuppressLint("SimpleDateFormat")
    @Override
    public long getHeaderId(int position) {
        // Records with equal ids share one sticky header; a missing item gets -1.
        return getItem(position) == null ? -1 : ((RecordDTO) getItem(position)).getLongTime();
    }

    public HeaderViewHolder createHeaderHolder(ViewGroup parent, long viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_default, parent, false);
        return new HeaderViewHolder(view);
    }

    public void bindHeader(HeaderViewHolder holder, final int position) {
        RecordDTO recordDTO = (RecordDTO) getItem(position);
        // The header shows the year and month of the record at this position.
        holder.titleView.setText(recordDTO.getYear() + "年" + recordDTO.getMonth() + "月");
    }

    boolean currentMonth = false;

    private boolean isCurrentMonth(RecordDTO recordDTO) {
        boolean isCurrent = true;
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        if (month == recordDTO.getMonth() && year == recordDTO.getYear()) {
            currentMonth = true;
        } else {
            isCurrent = false;
        }
        return isCurrent;
    }

    public HeaderViewHolder createEmptyHeader(ViewGroup parent, int type) {
        return null;
    }

    public class HeaderViewHolder extends RecyclerArrayAdapter.ViewHolder {
        TextView titleView;

        public HeaderViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.txtTitle);
            // Right-aligns the header title.
            titleView.setGravity(Gravity.RIGHT);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Also used for the footer and no-data layouts; fields whose ids are absent from the inflated
     * layout are null there.
     */
    public static class ViewHolder extends RecyclerArrayAdapter.ViewHolder {
        private View topLine;
        public TextView img_icon;
        public TextView tv_time;
        private View bottomLine;
        private LinearLayout contentLayout;
        private TextView contentView, actionView;

        public ViewHolder(View itemView) {
            super(itemView);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.layout_content);
            topLine = itemView.findViewById(R.id.top_line);
            img_icon = (TextView) itemView.findViewById(R.id.img_icon);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            bottomLine = itemView.findViewById(R.id.bottom_line);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            actionView = (TextView) itemView.findViewById(R.id.tv_bt);

        }

    }
}
