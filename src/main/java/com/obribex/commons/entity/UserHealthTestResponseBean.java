package com.obribex.commons.entity;

/**
 * 提交自测结果后得到的奖励
 */
public class UserHealthTestResponseBean {
    /**
     * 金币
     */
    public int coin;
    /**
     * 经验值
     */
    public int exp;
}
