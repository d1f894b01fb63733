/*
 * Feeds EBTradRecord entries to a list view, one row per record with the other side's name, a
 * formatted creation time, the backup text and the amount coloured by its sign. records starts as
 * null: setRecords swaps in the caller's list, while addRecords and addRecord create a list on
 * first use and append. None of these redraw, so callers follow them with notifyDataSetChanged.
 * Rows are inflated once, their holder kept in the view tag, and bindData reads the record through
 * getRecord.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obribex.commons.tools.DateUtil;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.EBTradRecord;

import java.util.ArrayList;
import java.util.List;

public class TradRecordListAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    private List<EBTradRecord> records;

    public TradRecordListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setRecords(List<EBTradRecord> records) {
        // Keeps the caller's list itself, so later addRecords calls append to that same list.
        this.records = records;
    }

    public void addRecords(List<EBTradRecord> records){
        // A null or empty batch is ignored and leaves records as it was, even when it is still
        // null.
        if(records != null && !records.isEmpty()){
            if(this.records == null) this.records = new ArrayList<>();
            this.records.addAll(records);
        }
    }

    public void addRecord(EBTradRecord record){
        if(record != null ){
            if(this.records == null) this.records = new ArrayList<>();
            this.records.add(record);
        }
    }
    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    public EBTradRecord getRecord(int position){
        // Requires records to be set and position in range; with null records this throws
        // NullPointerException.
        return records.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tradrecord_view, null);
            holder = new ViewHolder();
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindData(position);
        return convertView;
    }

    class ViewHolder {
        private TextView topInfoTv;
        private TextView bottomInfoTv;
        private TextView timeTv;
        private TextView priceTv;
        public void findViews(View convertView) {
            topInfoTv = (TextView)(convertView.findViewById(R.id.custom_todolsit_top_info));
            bottomInfoTv = (TextView)(convertView.findViewById(R.id.custom_todolsit_bottom_info));
            timeTv = (TextView)convertView.findViewById(R.id.tv_time);
            priceTv = (TextView) convertView.findViewById(R.id.tv_price);
        }

        public void bindData(int index) {
            EBTradRecord record = getRecord(index);
            String userName = record.getOtherSideName();
            // Empty values set "" explicitly so a recycled row does not keep the previous record's
            // text.
            if (!TextUtils.isEmpty(userName)) {
                topInfoTv.setText(userName);
            } else {
                topInfoTv.setText("");
            }
            String time = record.getCreateTime();
            if (!TextUtils.isEmpty(time)) {
                timeTv.setText(DateUtil.dealMessageCenterDate(time, context));
            } else {
                timeTv.setText("");
            }
            bottomInfoTv.setText(record.getBackup());

            float money = record.getAmount();
            // A positive amount is green with a "+" prefix; zero and negatives are orange with no
            // prefix. For example 12.5 shows "+12.50", -3 shows "-3.00" and 0 shows "0.00"; the
            // decimal separator follows the default locale.
            if (money > 0) {
                priceTv.setTextColor(context.getResources().getColor(R.color.green_bg));
                priceTv.setText("+"+String.format(String.format("%.2f", money) ));
            } else {
                priceTv.setTextColor(context.getResources().getColor(R.color.orange));
                priceTv.setText(String.format(String.format("%.2f", money)));
            }
        }

    }

}
