/*
 * Carries the three task groups as separate typed lists, one per header group, so each group's
 * rows keep their own subclass and header id.
 */
package com.obribex.mass.ui.entity.task;

import java.util.List;

/**
 * Each list stays null until its setter runs; setters store the given list and getters return that
 * same reference, so changes made through it show up here.
 */
public class TaskVO {
    List<DailyTaskVO> dailyTaskVOList;
    List<BeginnerMissionVO> beginnerMissionVOList;
    List<RecoveryPlanTaskVO> recoveryPlanTaskVOList;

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
