/*
 * Reward counts returned after a share, with the day's share count, all as plain ints.
 */
package com.obribex.commons.entity;

/**
 * 分享后的奖励
 */
public class UserShareModel {
    /**
     * 今天已分享的次数
     */
    public int shareTimes;
    /**
     * 得到的金币、经验值
     */
    public int ybCoin;
    public int ybExp;
}
