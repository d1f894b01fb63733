package com.obribex.commons.entity;

/**
 * All fields are boxed, so any missing value stays null; check for null before unboxing.
 */
public class CurrentMonthSignedDetailsVOsBean {

    /**
     * ybExp : 10
     * ybExpRandom : 10
     * done : false
     * rewardType : 3  （1签到2连续签到3伊宝币4盈币5未上榜6宜宝币+盈币）
     * ybCoin : 5
     * ybCoinRandom : 5
     * accumulationDays : 3
     */

    public Integer ybExp;
    public Integer ybExpRandom;
    public Boolean done;
    public Integer rewardType;
    public Integer ybCoin; // 表示伊宝币或盈币
    public Integer ybCoinRandom;
    public Integer accumulationDays;


}
