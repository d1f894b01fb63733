/*
 * Lists bookable doctor service slots through a RecyclerArrayAdapter, with sticky headers grouped
 * by weekday. The base class calls createNormal, createNoDate and bindNormal, which inflate the
 * slot row or a full-size no-data view and fill a slot row. Each row shows price, date, a morning
 * or afternoon time range and the places left, and is disabled when none remain. The header id of
 * a position is the weekday of its scheduling date, and the header text is read from
 * DateUtil.weeks with that id.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.tools.DateUtil;
import com.obribex.commons.tools.LogManager;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.DoctorAosDTO;

import java.util.Calendar;

public class ServiceAddFragmentItemAdapter extends RecyclerArrayAdapter implements StickyRecyclerHeadersAdapter {

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    Context context;
    /**
     * Chooses the action button's label in bindItem.
     */
    boolean preorderMode;

    public ServiceAddFragmentItemAdapter(Context context, boolean preorderMode) {
        this.preorderMode=preorderMode;
        this.context=context;
        // mInflater is a field of the base class. inflateNormal and inflateNoData rely on it being
        // set here.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public long getHeaderId(int position) {
        // A null item gets id -1.
        if (getItem(position) == null) {
            return -1;
        } else {
            long id = 0;
            String datStr = ((DoctorAosDTO) getItem(position)).getSchedulingDateString();
            Calendar c = Calendar.getInstance();
            c.setTime(DateUtil.stringToDate(datStr));
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. For example, a Wednesday date
            // gives 4, so consecutive slots on the same weekday share a header.
            id = c.get(Calendar.DAY_OF_WEEK);
            return id;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent,
                                                                long position) {
        return createHeader(parent, position);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((HeaderViewHolder) holder, position);
    }

    public HeaderViewHolder createHeader(ViewGroup parent,long position){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_default, parent, false);
        return new HeaderViewHolder(view);
    }

    public void bindHeader(final HeaderViewHolder holder, final int position) {
        LogManager.e("onBindHeaderViewHolder","onBindHeaderViewHolder"+((DoctorAosDTO) getItem(position)).getSchedulingDateString());
        // The id minus one indexes DateUtil.weeks, so Wednesday's 4 reads weeks[3]. The array
        // needs seven entries, with Sunday at index 0.
        holder.title.setText(DateUtil.weeks[(int)getHeaderId(position) - 1]);
    }

    @Override
    public RecyclerView.ViewHolder getView(ViewGroup parent, int viewType) {
        return createEmptyHeader(parent,viewType);
    }

    public HeaderViewHolder createEmptyHeader(ViewGroup parent, int viewType){
        return null;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.txtTitle);
        }
    }

    @Override
    public RecyclerView.ViewHolder createNormal(ViewGroup parent) {
        return inflateNormal(parent);
    }

    @Override
    public RecyclerView.ViewHolder createNoDate(ViewGroup parent) {
        return inflateNoData(parent);
    }

    @Override
    public void bindNormal(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public ViewHolder inflateNormal(ViewGroup parent) {
        View view=mInflater.inflate(R.layout.serviceaddfragmentitemadapter,parent,false);
        return new ViewHolder(view);
    }

    public ViewHolder inflateNoData(ViewGroup parent) {
        View noDataView = mInflater.inflate(R.layout.footer_addservices_nodata,parent,false);
        // The no-data view is sized to the parent's current width and height, so it fills the list
        // area.
        noDataView.setLayoutParams(new LinearLayout.LayoutParams(parent.getWidth(),parent.getHeight()));
        ViewHolder viewHolder = new ViewHolder(noDataView);

        return viewHolder;
    }

    public void bindItem(final ViewHolder holder, final int position) {
        DoctorAosDTO dto= (DoctorAosDTO) getItem(position);
        // The price is shown followed by the yuan unit.
        holder.money.setText(dto.getPrice()+"元");
        Calendar calendar= Calendar.getInstance();
        calendar.setTime(DateUtil.stringToDate(dto.getSchedulingDateString()));
        // Calendar.MONTH is zero-based. With MONTH 2 and day 5, the addition 2+1 happens before
        // concatenation and gives 3月5日.
        holder.date.setText(calendar.get(Calendar.MONTH)+1+"月"+calendar.get(Calendar.DAY_OF_MONTH)+"日");
        // AM_PM 0 is before noon and gives the morning range. Any afternoon time gives the
        // afternoon range.
        holder.time.setText(calendar.get(Calendar.AM_PM)==0?"8:00-12:00":"15:00-17:00");
        // Places left are the slot count minus the number sold. For example, 10 - 7 = 3 shows
        // three places remaining.
        int num=dto.getNum()-dto.getPurchasedQuantity();
        if(preorderMode){
            holder.playButton.setText("预约加号");
        }else{
            holder.playButton.setText("马上抢号");
        }
        // The layout's original text colors are cached on the first bind, before the sold-out
        // branch can override them. A recycled holder can then restore them.
        if(holder.surplusColors==null){
            holder.surplusColors=holder.surplusNum.getTextColors();
        }
        if(num>0){
            holder.surplusNum.setText("仅剩"+num+"个名额");
            holder.surplusNum.setTextColor(holder.surplusColors);
            holder.serviceLayout.setEnabled(true);
        }
        else{
            holder.surplusNum.setText("已抢光");
            holder.surplusNum.setTextColor(context.getResources().getColor(R.color.txt_999999));
            holder.serviceLayout.setEnabled(false);
        }
        // The listener is attached only when one is set. The position is captured at bind time.
        if (itemClickListener != null) {
            holder.serviceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.serviceLayout, position);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerArrayAdapter.ViewHolder {
        TextView time,money,surplusNum,date,playButton;
        View serviceLayout;
        /**
         * Cached text colors of surplusNum as inflated, filled on the holder's first bind.
         */
        ColorStateList surplusColors;

        public ViewHolder(View view) {
            super(view);
            this.time=(TextView)view.findViewById(R.id.time);
            this.money=(TextView)view.findViewById(R.id.money);
            this.surplusNum=(TextView) view.findViewById(R.id.txtSurplusNum);
            this.date=(TextView)view.findViewById(R.id.date);
            this.serviceLayout=view.findViewById(R.id.layoutServiceAdd);
            this.playButton=(TextView)view.findViewById(R.id.tv_play);
        }
    }

}
