/*
 * Shows a timeline of inquiry or interview records under year-month headers, with a footer row.
 * bindNormal sets the date, a status label and a summary whose wording depends on serviceType,
 * then draws the connector lines. The map field records the positions that start a new month, and
 * the row before each such position fills in that entry when it is bound. A row's header id is its
 * record's getLongTime, and the header text is that record's year and month.
 */
package com.obribex.child.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.RecordDTO;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;

import java.util.Calendar;
import java.util.HashMap;

public class InquiryRecordsAdapter extends RecyclerArrayAdapter<RecordDTO, InquiryRecordsAdapter.ViewHolder> implements StickyRecyclerHeadersAdapter<InquiryRecordsAdapter.HeaderViewHolder> {
    /**
     * 0 selects the consultation wording with three status labels; 1 selects the interview
     * wording, where only status 1 counts as in progress.
     */
    int serviceType;
    boolean isFindMonth = false;
    public InquiryRecordsAdapter(Context context,int serviceType) {
        this.context = context;
        this.serviceType=serviceType;
        mInflater = LayoutInflater.from(context);
        map=new HashMap<>();
        setHasFooter(true);
    }
    /**
     * Positions whose top line is hidden because they open a month; only the key matters, and
     * outside resetDayMarked keys are only added, never removed.
     */
    private HashMap<Integer,Integer> map;
    /**
     * Call before rebinding a new data set: it drops old marks and marks position 0, which
     * otherwise keeps its top line.
     */
    public void resetDayMarked(){
        map.clear();
        map.put(0,0);
    }
    @Override
    public void bindNormal(ViewHolder holder, final int position) {
        RecordDTO dto = getItem(position);
        holder.tv_time.setText(dto.getMonth() + "月" + dto.getDay() + "日");
        int status=dto.getStatus();
        if(serviceType==0) {
            switch (status) {
                case 0:
                    holder.tv_bt.setText("等待医生回复");
                    holder.tv_bt.setTextColor(context.getResources().getColor(R.color.top_bar_color));
                    break;
                case 1:
                    holder.tv_bt.setText("正在进行");
                    holder.tv_bt.setTextColor(context.getResources().getColor(R.color.top_bar_color));
                    break;
                case 2:
                    holder.tv_bt.setTextColor(context.getResources().getColor(R.color.gray_aaabaf));
                    holder.tv_bt.setText("已完结");
                    break;
            }
            holder.tv_content.setText("您向"+dto.getDoctorName()+"医生发起了一次问诊");
        }else if(serviceType==1){
            if(status==1){
                holder.tv_bt.setText("正在进行");
                holder.tv_bt.setTextColor(context.getResources().getColor(R.color.top_bar_color));
            }else{
                holder.tv_bt.setTextColor(context.getResources().getColor(R.color.gray_aaabaf));
                holder.tv_bt.setText("已完结");
            }
            holder.tv_content.setText(dto.getDoctorName()+"医生对您完成了一次专访");
        }


        int totalCount=getDataCount();

        // A position is marked only after the row above it has been bound, so a month's first row
        // hides its top line only when its predecessor was bound earlier.
        if(map.get(position)!=null){
            holder.top_line.setVisibility(View.INVISIBLE);
        }else{
            holder.top_line.setVisibility(View.VISIBLE);
        }
        // Example with months Mar, Mar, Feb: row 0 is followed by the same month, so its bottom
        // line shows with no margin. Row 1 is followed by Feb, so its line hides, row 2 is marked
        // and row 1 gets 20 dp. Row 2 is last, so its line hides with 20 dp.
        if(totalCount==position+1){
            holder.bottom_line.setVisibility(View.GONE);
            chageMargin(holder, 20);
        }else if(totalCount>position+1){
            // Month and year are both compared, so the same month in different years still starts
            // a new group.
            if(getItem(position+1).getMonth()==dto.getMonth()&&getItem(position+1).getYear()==dto.getYear()){
                holder.bottom_line.setVisibility(View.VISIBLE);
                chageMargin(holder, 0);
            }else{
                holder.bottom_line.setVisibility(View.GONE);
                map.put(position + 1, 1);
                chageMargin(holder, 20);
            }
        }else{
            holder.bottom_line.setVisibility(View.VISIBLE);
            chageMargin(holder, 0);
        }

        // The listener is read at bind time, so a listener set later only reaches rows bound after
        // that.
        if(onItemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view,position);
                }
            });
        }
    }

    OnItemClickListener onItemClickListener;

    @Override
    public ViewHolder createFooter(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.list_footer, parent, false));
    }

    @Override
    public ViewHolder createNormal(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.item_inquiry_records, parent, false));
    }

    @Override
    public ViewHolder createNoDate(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.item_recyclerview_nodata, parent, false));
    }

    /**
     * Sets the bottom margin from dp converted to pixels and zeroes the other margins. The cast
     * requires layout_content to be the row's root view held by the RecyclerView.
     */
    private void chageMargin(ViewHolder holder, int dp) {
        RecyclerView.LayoutParams t_Params = (RecyclerView.LayoutParams) holder.layout_content.getLayoutParams();
        t_Params.setMargins(0, 0, 0, Utils.dp2px(context, dp));
        holder.layout_content.setLayoutParams(t_Params);
    }

    public static class ViewHolder extends RecyclerArrayAdapter.ViewHolder {

        public TextView img_icon;
        public TextView tv_time;
        private View bottom_line;
        private View top_line;
        private TextView tv_content;
        private TextView tv_bt;

        private LinearLayout layout_content;

        /**
         * The footer and no-data rows reuse this holder; ids missing from their layouts leave the
         * matching fields null.
         */
        public ViewHolder(View view) {
            super(view);
            layout_content = (LinearLayout) view.findViewById(R.id.layout_content);
            top_line = view.findViewById(R.id.top_line);
            img_icon = (TextView) view.findViewById(R.id.img_icon);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            bottom_line = view.findViewById(R.id.bottom_line);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_bt = (TextView) view.findViewById(R.id.tv_bt);
        }
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public long getHeaderId(int position) {
        RecordDTO followupDTO = getItem(position);
        // A position with no record gets -1 as its header id.
        if (followupDTO == null) {
            return -1;
        }
        return followupDTO.getLongTime();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_default, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        RecordDTO dto = getItem(position);
        holder.txtTitle.setText((dto.getYear()) + "年" + (dto.getMonth()) + "月");
    }

    public class HeaderViewHolder extends RecyclerArrayAdapter.ViewHolder {

        TextView txtTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtTitle.setGravity(Gravity.RIGHT);
        }

    }

    /**
     * Calendar months start at 0, hence the +1. A match also sets isFindMonth, which nothing here
     * resets.
     */
    private boolean isCurrentMonth(RecordDTO dto) {
        boolean isCurrentMonth = false;
        Calendar calendar = Calendar.getInstance();
        int m = calendar.get(Calendar.MONTH) + 1;   // 获取当前月份
        int y = calendar.get(Calendar.YEAR);
        if (m == dto.getMonth() && y == dto.getYear()) {
            isCurrentMonth = true;
            isFindMonth = true;
        }
        return isCurrentMonth;
    }


    @Override
    public HeaderViewHolder getView(ViewGroup parent, int position) {
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
