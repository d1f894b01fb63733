/*
 * Renders the daily medicine list as medicine rows grouped under sticky section headers. Every
 * data row uses one layout, and grouping comes from each MedicineBean's headerId. getHeaderId
 * returns that id so the sticky-header machinery can create a header view with
 * onCreateHeaderViewHolder and title it in onBindHeaderViewHolder. Taps on a row's text and on its
 * button both go to the listener set through setOnClickListener, and each of those views is tagged
 * with the row's bean. An empty or null list yields a single placeholder row.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.MedicineBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;

import java.util.List;

public class DailyMedicineRVAdapterV2 extends CommonRecyclerArrayAdapter<MedicineBean> implements StickyRecyclerHeadersAdapter<RVViewHolder> {

    /**
     * Only two view types exist: every data row is NORMAL_TYPE and the placeholder is EMPTY_TYPE.
     */
    private final int EMPTY_TYPE = -2049;
    private final int NORMAL_TYPE = -2052;

    private View.OnClickListener mOnClickListener;

    /**
     * One listener serves all rows and both tappable views in each row.
     */
    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public DailyMedicineRVAdapterV2(Context context) {
        super(context);
    }

    public DailyMedicineRVAdapterV2(Context context, List<MedicineBean> datas) {
        super(datas, context);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener itemClick) {
        this.mOnItemClickListener = itemClick;
    }

    @Override
    protected int inflaterResource(int type) {
        // Any type other than NORMAL_TYPE, including EMPTY_TYPE, gets the empty layout.
        return (type == NORMAL_TYPE ? R.layout.item_medication_token_layout : R.layout.empty_layout_v2);
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, MedicineBean data, int pos) {
        switch (getItemViewType(pos)) {
            case NORMAL_TYPE:
                bindNormalViewHolderToView(holder, pos);
                break;
            case EMPTY_TYPE:
                bindEmptyViewHolderToView(holder, pos);
                break;
        }
    }

    private void bindEmptyViewHolderToView(RVViewHolder holder, int pos) {
        holder.setTextViewText(R.id.empty_tv, "今日暂无数据");
    }

    private void bindNormalViewHolderToView(RVViewHolder holder, int pos) {

        MedicineBean  medicineBean = checkObject(mObject, pos);
        if (medicineBean != null) {
            String tokenStatus = "";
            // Status picks the button label: 1, 2, 3 and 4 each have their own text, while 0 and
            // unlisted values leave the label empty.
            int status = medicineBean.type;
            switch (status) {
                case 1:
                    tokenStatus = "服用";
                    break;
                case 2:
                    tokenStatus = "已服用";
                    break;
                case 4:
                    tokenStatus = "其它用药";
                    break;
                case 3:
                    tokenStatus = "紧急";
                    break;
                case 0:
                    tokenStatus = "";
                    break;
            }
            // Status 0 and unlisted values clear the background, so a recycled view does not
            // keep the background it had before.
            if (status == 1) {
                holder.getView(R.id.token_btn).setBackgroundResource(R.drawable.bg_app_main_color_gray_btn);
            } else if (status == 2 || status == 4) {
                holder.getView(R.id.token_btn).setBackgroundResource(R.drawable.bg_gray_btn);
            } else if (status == 3) {
                holder.getView(R.id.token_btn).setBackgroundResource(R.drawable.bg_warn_btn);
            } else {
                holder.getView(R.id.token_btn).setBackgroundResource(0);
            }
            // Unlike the flat adapter, the button stays clickable for every status, so a tap
            // reaches the listener whatever the tagged bean's status is.
            holder.getView(R.id.token_btn).setClickable(true);
            // For example, time 08:00, name X, amount 2 and unit mg give "08:00  X  2mg", with no
            // space between amount and unit.
            holder.setTextViewText(R.id.drug_status_tv,
                    String.format("%s  %s  %s%s",
                            medicineBean.medicineTokenTime,
                            medicineBean.medicineName,
                            medicineBean.medicineNum,
                            String.valueOf(medicineBean.medicineUnit)));
            // The text and the button carry the same bean as tag and forward to the same listener,
            // which can tell them apart by the tapped view's id.
            holder.getView(R.id.drug_status_tv).setTag(medicineBean);
            holder.setOnClickListener(R.id.drug_status_tv, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(view);
                    }
                }
            });
            holder.setTextViewText(R.id.token_btn, tokenStatus);
            holder.getView(R.id.token_btn).setTag(medicineBean);
            holder.getView(R.id.token_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(view);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected MedicineBean getItemObject(int pos) {
        // Positions outside the list, and a null list, give null instead of throwing.
        return pos >= 0 && mObject != null && mObject.size() > pos ? mObject.get(pos) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // On an empty list only position 0 exists and it is the placeholder; every other position
        // is a data row, and if its entry is null the binder draws nothing.
        return position == 0 && (mObject == null || mObject.size() == 0) ? EMPTY_TYPE : NORMAL_TYPE;
    }

    // Without data a single placeholder row is shown
    @Override
    public int getItemCount() {
        return mObject == null || mObject.size() == 0 ? 1 : mObject.size();
    }


    @Override
    public long getHeaderId(int position) {
        // Rows without a bean, such as the placeholder, share header id -1; otherwise the bean's
        // headerId is read as an int and widened to long.
        MedicineBean object = checkObject(mObject, position);
        return object == null? -1 : object.headerId.intValue();
    }

    @Override
    public RVViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_token_title_layout, parent, false);
        return new RVViewHolder(itemView);
    }

    @Override
    public void onBindHeaderViewHolder(RVViewHolder holder, int position) {
        // The header title comes from the header id: 0, 1 and 2 each have a label, and any other
        // id, including -1, sets null text.
        long headerId = getHeaderId(position);
        String headerTitle = null;
        if(headerId == 0){
            headerTitle = "未服";
        }else if(headerId == 1){
            headerTitle = "待服";
        }else if(headerId == 2){
            headerTitle = "已服";
        }

        holder.setTextViewText(R.id.token_tv,headerTitle);
    }

    @Override
    public RVViewHolder getView(ViewGroup parent, int layoutRes) {
        return null;
    }

}
