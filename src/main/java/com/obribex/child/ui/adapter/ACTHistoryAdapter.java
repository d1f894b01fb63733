/*
 * Shows a list of ACT self-exam results, one row per SelfExamStreamForm. Each row has the control
 * level as coloured text, the score and the exam's month and day. Callers push pages of data
 * through notifyDataChanged. The item count, isEmpty and getData all read the single backing list,
 * so they stay consistent with what is shown.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.ui.entity.SelfExamStreamForm;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * @desc：ACT历史记录
 */
public class ACTHistoryAdapter extends RecyclerArrayAdapter<SelfExamStreamForm, ACTHistoryAdapter.ViewHolder> implements IDataAdapter<ArrayList<SelfExamStreamForm>> {

    /**
     * The one backing list for the rows. getData returns this same instance, so changes a caller
     * makes to it affect the adapter directly.
     */
    private ArrayList<SelfExamStreamForm> mInquiryBeans=new ArrayList<>();

    Context context;

    public ACTHistoryAdapter(Context context) {
        this.context=context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public void notifyDataChanged(ArrayList<SelfExamStreamForm> data, boolean isRefresh) {
        // A refresh replaces the contents. Otherwise the new page is appended, so loading page 2
        // after page 1 of 10 rows gives 20 rows.
        if (isRefresh)
            mInquiryBeans.clear();
        mInquiryBeans.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public ArrayList<SelfExamStreamForm> getData() {
        return mInquiryBeans;
    }

    @Override
    public boolean isEmpty() {
        return mInquiryBeans.isEmpty();
    }

    @Override
    public int getItemCount() {
        return mInquiryBeans.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(mInflater.inflate(R.layout.item_acthistory, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        SelfExamStreamForm bean=mInquiryBeans.get(position);

        // The label text is shown as it is. Only the three exact label strings get a colour:
        // green, yellow or red.
        viewHolder.kongzhi.setText(bean.ctrlType);

        if(bean.ctrlType.equals("完全控制")){
            viewHolder.kongzhi.setTextColor(context.getResources().getColor(R.color.green_bg));
        } else if(bean.ctrlType.equals("部分控制")){
            viewHolder.kongzhi.setTextColor(context.getResources().getColor(R.color.fuzhu_yellow));
        } else if(bean.ctrlType.equals("未控制")){
            viewHolder.kongzhi.setTextColor(context.getResources().getColor(R.color.fuzhu_red));
        }

        viewHolder.fenshu.setText("ACT评测结果：" + bean.examMark+"分");

        // examTime is read as epoch milliseconds in the device's default time zone. Calendar.MONTH
        // counts from 0, hence the +1, so the fifth day of March shows as "3月5日".
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(bean.examTime);
        viewHolder.time.setText((calendar.get(Calendar.MONTH)+1)+"月"+calendar.get(Calendar.DAY_OF_MONTH)+"日");

    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.fenshu)
        TextView fenshu;
        @BindView(R.id.kongzhi)
        TextView kongzhi;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields. The binding ties each field to the matching id in
            // item_acthistory.
            ButterKnife.bind(this,itemView);
        }
    }
}
