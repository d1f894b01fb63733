package com.obribex.commons.entity.response;

import java.io.Serializable;

/**
 * The reward of today's sign-in (Serializable: it goes into intents).
 */
public class SignResponseBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean done;
    // 1：签到有奖
    public Integer rewardType;
    public Integer ybCoin;
    public Integer ybExp;
    public Integer ybCoinRandom;
    public Integer ybExpRandom;
}
