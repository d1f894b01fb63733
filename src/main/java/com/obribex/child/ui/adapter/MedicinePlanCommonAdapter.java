/*
 * Lists a medicine plan's dose entries, each showing a take time and an amount with unit, and lets
 * the host edit them by position. getView tags the time, amount and delete views with the row
 * index. Their clicks pass through the adapter to one outer listener, which can read that tag to
 * find the row. addEmptyMedicineBean appends a prefilled entry, while the delete and set methods
 * change entries in place, ignore out-of-range positions and refresh the list.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obribex.child.R;
import com.obribex.commons.entity.MedicineBean;

import java.util.ArrayList;
import java.util.List;

public class MedicinePlanCommonAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * May be null until it is set or until addEmptyMedicineBean creates it; getCount treats null
     * as empty. The list given to setMedicineListBeans is used as-is, so edits here change the
     * caller's list.
     */
    private List<MedicineBean> mMedicineListBeans;
    private View.OnClickListener mOnClickListener;
    private Context mContext;

    public void setMedicineListBeans(List<MedicineBean> medicineListBeans) {
        this.mMedicineListBeans = medicineListBeans;
        this.notifyDataSetChanged();
    }

    /**
     * getView's inflater and the toast in addEmptyMedicineBean use mContext, which this
     * constructor sets; otherwise getView takes it from the parent view.
     */
    public MedicinePlanCommonAdapter(Context context){
        this.mContext = context;
    }

    public MedicinePlanCommonAdapter(View.OnClickListener onClickListener){
        this.mOnClickListener = onClickListener;
    }

    public List<MedicineBean> getMedicineListBeans(){
        return mMedicineListBeans;
    }

    @Override
    public int getCount() {
        return mMedicineListBeans == null ? 0 : mMedicineListBeans.size();
    }

    @Override
    public MedicineBean getItem(int i) {
        return mMedicineListBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if(convertView == null){
            viewHolder = new ViewHolder();
            if(mContext == null){
                mContext = viewGroup.getContext();
            }
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_drug_plan_add_layout, null);
            viewHolder.mTimeTv = (TextView)convertView.findViewById(R.id.time_tv);
            viewHolder.mMedicineTv = (TextView)convertView.findViewById(R.id.count_tv);
            viewHolder.mDeleteIv = (ImageView)convertView.findViewById(R.id.delete_iv);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }

        MedicineBean item = getItem(i);

        // Listeners and index tags are reset on every bind, not only on inflation, because a
        // recycled view may now show a different index.
        viewHolder.mDeleteIv.setOnClickListener(this);
        viewHolder.mTimeTv.setOnClickListener(this);
        viewHolder.mMedicineTv.setOnClickListener(this);

        viewHolder.mDeleteIv.setTag(i);
        viewHolder.mTimeTv.setTag(i);
        viewHolder.mMedicineTv.setTag(i);

        // The amount text joins number and unit with no space, and missing parts are left out. For
        // example, medicineNum 2.0 with unit "mg" shows "2.0mg".
        if(item != null){
            String weight = "";
            if(item.medicineNum != null) {
                weight += item.medicineNum;
            }
            if(item.medicineUnit != null) {
                weight += item.medicineUnit;
            }
            viewHolder.mMedicineTv.setText(weight);

            String time = "";
            if(item.medicineTokenTime != null) {
                time = item.medicineTokenTime;
            }
            viewHolder.mTimeTv.setText(time);
        }
        return convertView;
    }

    public void setOnClickListener(View.OnClickListener onClickListener){
        this.mOnClickListener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        // Clicks are dropped while no outer listener is set.
        if(mOnClickListener != null){
            mOnClickListener.onClick(view);
        }
    }

    public void addEmptyMedicineBean(float count, String unit){
        // A new entry is refused while the last entry is null or lacks a time, a unit or an
        // amount, so one entry must be complete before another is added.
        if(mMedicineListBeans == null){
            mMedicineListBeans = new ArrayList<MedicineBean>();
        }else if(mMedicineListBeans.size() > 0){
            MedicineBean item = mMedicineListBeans.get(mMedicineListBeans.size() - 1);
            if(item == null || TextUtils.isEmpty(item.medicineTokenTime) || TextUtils.isEmpty(item.medicineUnit) || item.medicineNum == null){
                Toast.makeText(mContext, "请完善上一个计划信息", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        MedicineBean medicineBean = new MedicineBean();
        medicineBean.medicineUnit = unit;
        medicineBean.medicineNum = count;

        int size = mMedicineListBeans.size();

        // Default times depend on the current size: the first entry gets 08:00, the second 18:00
        // and every later one 12:30.
        if(size == 0){
            medicineBean.medicineTokenTime = "08:00";
        }else if(size == 1){
            medicineBean.medicineTokenTime = "18:00";
        }else {
            medicineBean.medicineTokenTime = "12:30";
        }


        // from the third entry on, insert before the last one
        if (mMedicineListBeans.size() > 1) {
            medicineBean.planId = mMedicineListBeans.get(mMedicineListBeans.size() - 1).planId;
        }
        if (mMedicineListBeans.size() > 1)
            mMedicineListBeans.add(mMedicineListBeans.size() - 1, medicineBean);
        else
            mMedicineListBeans.add(medicineBean);
        notifyDataSetChanged();
    }

    public void deleteMedicineBean(int pos){
        // A negative or too-large position is ignored, with no refresh.
        if(mMedicineListBeans != null && mMedicineListBeans.size() > pos && pos >= 0){
            mMedicineListBeans.remove(pos);
            notifyDataSetChanged();
        }
    }

    public void setDrugTime(int position, String time){
        if(mMedicineListBeans != null && position >= 0 && position < mMedicineListBeans.size()){
            MedicineBean medicineBean = mMedicineListBeans.get(position);
            medicineBean.medicineTokenTime = time;
            this.notifyDataSetChanged();
        }
    }

    public void setDrugName(int position, String count){
        if(mMedicineListBeans != null && position >= 0 && position < mMedicineListBeans.size() && !TextUtils.isEmpty(count)){
            MedicineBean medicineBean = mMedicineListBeans.get(position);
            // A non-numeric string leaves medicineNum unchanged and only logs the exception, but
            // the list still refreshes.
            try {
                medicineBean.medicineNum = Float.valueOf(count);
            }catch (Exception e){
                e.printStackTrace();
            }
            this.notifyDataSetChanged();
        }
    }

    // count holds the amount and the unit joined by "_0x11_"
    public void setDrugName2(int position, String count){
        if(mMedicineListBeans != null && position >= 0 && position < mMedicineListBeans.size() && !TextUtils.isEmpty(count)){
            MedicineBean medicineBean = mMedicineListBeans.get(position);
            // For example, "1.5_0x11_mg" sets the unit to "mg" and the amount to 1.5. A string
            // without the separator keeps the old unit and parses the whole string as the amount.
            // The separator has no regex metacharacters, so split matches it literally.
            String[] split = count.split("_0x11_");
            if(split.length >= 2){
                medicineBean.medicineUnit = split[1];
            }
            try {
                // The unit is written before this parse, so it changes even when the amount fails
                // to parse.
                medicineBean.medicineNum = Float.valueOf(split[0]);
            }catch (Exception e){
                e.printStackTrace();
            }
            this.notifyDataSetChanged();
        }
    }

    class ViewHolder{
        public TextView mTimeTv;
        public TextView mMedicineTv;
        public ImageView mDeleteIv;
    }
}
