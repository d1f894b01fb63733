/*
 * Groups the three kinds of task rows into separate lists, one per header group, plus a status
 * value.
 */
package com.obribex.child.ui.entity.task;

import java.util.List;

public class TaskVO {

    /**
     * Each list stays null until its setter is called, and the setters keep the caller's list
     * object itself.
     */
    List<RecoveryPlanTaskVO> recoveryPlanTaskVOList;
    List<DailyTaskVO> dailyTaskVOList;
    List<BeginnerMissionVO> beginnerMissionVOList;

    /**
     * Public and boxed, so it is null when never assigned.
     */
    public Integer taskStatus;

    public List<RecoveryPlanTaskVO> getRecoveryPlanTaskVOList() {
        return recoveryPlanTaskVOList;
    }

    public void setRecoveryPlanTaskVOList(List<RecoveryPlanTaskVO> recoveryPlanTaskVOList) {
        this.recoveryPlanTaskVOList = recoveryPlanTaskVOList;
    }

    public List<DailyTaskVO> getDailyTaskVOList() {
        return dailyTaskVOList;
    }

    public void setDailyTaskVOList(List<DailyTaskVO> dailyTaskVOList) {
        this.dailyTaskVOList = dailyTaskVOList;
    }

    public List<BeginnerMissionVO> getBeginnerMissionVOList() {
        return beginnerMissionVOList;
    }

    public void setBeginnerMissionVOList(List<BeginnerMissionVO> beginnerMissionVOList) {
        this.beginnerMissionVOList = beginnerMissionVOList;
    }
}
