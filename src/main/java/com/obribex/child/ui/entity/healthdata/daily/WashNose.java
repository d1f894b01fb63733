/*
 * Nose-washing entry that users cannot edit and that has no storage key. Its status is worked out
 * from the target and completed counts when the row is bound, getValue supplies a not-done text
 * when nothing is stored, and isShow lets callers hide the row when no target is set.
 */
package com.obribex.child.ui.entity.healthdata.daily;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.HealthDataManagerAdapter;
import com.obribex.child.ui.component.health.daily.HealthLayout;
import com.obribex.child.ui.entity.healthdata.base.BaseHealthData;

public class WashNose extends BaseHealthData {
    public int     noseWashingTargetNum;//洗鼻目标数量
    public int     noseWashingCompleteNum;//完成洗鼻数量
    @Override
    public String getName() {
        return "洗鼻子";
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_wash_nose;
    }

    public boolean isShow(){
        // The row shows only for a positive target, so a zero or negative target hides it.
        return  noseWashingTargetNum>0;
    }

    @Override
    public String getValue() {
        String value = super.getValue();
        // An empty stored value reads as 未完成 (not done).
        return TextUtils.isEmpty(value)
                ? "未完成"
                : value;
    }

    @Override
    public void bindView(Context context, View v, BaseHealthData item, boolean isEditable, HealthDataManagerAdapter.ItemChangedListener listener) {
        HealthLayout layout = (HealthLayout) v;
        // With a zero target the layout is not bound, so the view keeps whatever it showed before.
        if(noseWashingTargetNum!=0){
            String  str="未完成";
            // With a target of 2, completing 2 or more gives 完成 (done), 1 gives 部分完成 (partial),
            // and 0 keeps 未完成 (not done).
            if(noseWashingCompleteNum>=noseWashingTargetNum){
                str="完成";
            }else if(noseWashingCompleteNum<noseWashingTargetNum&&noseWashingCompleteNum>0){
                str="部分完成";
            }
            // The status is written into the passed item, not into this object, before
            // HealthLayout renders it.
            item.setValue(str);
            layout.setData(item, isEditable);
        }
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_data, viewGroup,false);
    }
}
