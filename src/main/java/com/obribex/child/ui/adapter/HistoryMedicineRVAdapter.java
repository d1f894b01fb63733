/*
 * Shows a medicine-intake history list in a RecyclerView with sticky date headers. Rows come from
 * mMedicineBeans, which notifyDataChanged replaces on refresh or extends when paging.
 * getItemCount, onBindViewHolder and the header callbacks all read that same list by position.
 * Each row's text colour and status label are chosen from the bean's type. A tap on a row goes to
 * the listener set through setOnItemClickListener. Header ids come from each bean's headerId, and
 * header text comes from its optionalObject passed through DateUtil.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.entity.MedicineBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;

public class HistoryMedicineRVAdapter extends RecyclerArrayAdapter<MedicineBean, RVViewHolder>
        implements StickyRecyclerHeadersAdapter<RVViewHolder>,IDataAdapter<ArrayList<MedicineBean>>{

    /**
     * Backing list shared by every binding callback. getData returns this same instance, so
     * changes made through it show on screen only after a notify call.
     */
    private ArrayList<MedicineBean> mMedicineBeans=new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * These hold resolved colour ints, not resource ids. initColorResource fills them once, from
     * the constructor.
     */
    private int CONTROL_COLOR;
    private int UN_CONTROL_COLOR;
    private int PART_CONTROL_COLOR;
    /**
     * Kept only so that a refresh can scroll back to the first row.
     */
    private RecyclerView mRecyclerView;
    private OnItemClickListener<MedicineBean> mMedicineBeanOnItemClickListener;

    public HistoryMedicineRVAdapter(Context context,RecyclerView recyclerView) {
        this.initColorResource(context);
        this.mRecyclerView=recyclerView;
        mInflater=LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener<MedicineBean> onItemClickListener){
        this.mMedicineBeanOnItemClickListener=onItemClickListener;
    }

    private void initColorResource(Context context) {
        CONTROL_COLOR = context.getResources().getColor(R.color.control_color);
        UN_CONTROL_COLOR = context.getResources().getColor(R.color.un_control_color);
        PART_CONTROL_COLOR = context.getResources().getColor(R.color.partial_control_color);
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView=mInflater.inflate(R.layout.item_pef_record_2_2_layout,parent,false);
        return new RVViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        // Holders are recycled, so any ripple still running from an earlier row is stopped before
        // the holder is bound again.
        holder.stopRippleAnimation(R.id.ripple_rrl);
        // With a null bean the texts keep whatever this holder last showed, but the divider, edit
        // icon and click setup below still run.
        final MedicineBean medicineBean= checkObject(mMedicineBeans,position);
        if(medicineBean!=null){
            int color=getTargetColor(medicineBean.type);
            holder.setTextViewText(R.id.pef_title_tv,medicineBean.medicineTokenTime,color);
            // A null name, amount or unit each becomes one space, and the three parts are joined
            // by two spaces. For example, name "A", a null amount and unit "mg" give "A", five
            // spaces, then "mg".
            holder.setTextViewText(R.id.pef_value_tv,(medicineBean.medicineName==null?" ":medicineBean.medicineName)+"  "+(medicineBean.medicineNum==null?" ":medicineBean.medicineNum)+"  "+(medicineBean.medicineUnit==null?" ":medicineBean.medicineUnit),color);
            holder.setTextViewText(R.id.pef_status_tv,getTargetStatus(medicineBean.type),color);
        }
        // The last row drops its bottom divider. Every other row sets it visible again, because a
        // recycled holder may have had it hidden.
        if(position==getItemCount()-1){
            holder.setViewVisible(R.id.bottom_line_view,View.GONE);
        }else {
            holder.setViewVisible(R.id.bottom_line_view,View.VISIBLE);
        }
        // The edit icon in the shared row layout is always hidden in this list.
        holder.setViewVisible(R.id.edit_iv,View.GONE);
        // The listener field is read at click time, so a listener set after binding still gets the
        // tap. The bean passed is the one captured at bind time and may be null.
        holder.setOnClickListener(R.id.ripple_rrl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMedicineBeanOnItemClickListener != null) {
                    mMedicineBeanOnItemClickListener.onItemClick(v, medicineBean);
                }
            }
        });
    }

    @Override
    public  RVViewHolder getView(ViewGroup parent, int position){
        return null;
    }

    @Override
    public boolean isEmpty() {
        return mMedicineBeans.isEmpty();
    }

    @Override
    public void notifyDataChanged(ArrayList<MedicineBean> data, boolean isRefresh) {
        if(isRefresh){
            mMedicineBeans.clear();
        }
        mMedicineBeans.addAll(data);
        notifyDataSetChanged();
        if(isRefresh)
            mRecyclerView.scrollToPosition(0);
    }

    @Override
    public ArrayList<MedicineBean> getData() {
        return mMedicineBeans;
    }

    @Override
    public int getItemCount() {
        return mMedicineBeans.size();
    }

    /**
     * Type 1 maps to the un-controlled colour and 3 to the partial colour. Type 2, type 4, null
     * and any other value all map to the controlled colour.
     */
    private int getTargetColor(Integer type) {
        int colorID;
        if (type == null) {
            colorID = CONTROL_COLOR;
        } else {
            switch (type) {
                case 1:// 未服
                    colorID = UN_CONTROL_COLOR;
                    break;
                case 2:// 已服
                    colorID = CONTROL_COLOR;
                    break;
                case 3:// 紧急
                    colorID = PART_CONTROL_COLOR;
                    break;
                case 4:// 其他用药
                default:
                    colorID = CONTROL_COLOR;
            }
        }
        return colorID;
    }

    /**
     * Labels use the same type codes as getTargetColor, but null and unlisted values give 未知,
     * while 4 has its own label.
     */
    private String getTargetStatus(Integer type){
        String status;
        if(type==null){
            status="未知";
        }else {
            switch (type){
                case 1:// 未服
                    status="未服";
                    break;
                case 2:// 已服
                    status="已服";
                    break;
                case 3:// 紧急
                    status="紧急";
                    break;
                case 4:// 其他用药
                    status="其它用药";
                    break;
                default:
                    status="未知";
            }
        }
        return status;
    }

    /**
     * Positions with no bean give -1. Otherwise the bean's headerId is narrowed through intValue
     * and widened back to long.
     */
    @Override
    public long getHeaderId(int i) {

        MedicineBean medicineBean= checkObject(mMedicineBeans, i);
        return medicineBean==null?-1:medicineBean.headerId.intValue();
    }

    @Override
    public RVViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        View contentView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pef_record_title_layout,parent,false);
        return new RVViewHolder(contentView);
    }

    @Override
    public void onBindHeaderViewHolder(RVViewHolder holder, int i) {
        // Header text is set only when optionalObject is present, and it is that object's toString
        // form that DateUtil reformats.
        MedicineBean medicineBean= checkObject(mMedicineBeans, i);
        if(medicineBean!=null){
            if(medicineBean.optionalObject!=null){
                holder.setTextViewText(R.id.pef_title_tv, DateUtil.transToM3D3Format(medicineBean.optionalObject.toString()));
            }
        }
        // The first header shows the time icon and has no top connector line. Later headers hide
        // the icon and show the line.
        if(i==0){
            holder.setViewVisible(R.id.time_iv, View.VISIBLE);
            holder.setViewVisible(R.id.top_line_view, View.GONE);
        }else {
            holder.setViewVisible(R.id.time_iv, View.GONE);
            holder.setViewVisible(R.id.top_line_view, View.VISIBLE);
        }
    }
}
