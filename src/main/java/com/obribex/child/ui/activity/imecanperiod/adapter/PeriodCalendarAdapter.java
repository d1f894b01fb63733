/*
 * Shows a contract's period detail as one header row followed by one calendar row per month in
 * allMonthList. Position 0 is the header, filled from mContractDetail. Each later position p shows
 * the month allMonthList[p - 1]: a seven-column day grid from a PeriodCalendarChildAdapter fed
 * with that month's map from allPeriod, plus a used-period count from monthPeriodNumber. The
 * caller builds all these collections up front and the adapter only reads them. The keys of
 * allPeriod and monthPeriodNumber must therefore be the same month strings as in allMonthList.
 */
package com.obribex.child.ui.activity.imecanperiod.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.ui.entity.ContractDetail;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 课时明细适配器
 *
 */

public class PeriodCalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private Context mContext;

    /**
     * getItemViewType makes position 0 TYPE_HEADER and every other position TYPE_NORMAL.
     */
    private static final int TYPE_HEADER = 1, TYPE_NORMAL = 2;
    /**
     * Each entry is split on '-' into year and month, and the child adapter appends '-01' and
     * parses it as yyyy-MM-dd, so every entry must have the form year-month.
     */
    private ArrayList<String> allMonthList; //所有的月份
    /**
     * Keyed first by month string, then by day string (month, '-', two-digit day). A month without
     * an entry yields a null map, which the child adapter treats as a month without periods.
     */
    private HashMap<String, HashMap<String, ContractDetail.Period>> allPeriod; //所有的日历
    private HashMap<String, Integer> monthPeriodNumber;//每月份使用课时
    /**
     * The day to highlight; it is used only in the month equal to currentMonthAndYear.
     */
    private int currentDay;
    private String currentMonthAndYear;

    private ContractDetail mContractDetail;

    public PeriodCalendarAdapter(Context context, ArrayList<String> allMonthList
            , HashMap<String, HashMap<String, ContractDetail.Period>> allPeriod
            , String currentMonthAndYear, int currentDay, HashMap<String, Integer> monthPeriodNumber
            , ContractDetail contractDetail) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.allMonthList = allMonthList;
        this.allPeriod = allPeriod;
        this.currentDay = currentDay;
        this.currentMonthAndYear = currentMonthAndYear;
        this.monthPeriodNumber = monthPeriodNumber;
        this.mContractDetail = contractDetail;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? new HeaderViewHolder(mLayoutInflater.inflate(R.layout.item_period_detail_header,
                parent, false)) : new NormalViewHolder(mLayoutInflater.inflate(R.layout.item_period_calendar, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            if (!TextUtils.isEmpty(mContractDetail.contractNo)) {
                headerViewHolder.tv_period_contract.setText("合同号   " + mContractDetail.contractNo);
            } else {
                headerViewHolder.tv_period_contract.setText("合同号   ");
            }
            // The spaces after each count keep the '|' separators apart. For example, 20
            // purchased, 2 given and 5 used read as 课时数   20   |   赠课   2   |   已上课时   5.
            String purchaseClassPeriod = mContractDetail.purchaseClassPeriod + "   ";
            String presentClassPeriod = mContractDetail.presentClassPeriod + "   ";
            int usedClassPeriod = mContractDetail.usedClassPeriod;
            headerViewHolder.tv_period_content.setText("课时数   " + purchaseClassPeriod + "|   赠课   " + presentClassPeriod
                    + "|   已上课时   " + usedClassPeriod);
            headerViewHolder.tv_useful_name.setText(getUsefulTime(mContractDetail.expiryDateFrom, mContractDetail.expiryDateTo));
            // Shows the first entry of allMonthList as tv_latest_date. For example, 'y-m' becomes
            // 'y年m月'.
            if (allMonthList != null && allMonthList.size() > 0) {
                String latetst_date = allMonthList.get(0); //列表中的第一个月份
                String month[] = latetst_date.split("-");
                headerViewHolder.tv_latest_date.setText(month[0] + "年" + month[1] + "月");
            }

            //剩余课时不大于0时，显示完成标记并改变底色
            if (mContractDetail.remainClassPeriod <= 0) {
                headerViewHolder.tv_resiude_period.setVisibility(View.GONE);
                headerViewHolder.tv_period_desc.setVisibility(View.GONE);
                headerViewHolder.sdf_finish.setVisibility(View.VISIBLE);
                headerViewHolder.rl_root.setBackgroundColor(mContext.getResources().getColor(R.color.colroThreeLevel));
            } else {
                headerViewHolder.tv_resiude_period.setText(mContractDetail.remainClassPeriod + "");
            }

        } else {
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            // A grid of 7 spans wraps the child adapter's day cells into week rows.
            normalViewHolder.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 7));
            // position - 1 skips the header, so row 1 shows allMonthList[0].
            if (currentMonthAndYear.equals(allMonthList.get(position - 1))) {
                // Only the month equal to currentMonthAndYear gets the constructor that takes
                // currentDay, so today is marked in that grid alone.
                normalViewHolder.mRecyclerView.setAdapter(new PeriodCalendarChildAdapter(mContext, allPeriod.get(allMonthList.get(position - 1)), allMonthList.get(position - 1), true, currentDay));
            } else {
                normalViewHolder.mRecyclerView.setAdapter(new PeriodCalendarChildAdapter(mContext, allPeriod.get(allMonthList.get(position - 1)), allMonthList.get(position - 1)));
            }
            // Appends 月 and then replaces the dash with 年, so 'y-m' becomes 'y年m月'.
            normalViewHolder.tv_month.setText((allMonthList.get(position - 1) + "月").replace("-", "年"));
            // A month missing from monthPeriodNumber, or with a count of zero or below, shows 0
            // used periods.
            if (monthPeriodNumber.get(allMonthList.get(position - 1)) != null) {
                int num = monthPeriodNumber.get(allMonthList.get(position - 1));
                if (num > 0) {
                    normalViewHolder.tv_used_period.setText("使用课时   " + num);
                } else {
                    normalViewHolder.tv_used_period.setText("使用课时   " + 0);
                }
            } else {
                normalViewHolder.tv_used_period.setText("使用课时   " + 0);
            }
        }
    }

    /**
     * 返回有效期
     *
     * @param startDate
     * @param endDate
     * @return
     */
    private String getUsefulTime(String startDate, String endDate) {
        // Works like the helper in ImecanPeriodAdapter. Dashes inside each date become dots and
        // the two dates are joined with '-'. A leading dash left by an empty start date is
        // removed, and two empty dates give an empty string.
        StringBuilder sb = new StringBuilder("");
        if (!TextUtils.isEmpty(startDate)) {
            sb.append(startDate.replaceAll("-", "."));
        }
        if (!TextUtils.isEmpty(endDate)) {
            sb.append("-");
            sb.append(endDate.replaceAll("-", "."));
        }
        if (sb.indexOf("-") == 0) {
            sb.deleteCharAt(0);
        }
        return sb.toString();
    }

    @Override
    public int getItemCount() {
        // An empty month list gives no rows at all, not even the header. Otherwise one extra row
        // is counted for the header, so 3 months give 4 rows.
        return allMonthList.size() > 0 ? allMonthList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_root)
        RelativeLayout rl_root;

        @BindView(R.id.tv_period_contract)
        TextView tv_period_contract;

        @BindView(R.id.tv_resiude_period)
        TextView tv_resiude_period;

        @BindView(R.id.tv_period_content)
        TextView tv_period_content;

        @BindView(R.id.tv_period_desc)
        TextView tv_period_desc;

        @BindView(R.id.tv_useful_name)
        TextView tv_useful_name;

        @BindView(R.id.sdf_finish)
        SimpleDraweeView sdf_finish;

        @BindView(R.id.tv_latest_date)
        TextView tv_latest_date;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {

        RecyclerView mRecyclerView;

        TextView tv_month;

        TextView tv_used_period;

        public NormalViewHolder(View itemView) {
            super(itemView);
            // rv_canendar holds the month's day grid; the adapter gives it a layout manager and
            // child adapter on every bind.
            this.mRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_canendar);
            this.tv_month = (TextView) itemView.findViewById(R.id.tv_month);
            this.tv_used_period = (TextView) itemView.findViewById(R.id.tv_used_period);
        }
    }

}
