/*
 * One emergency medicine or measure: its name, total uses in the period and its daily use counts.
 */
package com.obribex.commons.entity;

import java.util.List;

/**
 * 一种急救用药（或急救措施）在周期内每天的使用次数
 */
public class AsthmaTendencyEmergencyDTO {
    public String name;
    public int totalTimes;
    public List<EmergencyBackupTimesVO> emergencyBackupTimesList;
}
