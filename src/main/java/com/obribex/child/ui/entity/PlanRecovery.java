package com.obribex.child.ui.entity;

/**
 * 医生的一个康复计划（列表的一行）；列表只按行数显示，没有读取的字段
 */
public class PlanRecovery {
}
