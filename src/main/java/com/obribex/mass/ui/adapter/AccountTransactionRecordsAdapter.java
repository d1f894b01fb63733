/*
 * Lists transaction records under a summary header and groups the rows into sticky month sections.
 * ebbMode is fixed at construction and chooses the header layout, whether the backup column is
 * hidden, and which record fields are read: the public changeTime, changeCoin and trigerType
 * fields, or the getters. getHeaderId turns each record's year-month into a section id, so
 * consecutive records from one month share a sticky header. bindDefaultHeader titles that header
 * either with the current-month label or with a year-month string. The summary header shows the
 * EBSummaryInfo given to setSummary, or headerLabel in ebbMode.
 */
package com.obribex.mass.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.EBSummaryInfo;
import com.obribex.mass.ui.entity.EBTradRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AccountTransactionRecordsAdapter extends RecyclerArrayAdapter implements StickyRecyclerHeadersAdapter {


    /**
     * Holder for the top summary header; in ebbMode only expendView is filled.
     */
    public class HeaderHolder extends RecyclerArrayAdapter.ViewHolder {
        TextView expendView;
        TextView timeView;
        TextView inquiryNumView;
        TextView doctorNumView;
        public HeaderHolder(View itemView) {
            super(itemView);
            expendView = (TextView) itemView.findViewById(R.id.tv_expend);
            timeView=(TextView) itemView.findViewById(R.id.tv_time);
            inquiryNumView=(TextView) itemView.findViewById(R.id.tv_inquiryNum);
            doctorNumView=(TextView) itemView.findViewById(R.id.tv_doctorNum);
        }
    }

    public class NormalHolder extends RecyclerArrayAdapter.ViewHolder {

        TextView successFlagView, dateView, backupView, amountView;

        public NormalHolder(View itemView) {
            super(itemView);
            successFlagView = (TextView) itemView.findViewById(R.id.txtSuccFlag);
            dateView = (TextView) itemView.findViewById(R.id.txtDate);
            backupView = (TextView) itemView.findViewById(R.id.txtBackup);
            amountView = (TextView) itemView.findViewById(R.id.txtAmount);
            // ebbMode is read from the outer adapter, so the constructor must set it before any
            // holder is created; the ebb branch of bindNormalHolder never fills the backup field.
            if (ebbMode)
                backupView.setVisibility(View.GONE);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder{

        TextView titleView;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.txtTitle);
        }
    }

    EBSummaryInfo summary;
    public EBSummaryInfo getSummary() {
        return summary;
    }

    public void setSummary(EBSummaryInfo summary) {
        this.summary = summary;
    }

    /**
     * isCurrentMonth sets this the first time a header matches the current month, and nothing here
     * clears it, so later binds of that month's header get the year-month title instead.
     */
    boolean currentMonthShown = false;
    boolean ebbMode = false;
    SimpleDateFormat monthFormat;
    String headerLabel;

    public AccountTransactionRecordsAdapter(Context context, boolean ebbMode, String headerLabel) {
        this.context = context;
        this.ebbMode = ebbMode;
        mInflater = LayoutInflater.from(context);
        this.setHasHeader(true);
        this.setHasFooter(true);
        // Only the year-month prefix is parsed, because parse(String) stops after the pattern. A
        // time string that begins yyyy-MM therefore yields the start of that month, which is what
        // lets records from one month share a header id.
        monthFormat = new SimpleDateFormat("yyyy-MM");
        this.headerLabel = headerLabel;
    }

    @Override
    public void bindHeader(RecyclerView.ViewHolder holder, int position) {
        bindHeaderHolder((RecyclerArrayAdapter.ViewHolder) holder, position);
    }

    @Override
    public void bindNormal(RecyclerView.ViewHolder holder, int position) {
        bindNormalHolder((RecyclerArrayAdapter.ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createHeader(ViewGroup parent) {
        return inflateHeader(parent);
    }

    @Override
    public RecyclerView.ViewHolder createNormal(ViewGroup parent) {
        return inflateNormal(parent);
    }

    @Override
    public RecyclerView.ViewHolder getView(ViewGroup parent, int viewType) {
        return createPlaceholder(parent, viewType);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDefaultHeader((HeaderViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        return inflateDefaultHeader(parent, headerId);
    }

    public RecyclerArrayAdapter.ViewHolder inflateHeader(ViewGroup parent) {
        if (!ebbMode)
            return new HeaderHolder(mInflater.inflate(R.layout.header_property, parent, false));
        else
            return new HeaderHolder(mInflater.inflate(R.layout.header_property_ebb, parent, false));
    }

    public RecyclerArrayAdapter.ViewHolder inflateNormal(ViewGroup parent) {

        return new NormalHolder(mInflater.inflate(R.layout.item_transaction_records, parent, false));
    }

    public void bindHeaderHolder(RecyclerArrayAdapter.ViewHolder holder, int position) {

        HeaderHolder hh = (HeaderHolder) holder;
        // In ebbMode only the label text is set; the other summary fields keep their inflated
        // values.
        if (ebbMode)
            hh.expendView.setText("" + headerLabel);
        else if (summary != null){
            // Formats with two decimals, so 3.456 becomes 3.46.
            hh.expendView.setText(String.format("%.2f",summary.getCumulativeAmount()));
            hh.timeView.setText(String.format("%s", summary.getNumberTimes()));
            hh.inquiryNumView.setText(String.format("%s", summary.getDuration()));
            hh.doctorNumView.setText(String.format("%s", summary.getConsultingDoctorNum()));
        }
    }

    public void bindNormalHolder(RecyclerArrayAdapter.ViewHolder holder, int position) {

        EBTradRecord record = (EBTradRecord) getItem(position);
        NormalHolder nh = (NormalHolder) holder;
        if (!ebbMode) {
            nh.successFlagView.setText(record.getOtherSideName());
            nh.dateView.setText(record.getCreateTime());
            nh.backupView.setText(record.getBackup());
            nh.amountView.setText("" + record.getAmount());
        } else {
            // Maps each listed trigger code to a fixed label; any unknown code falls back to the
            // same label as 1301.
            switch (record.trigerType) {
                case 1001:
                    nh.successFlagView.setText("每日签到");
                    break;
                case 1101:
                    nh.successFlagView.setText("健康计划");
                    break;
                case 1201:
                    nh.successFlagView.setText("完善个人信息");
                    break;
                case 1202:
                    nh.successFlagView.setText("健康自测");
                    break;
                case 1301:
                    nh.successFlagView.setText("交易成功");
                    break;
                case 1401:
                    nh.successFlagView.setText("内容分享");
                    break;
                default:
                    nh.successFlagView.setText("交易成功");
                    break;
            }
            // ebb records are read through the public changeTime and changeCoin fields instead of
            // the getters used in the other branch.
            nh.dateView.setText(record.changeTime);
            nh.amountView.setText("" + record.changeCoin);
        }
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public long getHeaderId(int position) {

        long result = -1;
        Date date = null;

        // Only items of view type 1002 get a month id; every other position returns -1.
        if (getItemViewType(position) == 1002) {
            EBTradRecord record = (EBTradRecord) getItem(position);
            if (record == null)
                return -1;
            if (!ebbMode) {
                try {
                    date = monthFormat.parse(record.getCreateTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    date = monthFormat.parse(record.changeTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Records from the same month map to the same start-of-month milliseconds and so share
            // a sticky header. An unparseable time falls back to 0, which groups all such records
            // together.
            result = date == null ? 0 : date.getTime();
        }
        return result;
    }

    /**
     * Inflates through the parent's context rather than mInflater; headerId plays no part in
     * choosing the layout.
     */
    public HeaderViewHolder inflateDefaultHeader(ViewGroup parent, long headerId) {
        View v =
                LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.header_default, parent, false);
        return new HeaderViewHolder(v);
    }


    public void bindDefaultHeader(HeaderViewHolder holder, int position) {

        EBTradRecord record = (EBTradRecord) getItem(position);
        String dateString;
        if (ebbMode) {
            dateString = record.changeTime;
        } else {
            dateString = record.getCreateTime();
        }
        // The current-month label is used only while currentMonthShown is false. isCurrentMonth
        // sets that flag as a side effect, and && skips calling it once the flag is set.
        if (!currentMonthShown && isCurrentMonth(dateString))
            holder.titleView.setText("本月");
        else {
            try {
                Date date = monthFormat.parse(dateString);
                // Date counts years from 1900 and months from 0, hence the +1900 and +1 to get the
                // calendar year and month.
                holder.titleView.setText(date.getYear() + 1900 + "年" + (date.getMonth() + 1) + "月");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    // Also marks the current month as shown when it matches.
    private boolean isCurrentMonth(String dateString) {

        boolean result = true;
        Calendar cal = Calendar.getInstance();
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        int currentYear = cal.get(Calendar.YEAR);
        // Compared against the device's current calendar month; if parsing fails, month and year
        // stay at -1, so the result is false.
        int month = -1;
        int year = -1;

        try {
            month = monthFormat.parse(dateString).getMonth() + 1;
            year = monthFormat.parse(dateString).getYear() + 1900;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (currentMonth == month && currentYear == year)
            currentMonthShown = true;
        else
            result = false;

        return result;
    }

    public HeaderViewHolder createPlaceholder(ViewGroup parent, int viewType) {
        return null;
    }
}
