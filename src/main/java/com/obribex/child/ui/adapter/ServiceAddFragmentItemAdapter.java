/*
 * Shows a doctor's bookable schedule slots in sticky sections, one section per weekday.
 * RecyclerArrayAdapter holds the DoctorAosDTO items and calls createNormal and bindNormal for data
 * rows and createNoDate for the empty view. getHeaderId turns each slot's date string into a
 * Calendar weekday. onBindHeaderViewHolder reuses that id to choose a name from DateUtil.weeks.
 * The isMyDoctor flag passed at construction only changes the action label on each row.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.DoctorAosDTO;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.LogUtil;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;

import java.util.Calendar;

public class ServiceAddFragmentItemAdapter extends RecyclerArrayAdapter<DoctorAosDTO, ServiceAddFragmentItemAdapter.ViewHolder> implements StickyRecyclerHeadersAdapter<ServiceAddFragmentItemAdapter.HeaderViewHolder> {

    Context context;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Chooses between the two action labels in bindNormal.
     */
    boolean isMyDoctor;

    public void setOnItemClickLitener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    public ServiceAddFragmentItemAdapter(Context ctx, boolean isMyDoctor) {
        this.isMyDoctor = isMyDoctor;
        this.context = ctx;
        // Sets the inherited inflater that createNormal and createNoDate use.
        mInflater = LayoutInflater.from(ctx);
    }


    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
        }
    }

    @Override
    public long getHeaderId(int position) {
        if (this.getItem(position) == null) {
            // Missing items get -1, which no weekday can equal.
            return (long) -1;
        } else {
            String data = getItem(position).getSchedulingDateString();
            Calendar c = Calendar.getInstance();
            c.setTime(DateUtil.stringToDate(data));
            // Calendar weekdays run from 1 for Sunday to 7 for Saturday. Adjacent rows on the same
            // weekday share one header, even when their dates differ.
            return c.get(Calendar.DAY_OF_WEEK);
        }
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_default, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewholder, int position) {
        LogUtil.e("onBindHeaderViewHolder", "onBindHeaderViewHolder" + getItem(position).getSchedulingDateString());
        TextView textView = (TextView) (viewholder).txtTitle;
        // The header id from 1 to 7 maps to index 0 to 6 of DateUtil.weeks. For example, Monday
        // gives id 2, which gives weeks[1].
        textView.setText(DateUtil.weeks[(int) getHeaderId(position) - 1]);
    }


    @Override
    public HeaderViewHolder getView(ViewGroup parent, int viewType) {

        return null;
    }

    @Override
    public ViewHolder createNormal(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.serviceaddfragmentitemadapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public ViewHolder createNoDate(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.footer_addservices_nodata, parent, false);
        // Setting the parent's current size makes the empty view fill the list area. If the parent
        // has not been laid out yet, both sizes are zero.
        view.setLayoutParams(new LinearLayout.LayoutParams(parent.getWidth(), parent.getHeight()));
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void bindNormal(ViewHolder holder, int position) {
        // These final copies let the click listener below capture the position and holder.
        final int pos = position;
        final ViewHolder viewHolder = holder;
        DoctorAosDTO dto = getItem(position);
        viewHolder.txtPrice.setText(dto.getPrice() + "元");
        Calendar c = Calendar.getInstance();
        c.setTime(DateUtil.stringToDate(dto.getSchedulingDateString()));
        // Calendar.MONTH starts at zero, so 1 is added. For example, 5 March gives "3月5日".
        viewHolder.txtDate.setText((c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日");
        // A morning slot shows 8:00-12:00, and any afternoon slot shows 15:00-17:00.
        viewHolder.txtTime.setText(c.get(Calendar.AM_PM) == 0 ? "8:00-12:00" : "15:00-17:00");
        // Places left equal capacity minus places bought. For example, 10 minus 7 leaves 3.
        int surplusNum = dto.getNum() - dto.getPurchasedQuantity();
        if (isMyDoctor){
            viewHolder.tv_play.setText("预约加号");
        }else {
            viewHolder.tv_play.setText("马上抢号");
        }
        if (surplusNum > 0) {
            viewHolder.txtSurplusNum.setText("仅剩" + surplusNum + "个名额");
            // This restores the color stored when the holder was created, because a recycled row
            // may still be grey from a sold-out slot.
            viewHolder.txtSurplusNum.setTextColor(viewHolder.surplusColors);
            viewHolder.layout.setEnabled(true);
        } else {
            viewHolder.txtSurplusNum.setText("已抢光");
            viewHolder.txtSurplusNum.setTextColor(context.getResources().getColor(R.color.txt_999999));
            // Zero or fewer places left shows the sold-out text in grey and disables the row so it
            // takes no clicks.
            viewHolder.layout.setEnabled(false);
        }
        // The listener is attached only if one was set before this bind. Rows bound earlier keep
        // whatever listener they had.
        if (mOnItemClickListener != null) {
            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(viewHolder.layout, pos);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerArrayAdapter.ViewHolder {
        TextView txtDate, txtPrice, txtTime, txtSurplusNum, tv_play;
        View layout;
        /**
         * The text color from the layout, read before any bind changes it.
         */
        ColorStateList surplusColors;

        public ViewHolder(View view) {
            super(view);
            txtTime = (TextView) view.findViewById(R.id.time);
            txtPrice = (TextView) view.findViewById(R.id.money);
            txtSurplusNum = (TextView) view.findViewById(R.id.txtSurplusNum);
            // This null check allows layouts such as the empty view, which lack this TextView.
            surplusColors = txtSurplusNum != null ? txtSurplusNum.getTextColors() : null;
            txtDate = (TextView) view.findViewById(R.id.date);
            layout = view.findViewById(R.id.layoutServiceAdd);
            tv_play = (TextView) view.findViewById(R.id.tv_play);
        }
    }

}
