/*
 * Shows PEF measurement history grouped by day, from a list of PefRecordsResponseBean that each
 * hold a date and a list of measurements. The adapter flattens the groups as it goes: each group
 * with a non-empty list adds one title row followed by one row per measurement. Groups with a null
 * or empty list add nothing. getItemCount, getItemViewType, getItemTitleValue and
 * getPefMeasureData each walk mObject from the start to map a flat position back to a group, so
 * all four must follow that same skip rule. Measurement rows are coloured by their level string.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.PefMeasureDataBean;
import com.obribex.commons.entity.response.PefRecordsResponseBean;
import com.obribex.commons.listener.OnItemClickListener;

import java.util.List;

public class HistoryPefRVAdapter extends CommonRecyclerArrayAdapter<PefRecordsResponseBean> {

    private int CONTROL_COLOR;
    private int UN_CONTROL_COLOR;
    private int PART_CONTROL_COLOR;
    /**
     * These are the flat-row kinds. inflaterResource gives the title layout for TITLE_TYPE and the
     * measurement layout for any other value.
     */
    private final int TITLE_TYPE=1,NORMAL_TYPE=2;

    public HistoryPefRVAdapter(Context context) {
        super(context);
        this.initColorResource(context);
    }

    public HistoryPefRVAdapter(Context context,List<PefRecordsResponseBean> pefRecordsResponseBeans) {
        super(pefRecordsResponseBeans, context);
        this.initColorResource(context);
    }

    private void initColorResource(Context context) {
        CONTROL_COLOR = context.getResources().getColor(R.color.control_color);
        UN_CONTROL_COLOR = context.getResources().getColor(R.color.un_control_color);
        PART_CONTROL_COLOR = context.getResources().getColor(R.color.partial_control_color);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    protected int inflaterResource(int viewType) {
        return viewType==TITLE_TYPE?R.layout.item_pef_record_title_layout:R.layout.item_pef_record_2_2_layout;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder ViewHolder, PefRecordsResponseBean object, int position) {
        int viewType=getItemViewType(position);
        switch (viewType){
            case TITLE_TYPE:
                bindTitleViewHolderToView(ViewHolder,position);
                break;
            case NORMAL_TYPE:
                bindNormalViewHolderToView(ViewHolder,position);
                break;
        }
    }

//    显示标题view
    private void bindTitleViewHolderToView(RVViewHolder ViewHolder, int position){
        // The first title row shows the time icon instead of the ball and hides its top connector
        // line.
        if(position==0){
            ViewHolder.setViewVisible(R.id.time_iv, View.VISIBLE);
            ViewHolder.setViewVisible(R.id.ball_vi, View.GONE);
            ViewHolder.setViewVisible(R.id.top_line_view, View.GONE);
        }else {
            ViewHolder.setViewVisible(R.id.ball_vi, View.VISIBLE);
            ViewHolder.setViewVisible(R.id.time_iv, View.GONE);
            ViewHolder.setViewVisible(R.id.top_line_view, View.VISIBLE);
        }
        String title=getItemTitleValue(position);
        // Title text is set only when getItemTitleValue finds a group whose title sits at this
        // position.
        if(!TextUtils.isEmpty(title)){
            ViewHolder.setTextViewText(R.id.pef_title_tv,title);
        }
    }

//    显示内容view
    private void bindNormalViewHolderToView(RVViewHolder ViewHolder, int position) {
        PefMeasureDataBean pefMeasureDataBean=getPefMeasureData(position);
        if(pefMeasureDataBean!=null){
            int targetColor=getTargetColor(pefMeasureDataBean.level);
            ViewHolder.setTextViewText(R.id.pef_title_tv,pefMeasureDataBean.date, targetColor);
            ViewHolder.setTextViewText(R.id.pef_value_tv,pefMeasureDataBean.estimatePEF+"L/min", targetColor);
            ViewHolder.setTextViewText(R.id.pef_status_tv,pefMeasureDataBean.level, targetColor);
        }
        // Only the last flat row hides its bottom divider.
        if(position!=getItemCount()-1){
            ViewHolder.setViewVisible(R.id.bottom_line_view, View.VISIBLE);
        }else {
            ViewHolder.setViewVisible(R.id.bottom_line_view, View.GONE);
        }
    }

    /**
     * 根据不同的状态值，来显示不同的颜色
     */
    private int getTargetColor(String level) {
        int colorID;
        // Empty and unlisted levels use the controlled colour.
        if (TextUtils.isEmpty(level)) {
            colorID = CONTROL_COLOR;
        } else {
            switch (level) {
                case "完全控制":
                    colorID = CONTROL_COLOR;
                    break;
                case "未控制":
                    colorID = UN_CONTROL_COLOR;
                    break;
                case "部分控制":
                    colorID = PART_CONTROL_COLOR;
                    break;
                default:
                    colorID = CONTROL_COLOR;
                    break;
            }
        }
        return colorID;
    }

    @Override
    protected PefRecordsResponseBean getItemObject(int position) {
        return null;
    }

    protected PefMeasureDataBean getPefMeasureData(int position) {
        // Position 0 is always the first title row. After that, each non-empty group is tried in
        // turn, with position counted from that group's title. For example, with groups of 2 and
        // 3, position 4 gives temp 3 in the first group, which is past its 2 items, so position
        // becomes 1. In the second group temp is then 0, and its first measurement is returned.
        if (position == 0)
            return null;
        for (PefRecordsResponseBean pefRecordsResponseBean : mObject) {
            if (pefRecordsResponseBean.pefMeasureDataVOList != null && pefRecordsResponseBean.pefMeasureDataVOList.size() > 0) {
                // skip the group's title item
                int temp = position - 1;
                if (temp < pefRecordsResponseBean.pefMeasureDataVOList.size()) {
                    return pefRecordsResponseBean.pefMeasureDataVOList.get(temp);
                }
                // temp equal to the group size points at the next group's title row, which has no
                // measurement.
                if (temp == pefRecordsResponseBean.pefMeasureDataVOList.size())
                    return null;
                position=temp-pefRecordsResponseBean.pefMeasureDataVOList.size();
            }
        }
        return null;
    }

    protected String getItemTitleValue(int position) {
        // start is the flat position of each non-empty group's title. It moves forward by one for
        // the title plus the group's size, so with groups of 2 and 3 the titles sit at 0 and 3.
        int start=0;
        for (PefRecordsResponseBean pefRecordsResponseBean : mObject) {
            if (pefRecordsResponseBean.pefMeasureDataVOList != null && pefRecordsResponseBean.pefMeasureDataVOList.size() > 0) {
                if(position==start){
                    return pefRecordsResponseBean.date;
                }
//                前面一个+自己的内容的大小
                start++;
                start+=pefRecordsResponseBean.pefMeasureDataVOList!=null?pefRecordsResponseBean.pefMeasureDataVOList.size():0;
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return TITLE_TYPE;
        }
        // count becomes the position of the next title row. After a group of 2 it is 3, and after
        // a further group of 3 it is 7.
        int count=0;
        for(PefRecordsResponseBean pefRecordsResponseBean:mObject){
            if (pefRecordsResponseBean.pefMeasureDataVOList != null && pefRecordsResponseBean.pefMeasureDataVOList.size() > 0) {
                count+=pefRecordsResponseBean.pefMeasureDataVOList.size()+1;
                if(position==count)
                    return TITLE_TYPE;
            }
        }
        return NORMAL_TYPE;
    }

    @Override
    public int getItemCount() {
        // One title plus one row per measurement for each non-empty group, so groups of 2 and 3
        // give 7. A null or empty mObject gives 0.
        int itemCount=0;
        if(mObject!=null&&mObject.size()>0){
            for(PefRecordsResponseBean pefRecordsResponseBean:mObject){
                if (pefRecordsResponseBean.pefMeasureDataVOList != null && pefRecordsResponseBean.pefMeasureDataVOList.size() > 0) {
                    itemCount++;
                    itemCount+=pefRecordsResponseBean.pefMeasureDataVOList.size();
                }
            }
        }
        return itemCount;
    }

    @Override
    public void onClick(View v) {

    }
}
