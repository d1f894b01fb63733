/*
 * Shows breath-exercise progress for one day by comparing a completed count with a target count.
 * bindView turns the two counts into one of three status labels and stores it as the data's value
 * before handing the data to HealthLayout. isShow lets a caller hide the row when no positive
 * target is set.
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

public class BreathExercise extends BaseHealthData {

    public int breathExerciseTargetNum;//呼吸锻炼目标次数
    public int breathExerciseCompleteNum;//呼吸锻炼实际完成次数

    @Override
    public String getName() {
        return "呼吸锻炼";
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_breath_exercise;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_health_data, parent, false);
    }

    @Override
    public void bindView(Context context, View view, BaseHealthData data, boolean isToday, HealthDataManagerAdapter.ItemChangedListener changedListener) {
        HealthLayout layout = (HealthLayout) view;
        // With a target of 0, bindView never calls setData, so the view keeps whatever content it
        // already had.
        if (breathExerciseTargetNum != 0) {
            String valueDesc = "未完成";
            // With target 3, a count of 3 or more, such as 4, gives "完成" and 1 or 2 gives "部分完成".
            // A count of 0 stays "未完成".
            if (breathExerciseCompleteNum >= breathExerciseTargetNum) {
                valueDesc = "完成";
            } else if (breathExerciseCompleteNum < breathExerciseTargetNum && breathExerciseCompleteNum > 0) {
                valueDesc = "部分完成";
            }
            // The label is written into the data argument before setData, so the layout reads the
            // computed text rather than a raw count.
            data.setValue(valueDesc);
            layout.setData(data, isToday);
        }
    }

    public boolean isShow() {
        // Only a positive target shows the row; a target of 0 or below returns false.
        return breathExerciseTargetNum > 0;
    }
}
