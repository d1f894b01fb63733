/*
 * Holds one period's asthma trend for charting: its date range, the neighbouring period ends used
 * for paging, the control assessment, the PEF reference lines and per-medicine emergency use
 * counts.
 */
package com.obribex.commons.entity;

import com.obribex.commons.PefDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个周期内的哮喘趋势：PEF 走势、急救用药次数和控制评估
 */
public class AsthmaTendencyDTO {
    /**
     * 本周期起止日期 yyyy-MM-dd
     */
    public String startDay;
    public String endDay;
    /**
     * 上一个、下一个周期的结束日期，没有时为空
     */
    public String prePeriodEndDay;
    public String nextPeriodEndDay;
    /**
     * 控制评估
     */
    public String assessmentControlInfo;
    /**
     * PEF 的 80% 和 60% 线
     */
    public float upPEF;
    public float downPEF;
    /**
     * Points of the PEF trend line for this period.
     */
    public List<PefDTO> pefTendencyDetailList;
    public ArrayList<AsthmaTendencyEmergencyDTO> emergencyBackupTendencyDetailList;
}
