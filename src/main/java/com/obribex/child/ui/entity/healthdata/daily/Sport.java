/*
 * Exercise entry that users cannot edit and that has no storage key. Its displayed status is
 * worked out from the target and completed counts each time the row is bound, and isShow lets
 * callers hide the row when no target is set.
 */
package com.obribex.child.ui.entity.healthdata.daily;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.HealthDataManagerAdapter;
import com.obribex.child.ui.component.health.daily.HealthLayout;
import com.obribex.child.ui.entity.healthdata.base.BaseHealthData;

public class Sport extends BaseHealthData {
    public int     excerciseTargetNum;//运动目标数量
    public int     excerciseCompleteNum;//完成运动数量
    @Override
    public String getName() {
        return "运动";
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public String getKey() {
        return null;
    }


    /**
     * The row shows only for a positive target, so a zero or negative target hides it.
     */
    public boolean isShow(){
        return  excerciseTargetNum>0;
    }



    /**
     * 根据运动目标数量和完成数量设置显示的完成状态
     */
    @Override
    public void bindView(Context context, View v, BaseHealthData item, boolean isEditable, HealthDataManagerAdapter.ItemChangedListener listener) {
        HealthLayout layout = (HealthLayout) v;
        // With a zero target the layout is not bound at all.
        if(excerciseTargetNum!=0){
            String  str="未完成";
            // With a target of 3, completing 3 or more gives 完成 (done), 1 or 2 gives 部分完成
            // (partial), and 0 keeps 未完成 (not done).
            if(excerciseCompleteNum>=excerciseTargetNum){
                str="完成";
            }else if(excerciseCompleteNum<excerciseTargetNum&&excerciseCompleteNum>0){
                str="部分完成";
            }
            // The status overwrites the value of the item that was passed in, which HealthLayout
            // then renders.
            item.setValue(str);
            layout.setData(item, isEditable);
        }
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_sport;
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_data,viewGroup,false);
    }
}
