package com.obribex.commons.entity.response;

/**
 * The assessment of a PEF measurement just saved.
 */
public class RAPefResultResponseBean {

    public String pefId;
    // 完全控制 / 部分控制 / 未控制
    public String level;
    public double pefDailyVariationRate;
}
