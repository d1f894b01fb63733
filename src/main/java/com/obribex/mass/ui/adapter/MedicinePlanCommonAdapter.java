/*
 * Backs an AdapterView list of dose plans, one MedicineBean per row, each showing the intake time
 * and the amount with its unit. Clicks on the time, amount and delete views are not handled here:
 * each view carries its position as a tag, and the click is passed to a listener set from outside.
 * Changes come back through addPlan, removePlan, setMedicineTime and setMedicineDose, and each of
 * these changes the list and then refreshes the views.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obribex.commons.entity.MedicineBean;
import com.obribex.commons.tools.DateUtil;
import com.obribex.mass.R;
import com.obribex.commons.protocol.MedicineUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MedicinePlanCommonAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Set either by the first constructor or from the parent on the first getView call.
     */
    private Context context;
    /**
     * Can stay null until setMedicineList or addPlan runs; getCount reports 0 while it is null.
     */
    private List<MedicineBean> medicineList;
    private View.OnClickListener clickListener;

    @Override
    public Object getItem(int position){
        return getMedicine(position);
    }

    public MedicinePlanCommonAdapter(Context context) {
        this.context = context;
    }

    public MedicinePlanCommonAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Keeps the caller's list itself, so later edits here change that list. No refresh is
     * triggered.
     */
    public void setMedicineList(List<MedicineBean> medicineList){
        this.medicineList = medicineList;
    }

    public List<MedicineBean> getMedicineList(){
        return medicineList;
    }

    @Override
    public int getCount() {
        return medicineList == null ? 0 : medicineList.size();
    }

    public MedicineBean getMedicine(int position){
        return medicineList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are looked up once when a row is inflated and then reused through the row's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            if (context == null) {
                context = parent.getContext();
            }
            convertView = LayoutInflater.from(context).inflate(R.layout.item_drug_plan_add_layout, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.time_tv);
            holder.countView = (TextView) convertView.findViewById(R.id.count_tv);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.delete_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MedicineBean medicineBean = getMedicine(position);
        // Listeners and position tags are set on every call because a recycled row may now show a
        // different position.
        holder.deleteView.setOnClickListener(this);
        holder.timeView.setOnClickListener(this);
        holder.countView.setOnClickListener(this);
        holder.deleteView.setTag(position);
        holder.timeView.setTag(position);
        holder.countView.setTag(position);
        if(medicineBean != null){
            // The amount is the number followed by the unit with no space: 1.5f and "mg" give
            // "1.5mg". A missing part is left out.
            String count = "";
            if(medicineBean.medicineNum != null){
                count += medicineBean.medicineNum;
            }
            if(medicineBean.medicineUnit != null){
                count += medicineBean.medicineUnit;
            }
            holder.countView.setText(count);
            String time = "";
            if(medicineBean.medicineTokenTime != null){
                time = medicineBean.medicineTokenTime;
            }
            holder.timeView.setText(time);
        }
        return convertView;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    public void addPlan(){
        // The last plan must have a time, a unit and a number before another can be added.
        // Otherwise a toast is shown and nothing changes.
        if(medicineList == null){
            medicineList = new ArrayList<>();
        }else if(medicineList.size() > 0){
            MedicineBean preMedicine = medicineList.get(medicineList.size() - 1);
            if(preMedicine == null || TextUtils.isEmpty(preMedicine.medicineTokenTime) || TextUtils.isEmpty(preMedicine.medicineUnit) || preMedicine.medicineNum == null){
                Toast.makeText(context,"请完善上一个计划信息",Toast.LENGTH_SHORT).show();
                return;
            }
        }
        MedicineBean medicineBean = new MedicineBean();
        // Defaults are the current time as HH:mm plus the first entries of the shared number and
        // unit lists. If reading them throws, the exception is printed and the bean is still added
        // with whatever fields were already set.
        try {
            medicineBean.medicineTokenTime = DateUtil.dateToString(Calendar.getInstance().getTime(), "HH:mm");
            medicineBean.medicineNum = Float.valueOf((String) MedicineUtil.getMedicineNums().get(0));
            medicineBean.medicineUnit = (String) MedicineUtil.getMedicineUnits().get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        medicineList.add(medicineBean);
        if(medicineList.size()>1){
            // the new plan takes over the plan id of the one before it
            MedicineBean previous = medicineList.get(medicineList.size()-2);
            if(previous != null){
                medicineBean.planId = previous.planId;
            }
        }
        notifyDataSetChanged();
    }

    public void removePlan(int position){
        // Positions outside the list are ignored.
        if(medicineList == null || medicineList.size() <= position || position < 0){
            return;
        }
        medicineList.remove(position);
        notifyDataSetChanged();
    }

    public void setMedicineTime(int position, String time){
        // Out-of-range positions are ignored and nothing is refreshed.
        if(medicineList == null  || position < 0 || position >= medicineList.size()){
            return;
        }
        MedicineBean medicineBean = medicineList.get(position);
        medicineBean.medicineTokenTime = time;
        notifyDataSetChanged();
    }


    public void setMedicineDose(int position, String doseTime){
        if(medicineList == null  || position < 0 || position >= medicineList.size() || TextUtils.isEmpty(doseTime)){
            return;
        }
        MedicineBean medicineBean = medicineList.get(position);
        // format: "<number>_0x11_<unit>"
        String[] doseArray = doseTime.split("_0x11_");
        // With no separator only the number is set: "2.5" keeps the old unit and sets 2.5, while
        // "2_0x11_mg" sets 2.0 and "mg".
        if(doseArray.length >= 2){
            medicineBean.medicineUnit = doseArray[1];
        }
        // If the number does not parse, the old one stays and the list is still refreshed.
        try {
            medicineBean.medicineNum = Float.valueOf(doseArray[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the three views found once per inflated row.
     */
    class ViewHolder {
        public TextView timeView;
        public TextView countView;
        public ImageView deleteView;
    }
}
