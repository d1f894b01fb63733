/*
 * Shows one day's peak flow summary as a header row, followed by one row per recorded reading,
 * with an empty-message row standing in when there is nothing to list. getItemCount and
 * getItemViewType both read the same response object, so position 0 is the header and reading i
 * sits at position i+1. setObject replaces that object and redraws. Colours are read from
 * resources at construction and reused to tint the variation rate and each reading by its control
 * level. Clicks on a reading's edit icon go to the single listener given through
 * setOnClickListener.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.child.ui.widget.ProgressbarArc;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.response.DailyPefRecordResponseBean;

public class DailyMedicationRVFlatAdapter extends RecyclerView.Adapter<RVViewHolder> {

    /**
     * View type ids; only their distinctness matters, because onBindViewHolder and
     * inflaterResource branch on them.
     */
    private final int EMPTY_TYPE = 0x90;
    private final int HEADER_TYPE = 0x91;
    private final int NORMAL_TYPE = 0x92;

    /**
     * These stay 0 when the two-argument constructor gets a null context.
     */
    private int GREEN_COLOR;
    private int CONTROL_COLOR;
    private int UN_CONTROL_COLOR;
    private int PART_CONTROL_COLOR;

    private DailyPefRecordResponseBean mObject;

    private Context mContext;

    private View.OnClickListener mOnClickListener;

    public DailyMedicationRVFlatAdapter(Context context) {
        mContext = context;
        initColorResource(mContext);
    }

    public DailyMedicationRVFlatAdapter(Context context,DailyPefRecordResponseBean object){
        mContext=context;
        mObject=object;
        if (mContext != null) {
            initColorResource(mContext);
        }
    }

    private void initColorResource(Context context) {
        GREEN_COLOR = context.getResources().getColor(R.color.top_bar_color);
        CONTROL_COLOR = context.getResources().getColor(R.color.control_color);
        UN_CONTROL_COLOR = context.getResources().getColor(R.color.un_control_color);
        PART_CONTROL_COLOR = context.getResources().getColor(R.color.partial_control_color);
    }

    /**
     * Every row is redrawn, because the header, the row count and the row types all derive from
     * this one object.
     */
    public void setObject(DailyPefRecordResponseBean object){
        mObject=object;
        notifyDataSetChanged();
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(inflaterResource(viewType), parent, false);
        return new RVViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        if(getItemViewType(position) == HEADER_TYPE){
            bindHeaderViewHolderToView(holder,position);
        }else if(getItemViewType(position) == NORMAL_TYPE){
            bindNormalViewHolderToView(holder,position);
        }else {
          bindEmptyViewHolderToView(holder,position);
        }
    }


    private void bindEmptyViewHolderToView(RVViewHolder holder, int position) {
        holder.setTextViewText(R.id.empty_tv, "今日暂无用药数据");
    }

    protected int inflaterResource(int viewType) {
        // The empty type and any unknown value fall to the last branch and get the empty layout.
        return viewType == HEADER_TYPE ? R.layout.item_pef_records_header_layout : (viewType == NORMAL_TYPE ? R.layout.item_pef_v2_layout : R.layout.empty_layout_v2);
    }

    private void bindHeaderViewHolderToView(final RVViewHolder viewHolder, int position) {

       if(mObject != null){

           ProgressbarArc mProgressBarArc= (ProgressbarArc) viewHolder.getView(R.id.progress_bar_arc);

           mProgressBarArc.setStrokeWidth(5);
           if(mObject.estimatePEF != null){
               // The arc's maximum is 80% of the estimated PEF, truncated: an estimate of 450
               // gives a maximum of 360.
               mProgressBarArc.setMax((int) (mObject.estimatePEF.intValue()*0.8));
               mProgressBarArc.setOverShoot(true);
           }
           // Keeps the centre number in step with the arc by writing each reported value as a
           // whole number.
           mProgressBarArc.setValueChanged(new ProgressbarArc.ValueChanged() {

               @Override
               public void onValueChangedListener(float value) {
                   viewHolder.setTextViewText(R.id.pef_value_tv,String.valueOf((int)value));
               }
           });
           viewHolder.setTextViewText(R.id.tips_tv,mObject.tip);

           if(mObject.normalRange != null){
               viewHolder.setTextViewText(R.id.range_tv,String.format("正常范围:%d以上",mObject.normalRange));
           }
           viewHolder.setTextViewText(R.id.estimate_value_tv,(mObject.estimatePEF == null ? "暂无数据":mObject.estimatePEF + ""));
           if(mObject.pefDailyVariationRate != null){
               // The rate arrives as a fraction: 0.235 becomes 23 and shows "23%" in the
               // uncontrolled colour, as any value from 20 up does, while 0.15 shows "15%" in
               // green.
               int pefDailyVariationRate= (int) (mObject.pefDailyVariationRate*100);
               viewHolder.setTextViewText(R.id.change_rate_tv,String.format("%d%%",pefDailyVariationRate),pefDailyVariationRate >= 20 ? UN_CONTROL_COLOR : GREEN_COLOR);
           }else {
               viewHolder.setTextViewText(R.id.change_rate_tv,"暂无数据",GREEN_COLOR);
           }
           viewHolder.setTextViewText(R.id.best_value_tv,(mObject.bestPEF == null ? "暂无数据":mObject.bestPEF + ""));

           // With no last reading, the arc value is not set by this bind.
           if(mObject.lastData != null)
             mProgressBarArc.setValue(mObject.lastData.intValue(),true);

       }
    }

    private void bindNormalViewHolderToView(RVViewHolder viewHolder, int position) {
        if(mObject != null){
           // Positions are offset by one for the header, so position p reads value[p-1], and the
           // size check keeps p-1 inside the list.
           if(mObject.value != null && mObject.value.size() >= position){
              DailyPefRecordResponseBean.ValueBean normalObject=mObject.value.get(position - 1);
               if(normalObject != null){
                   int color=getTargetColor(normalObject.level);
                    viewHolder.setTextViewText(R.id.pef_status_tv,normalObject.level,color);
                    viewHolder.setTextViewText(R.id.pef_title_tv,normalObject.date,color);
                    viewHolder.setTextViewText(R.id.pef_value_tv,normalObject.estimatePEF + "L/min",color);
               }
               // The tag is set even when the entry is null, so the click handler receives
               // whatever sits at that index.
               viewHolder.setTag(R.id.edit_iv,normalObject);
               viewHolder.setOnClickListener(R.id.edit_iv, new View.OnClickListener() {

                   @Override
                   public void onClick(View v) {
                       // The listener is read at click time, so one set after binding still takes
                       // effect.
                       if(mOnClickListener != null){
                            mOnClickListener.onClick(v);
                       }

                   }
               });

           }
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener){
        mOnClickListener=onClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // With no response, every position is the empty type; with a response but no readings,
        // position 0 is the header and position 1 is the empty message.
        int itemType=EMPTY_TYPE;
        if(mObject !=  null){
           if(mObject.value == null || mObject.value.size() == 0){
               if(position == 0)
                itemType=HEADER_TYPE;
           }else{
                itemType=(position == 0 ? HEADER_TYPE : NORMAL_TYPE);
           }
        }
        return itemType;
    }

    @Override
    public int getItemCount() {
        // Example: a response with 5 readings gives 6 rows, one with no readings gives 2 (header
        // plus empty message), and no response gives 1.
        return (mObject == null  ? 1 : (mObject.value == null || mObject.value.size() == 0 ? 2: mObject.value.size() + 1));
    }


    /**
     * Partial control and uncontrolled each get their own colour; full control, any other text,
     * and an empty or null level all get the control colour.
     */
    private int getTargetColor(String level) {
        int color;
        if (TextUtils.isEmpty(level)) {
            color = CONTROL_COLOR;
        } else {
            switch (level) {
                case "部分控制":

                    color = PART_CONTROL_COLOR;
                    break;
                case "未控制":

                    color = UN_CONTROL_COLOR;
                    break;
                default:
                case "完全控制":
                    color = CONTROL_COLOR;
                    break;
            }
        }
        return color;
    }
}
