/*
 * Public-field holder for plan ids, a long serverTime, two counts and a list of
 * UserHomeVO.RecoveryTaskVO; it has no methods.
 */
package com.obribex.child.ui.entity;

import java.util.ArrayList;

public class HomeTaskModle {
    public String planId;
    public String recoveryPlanStreamFormId;
    public long serverTime;
    public int planNum;
    public int finishPlanNum;
    public ArrayList<UserHomeVO.RecoveryTaskVO> recoveryTaskList;
}
