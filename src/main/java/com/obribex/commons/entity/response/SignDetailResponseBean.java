/*
 * Boxed fields, each null when unset: whether signing is done, accumulationDays, the
 * signAccumulation YbCoin and YbExp totals, and this month's signed details.
 */
package com.obribex.commons.entity.response;

import com.obribex.commons.entity.CurrentMonthSignedDetailsVOsBean;

import java.util.List;

/**
 * This month's sign-ins and what they have brought.
 */
public class SignDetailResponseBean {

    public Boolean done;
    public Integer accumulationDays;
    public Integer signAccumulationYbCoin;
    public Integer signAccumulationYbExp;
    public List<CurrentMonthSignedDetailsVOsBean> currentMonthSignedDetailsVOs;
}
