/*
 * Lists account transactions in one of two modes, chosen at construction by eBenCoin. In money
 * mode, rows come from createTime, amount and backup, and the top header shows an EBSummaryInfo.
 * In coin mode, rows come from changeTime, changeCoin and trigerType, and the top header shows the
 * coin count passed in. Separately, a sticky-header adapter groups rows by month. getHeaderId
 * gives every row of the same "yyyy-MM" month the same id, and onBindHeaderViewHolder titles each
 * group. The title is "本月" for the current month, or year and month otherwise.
 */
package com.obribex.child.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.EBSummaryInfo;
import com.obribex.child.ui.entity.EBTradRecord;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AccountTransactionRecordsAdapter extends RecyclerArrayAdapter<EBTradRecord, RecyclerArrayAdapter.ViewHolder> implements StickyRecyclerHeadersAdapter<AccountTransactionRecordsAdapter.HeaderViewHolder> {

    /**
     * Used only in money mode. Because setSummaryInfo does not notify the adapter, the header
     * shows a new value only when it is next bound.
     */
    EBSummaryInfo summaryInfo;
    boolean eBenCoin=false;
    SimpleDateFormat dateFormat;
    /**
     * Shown as is in the coin-mode header. A null count displays as the text "null".
     */
    String eBenCoinCount;

    public AccountTransactionRecordsAdapter(Context context,boolean eBenCoin,String count) {
        this.context =context;
        this.eBenCoin=eBenCoin;
        this.mInflater = LayoutInflater.from(context);
        // The base adapter adds a header row and a footer row around the items. The header row is
        // created by createHeader and filled by bindHeader.
        setHasHeader(true);
        setHasFooter(true);
        // Used only for month grouping. Parsing with "yyyy-MM" reads just the year and month at
        // the start of a time string and ignores the rest.
        dateFormat = new SimpleDateFormat("yyyy-MM");
        eBenCoinCount = count;
    }

    @Override
    public RecyclerArrayAdapter.ViewHolder createHeader(ViewGroup parent) {
        // The two modes use different header layouts. Both must contain tv_expend, which
        // bindHeader writes in either mode.
        if(!eBenCoin){
            return new HeaderHolder(mInflater.inflate(R.layout.header_property, parent, false));
        }else {
            return new HeaderHolder(mInflater.inflate(R.layout.header_property_ebb, parent, false));
        }
    }

    @Override
    public RecyclerArrayAdapter.ViewHolder createNormal(ViewGroup parent) {
        return new NormalHolder(mInflater.inflate(R.layout.item_transaction_records, parent, false));
    }

    public EBSummaryInfo getSummaryInfo() {
        return summaryInfo;
    }

    public void setSummaryInfo(EBSummaryInfo summaryInfo) {
        this.summaryInfo = summaryInfo;
    }

    @Override
    public void bindHeader(RecyclerArrayAdapter.ViewHolder holder, int position) {
        HeaderHolder headerHolder= (HeaderHolder) holder;
        if(eBenCoin){
            headerHolder.tv_expend.setText(""+eBenCoinCount);
        }else {
            // Before setSummaryInfo is called, the header keeps whatever text its layout provides.
            // The amount uses two decimals, so 12.5 shows as "12.50".
            if(summaryInfo!=null){
                headerHolder.tv_expend.setText(String.format("%.2f",summaryInfo.getCumulativeAmount()));
                headerHolder.tv_time.setText(String.format("%s",summaryInfo.getDuration()));
                headerHolder.tv_inquiryNum.setText(String.format("%s",summaryInfo.getNumberTimes()));
                headerHolder.tv_doctorNum.setText(String.format("%s",summaryInfo.getConsultingDoctorNum()));
            }
        }
    }

    @Override
    public void bindNormal(RecyclerArrayAdapter.ViewHolder holder, int position) {
        EBTradRecord bean= getItem(position);
        NormalHolder normalHolder= (NormalHolder) holder;
        if(!eBenCoin){
            normalHolder.txtSuccFlag.setText(!TextUtils.isEmpty(bean.backupTitle)? bean.backupTitle :"");
            normalHolder.txtDate.setText(bean.getCreateTime());
            normalHolder.txtBackup.setText(bean.getBackup());
            float amount=bean.getAmount();
            // Only a positive amount gets the "+" sign and the orange colour. For example, 3.5
            // shows "+3.50元", while -3.5 shows "-3.50元" and 0 shows "0.00元".
            if(amount>0){
                normalHolder.txtAmount.setTextColor(context.getResources().getColor(R.color.orange));
                normalHolder.txtAmount.setText("+"+String.format("%.2f元",amount));
            }else {
                normalHolder.txtAmount.setTextColor(context.getResources().getColor(R.color.top_bar_color));
                normalHolder.txtAmount.setText(String.format("%.2f元",amount));
            }
        }else {
            // Each known trigger code maps to a fixed label. Any code not listed falls back to the
            // same label as 1301.
            switch (bean.trigerType){
                case 1001:
                    normalHolder.txtSuccFlag.setText("每日签到");
                    break;
                case 1101:
                    normalHolder.txtSuccFlag.setText("哮喘管理");
                    break;
                case 1201:
                    normalHolder.txtSuccFlag.setText("完善个人信息");
                    break;
                case 1202:
                    normalHolder.txtSuccFlag.setText("健康自测");
                    break;
                case 1301:
                    normalHolder.txtSuccFlag.setText("交易成功");
                    break;
                case 1401:
                    normalHolder.txtSuccFlag.setText("内容分享");
                    break;
                default:
                    normalHolder.txtSuccFlag.setText("交易成功");
            }
            normalHolder.txtDate.setText(bean.changeTime);
            normalHolder.txtAmount.setText(""+bean.changeCoin);
        }
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public long getHeaderId(int position) {
        // Only normal item rows take part in sticky grouping. The top header, the footer and null
        // items all get -1.
        if (getItemViewType(position) == Normal) {
            EBTradRecord item= getItem(position);
            if (item==null)
                return -1;
            Date date=null;
            if(!eBenCoin){
                try {
                    // DateFormat.parse stops after the pattern, so a time like "yyyy-MM-dd HH:mm"
                    // becomes the first instant of its month. All rows in that month then share
                    // one id and one sticky header.
                    date = dateFormat.parse(item.getCreateTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else {
                try {
                    date = dateFormat.parse(item.changeTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // A time that cannot be parsed gets id 0, so all such rows fall into one shared group.
            return date==null?0:date.getTime();
        }
        return -1;
    }


    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, long id) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_default, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        // The sticky header takes its title from the time of the row at this position, read from
        // the same field that getHeaderId grouped by.
        EBTradRecord item= getItem(position);
        String days="";
        if(eBenCoin){
            days=item.changeTime;
        }else {
            days=item.getCreateTime();
        }
        // A header for the current month shows the this-month label each time it is bound.
        if(isCurrentMonth(days)){
            holder.txtTitle.setText("本月");
        }else {
            Date date= null;
            try {
                date = dateFormat.parse(days);
                // Date.getYear counts from 1900 and getMonth counts from 0, so a month parsed as
                // April of a given year shows as that year plus "年4月". If parsing fails, the title
                // is left as it was.
                holder.txtTitle.setText((date.getYear()+1900)+"年"+(date.getMonth()+1)+"月");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public HeaderViewHolder getView(ViewGroup viewGroup, int i) {
        return null;
    }

    private boolean isCurrentMonth(String time){
        // The -1 defaults stay in place when parsing fails, so an unparsable time never counts as
        // the current month.
        int thisMonth,thisYear,dataMonth=-1,dataYear=-1;
        Calendar calendar = Calendar.getInstance();
        thisMonth=calendar.get(Calendar.MONTH)+1;
        thisYear=calendar.get(Calendar.YEAR);
        try {
            dataMonth=dateFormat.parse(time).getMonth()+1;
            dataYear=dateFormat.parse(time).getYear()+1900;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both year and month must match. The same month in a different year is not "本月".
        if(thisMonth==dataMonth&&thisYear==dataYear){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Holder for the sticky month titles, which is separate from HeaderHolder, the list's top
     * summary row.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            txtTitle= (TextView) itemView.findViewById(R.id.txtTitle);
        }
    }

    public class HeaderHolder extends RecyclerArrayAdapter.ViewHolder {
        TextView tv_expend;
        TextView tv_time;
        TextView tv_inquiryNum;
        TextView tv_doctorNum;

        public HeaderHolder(View view) {
            super(view);
            tv_expend=(TextView)view.findViewById(R.id.tv_expend);
            tv_time=(TextView)view.findViewById(R.id.tv_time);
            tv_inquiryNum=(TextView)view.findViewById(R.id.tv_inquiryNum);
            tv_doctorNum=(TextView)view.findViewById(R.id.tv_doctorNum);
        }
    }

    public class NormalHolder extends RecyclerArrayAdapter.ViewHolder {
        TextView txtSuccFlag;
        TextView txtDate;
        TextView txtBackup;
        TextView txtAmount;

        public NormalHolder(View view) {
            super(view);
            txtSuccFlag=(TextView)view.findViewById(R.id.txtSuccFlag);
            txtDate=(TextView)view.findViewById(R.id.txtDate);
            txtBackup=(TextView)view.findViewById(R.id.txtBackup);
            txtAmount=(TextView)view.findViewById(R.id.txtAmount);
            // Being an inner class, the holder reads the adapter's mode when it is created. In
            // coin mode the backup text is hidden once here, because bindNormal never writes it.
            if(eBenCoin){
                txtBackup.setVisibility(View.GONE);
            }
        }
    }

}
