/*
 * Shows a flat PEF measurement history in which title rows and measurement rows sit in one list of
 * wrappers, and each wrapper's type picks its layout. An empty or null list still yields one row,
 * bound as a placeholder with a no-data message. Measurement rows are coloured by their level
 * string. Their edit icon builds a CreateOrModifyPEFCommand from the row's bean, the recovery-plan
 * id taken from mIntentClass, and the date of the nearest title row before it, found by
 * findTargetDate. mObject and checkObject are inherited from CommonRecyclerArrayAdapter.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.obribex.child.R;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.PefMeasureDataBean;
import com.obribex.commons.entity.PefMeasureDataBeanWrapper;
import com.obribex.commons.entity.request.CreateOrModifyPEFCommand;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.util.DateUtil;

import java.util.List;

public class HistoryPefFlatRVAdapter extends CommonRecyclerArrayAdapter<PefMeasureDataBeanWrapper> {

    private int CONTROL_COLOR;
    private int UN_CONTROL_COLOR;
    private int PART_CONTROL_COLOR;
    /**
     * View type of the placeholder row. It is also the fallback for null wrappers and for
     * out-of-range positions.
     */
    private final int EMPTY_TYPE=0;
    /**
     * Set only by the second constructor. With the first constructor it stays null, and the edit
     * command gets no recovery-plan id.
     */
    IntentClass mIntentClass;

    public HistoryPefFlatRVAdapter(Context context, List<PefMeasureDataBeanWrapper> data) {
        super(data, context);
        initColorResource(context);
    }

    public HistoryPefFlatRVAdapter(IntentClass intentClass, Context context) {
        super(context);
        this.mIntentClass=intentClass;
        initColorResource(context);
    }

    private void initColorResource(Context context) {
        CONTROL_COLOR = context.getResources().getColor(R.color.control_color);
        UN_CONTROL_COLOR = context.getResources().getColor(R.color.un_control_color);
        PART_CONTROL_COLOR = context.getResources().getColor(R.color.partial_control_color);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        // This stores into the inherited mOnItemClickListener field.
        this.mOnItemClickListener = mOnItemClickListener;
    }

    // 4218: normal item, 4217: title item, otherwise empty view
    @Override
    protected int inflaterResource(int viewType) {
        return viewType==4218?R.layout.item_pef_record_2_2_layout:viewType==4217?R.layout.item_pef_record_title_layout:R.layout.empty_layout_v2;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder ViewHolder, PefMeasureDataBeanWrapper object, int position) {
        // The type is read again from getItemViewType rather than from object. Any type other than
        // the three handled here binds nothing.
        int type=getItemViewType(position);
        switch (type){
            case 4217:
                bindTitleViewHolderToView(ViewHolder,position);
                break;
            case 4218:
                bindNormalViewHolderToView(ViewHolder,position);
                break;
            case EMPTY_TYPE:
                bindEmptyViewHolderToView(ViewHolder,position);
                break;
        }
    }

    private void bindTitleViewHolderToView(RVViewHolder ViewHolder, int position){
        // The first title row shows the time icon instead of the ball and has no top connector
        // line.
        if(position==0){
            ViewHolder.setViewVisible(R.id.time_iv, View.VISIBLE);
            ViewHolder.setViewVisible(R.id.ball_vi,View.GONE);
            ViewHolder.setViewVisible(R.id.top_line_view, View.GONE);
        }else {
            ViewHolder.setViewVisible(R.id.ball_vi,View.VISIBLE);
            ViewHolder.setViewVisible(R.id.time_iv, View.GONE);
            ViewHolder.setViewVisible(R.id.top_line_view, View.VISIBLE);
        }
        // Text is set only for a non-empty date; otherwise the title view keeps whatever text it
        // already held.
        PefMeasureDataBeanWrapper pefMeasureDataBeanWrapper=checkObject(mObject,position);
        if(pefMeasureDataBeanWrapper!=null&&pefMeasureDataBeanWrapper.mPefMeasureDataBean!=null
                &&!TextUtils.isEmpty(pefMeasureDataBeanWrapper.mPefMeasureDataBean.date)){
            ViewHolder.setTextViewText(R.id.pef_title_tv, DateUtil.transToM3D3Format(pefMeasureDataBeanWrapper.mPefMeasureDataBean.date));
        }
    }

    private void bindEmptyViewHolderToView(RVViewHolder ViewHolder, int position) {
        ViewHolder.setTextViewText(R.id.empty_tv,"暂无历史数据");
    }

    private void bindNormalViewHolderToView(RVViewHolder ViewHolder, int position) {
        final PefMeasureDataBeanWrapper vo=checkObject(mObject,position);
        final PefMeasureDataBean mPefMeasureDataBean=vo.mPefMeasureDataBean;
        if(vo!=null&&mPefMeasureDataBean!=null){
            // The colour comes from the level string, and the same colour is applied to the date,
            // value and level texts.
            int targetColor=getTargetColor(mPefMeasureDataBean.level);
            ViewHolder.setTextViewText(R.id.pef_title_tv,mPefMeasureDataBean.date, targetColor);
            // estimatePEF is printed as it is, with L/min appended.
            ViewHolder.setTextViewText(R.id.pef_value_tv,mPefMeasureDataBean.estimatePEF+"L/min", targetColor);
            ViewHolder.setTextViewText(R.id.pef_status_tv,mPefMeasureDataBean.level, targetColor);
            ViewHolder.setOnClickListener(R.id.edit_iv, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final CreateOrModifyPEFCommand command=new CreateOrModifyPEFCommand();
                    if (mIntentClass != null) {
                        command.recoveryPlanStreamFormId = mIntentClass.getString(IndexConsultAdapter.recoveryPlanStreamFormId);
                    }
                    // This is the date of the title row that comes before this item, or null when
                    // no title row precedes it.
                    command.estimateTime =findTargetDate(vo);
                    command.estimatePEF=mPefMeasureDataBean.estimatePEF;
                    command.pefId=mPefMeasureDataBean.pefId;
                    command.level=mPefMeasureDataBean.level;
                    command.date=mPefMeasureDataBean.date;
                }
            });
        }
        // Only the final row of the whole list hides its bottom divider.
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
        // An empty level, and any level other than the three listed, uses the controlled colour.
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
    protected PefMeasureDataBeanWrapper getItemObject(int position) {
        // Negative or out-of-range positions and a null list give null instead of throwing.
        return position < 0 || mObject == null || mObject.size() <= position ? null : mObject.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // getItemCount gives one row for a null or empty list, so this placeholder path applies
        // then.
        if(position==0 &&(mObject==null||mObject.size()==0)){
            return EMPTY_TYPE;
        }
        // A null wrapper, or a position past the end of the list, falls through to EMPTY_TYPE and
        // so gets the placeholder layout.
        if(position>=0&&position<mObject.size()){
            PefMeasureDataBeanWrapper pefMeasureDataBeanWrapper=mObject.get(position);
            if (pefMeasureDataBeanWrapper != null)
                return pefMeasureDataBeanWrapper.type;
        }
        return EMPTY_TYPE;
    }

    @Override
    public int getItemCount() {
        // Never zero: an empty or null list reports one row so that the placeholder can show.
        return (mObject==null||mObject.size()==0)?1:mObject.size();
    }

    @Override
    public void onClick(View v) {

    }

    // Date of the title item that precedes the given item
    private String findTargetDate(PefMeasureDataBeanWrapper item) {
        String date = null;
        PefMeasureDataBeanWrapper tempTitleItem = null;
        PefMeasureDataBeanWrapper targetTitleItem = null;
        // The loop walks the list in order and remembers the latest title row. When it reaches the
        // item, compared by identity, it keeps that title. For example, in [title d1, a, title d2,
        // b], item b gives d2. An item that has no earlier title, or is not in the list, gives
        // null.
        for (PefMeasureDataBeanWrapper pefMeasureDataBeanWrapper : this.getObject()) {
            if (pefMeasureDataBeanWrapper.type == 4217) {
                tempTitleItem = pefMeasureDataBeanWrapper;
                continue;
            }
            if (pefMeasureDataBeanWrapper == item) {
                targetTitleItem = tempTitleItem;
                break;
            }
        }
        // After the break, tempTitleItem is the same object as targetTitleItem, so this reads the
        // date of the matched title.
        if (targetTitleItem != null && tempTitleItem != null && tempTitleItem.mPefMeasureDataBean != null) {
            date = tempTitleItem.mPefMeasureDataBean.date;
        }
        return date;
    }
}
