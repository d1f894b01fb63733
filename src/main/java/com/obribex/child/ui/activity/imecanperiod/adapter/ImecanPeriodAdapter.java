/*
 * Shows a list of contracts in a RecyclerView, one row per ContractListBean.Contract, with the
 * contract number, period counts, validity range and a finished marker. Data arrives through
 * notifyDataChanged, which replaces or extends the contracts list and then redraws the rows.
 * onBindViewHolder reads that same list by position, and getItemCount sizes the list from it. A
 * row looks active or finished depending only on whether remainClassPeriod is above zero. A
 * listener set through setOnClicklistener receives the tapped contract, but only rows bound after
 * the listener is set get the click handler.
 */
package com.obribex.child.ui.activity.imecanperiod.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.ui.entity.ContractListBean;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * 课时信息适配器
 *
 */

public class ImecanPeriodAdapter extends RecyclerView.Adapter<ImecanPeriodAdapter.ViewHolder> implements IDataAdapter<ArrayList<ContractListBean.Contract>> {

    private LayoutInflater mLayoutInflater;
    /**
     * Starts empty and is never replaced, only cleared and refilled, so getData hands out this
     * same live list.
     */
    private ArrayList<ContractListBean.Contract> contracts = new ArrayList<>();
    private Context mContext;
    /**
     * Kept only so that a refresh can scroll back to the first row.
     */
    private RecyclerView mRecyclerView;

    private OnItemClickListener mOnItemClickListener;

    public ImecanPeriodAdapter(Context context, RecyclerView mRecyclerView) {
        this.mContext = context;
        this.mRecyclerView = mRecyclerView;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_imecan_period, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the click handler below reports the contract from this bind.
        final ContractListBean.Contract contract = contracts.get(position);
        if (!TextUtils.isEmpty(contract.contractNo)) {
            holder.tv_period_contract.setText("合同号  " + contract.contractNo);
        } else {
            holder.tv_period_contract.setText("合同号");
        }

        // remainClassPeriod above zero marks a contract still in use. Zero or below gives the
        // finished look: greyed text, hidden remaining count and description, and sdf_finish
        // shown.
        holder.tv_period_contract.setTextColor(contract.remainClassPeriod > 0 ? mContext.getResources().getColor(R.color.colorOneLevel) :
                mContext.getResources().getColor(R.color.colroThreeLevel));
        if (contract.remainClassPeriod > 0) {
            holder.tv_resiude_period.setText(contract.remainClassPeriod + "");
            // Html.fromHtml colours the three counts dark and the '|' separators light grey. For
            // example, 20 purchased, 2 given and 5 used read as 课时数 20 | 赠课 2 | 已上课时 5.
            holder.tv_period_content.setText(Html.fromHtml("<font color=\"#1A1A1A\"> 课时数  " + contract.purchaseClassPeriod + "  </font>" +
                    "<font color=\"#CCCCCC\">|</font><font color=\"#1A1A1A\"> 赠课  "
                    + contract.presentClassPeriod + "  </font><font color=\"#CCCCCC\">|</font><font color=\"#1A1A1A\"> 已上课时  " + contract.usedClassPeriod + "  </font>"));
        } else {
            holder.tv_period_content.setText(" 课时数  " + contract.purchaseClassPeriod + "  | 赠课  "
                    + contract.presentClassPeriod + "  | 已上课时 " + contract.usedClassPeriod);
            holder.tv_period_content.setTextColor(mContext.getResources().getColor(R.color.colroThreeLevel));
        }

        holder.tv_useful_name.setText(getUsefulTime(contract.expiryDateFrom, contract.expiryDateTo));
        holder.tv_resiude_period.setVisibility(contract.remainClassPeriod > 0 ? View.VISIBLE : View.GONE);
        holder.tv_period_desc.setVisibility(contract.remainClassPeriod > 0 ? View.VISIBLE : View.GONE);

        holder.sdf_finish.setVisibility(contract.remainClassPeriod > 0 ? View.GONE : View.VISIBLE);

        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(contract);
                }
            });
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
        // Turns the dashes inside each date into dots and joins the two dates with '-'. For
        // example, start 'a-b' and end 'c-d' give 'a.b-c.d'. If both dates are empty, the result
        // is an empty string.
        StringBuilder sb = new StringBuilder("");
        if (!TextUtils.isEmpty(startDate)) {
            sb.append(startDate.replaceAll("-", "."));
        }
        if (!TextUtils.isEmpty(endDate)) {
            sb.append("-");
            sb.append(endDate.replaceAll("-", "."));
        }
        // A leading dash can only be the joining dash, left when the start date was empty, because
        // dashes inside the start date were already turned into dots.
        if (sb.indexOf("-") == 0) {
            sb.deleteCharAt(0);
        }
        return sb.toString();
    }

    @Override
    public int getItemCount() {
        return contracts.size();
    }

    @Override
    public void notifyDataChanged(ArrayList<ContractListBean.Contract> newDatas, boolean isRefresh) {
        // A refresh replaces the rows; otherwise newDatas is appended after the rows already
        // shown.
        if (isRefresh) {
            contracts.clear();
        }
        this.contracts.addAll(newDatas);
        notifyDataSetChanged();
        // Scrolls to the top after notifyDataSetChanged, so the first row of the fresh data is in
        // view.
        if (isRefresh) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public ArrayList<ContractListBean.Contract> getData() {
        return contracts;
    }

    @Override
    public boolean isEmpty() {
        return contracts == null || contracts.isEmpty();
    }

    public void setOnClicklistener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Receives the contract bound to the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(ContractListBean.Contract contract);
    }


    /**
     * Its fields are filled by ButterKnife.bind in the constructor, from the ids in
     * item_imecan_period.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
