/*
 * Chat card recommending a service from a doctor or team, with its icon and its current and
 * original prices as text.
 */
package com.obribex.commons.entity;

/**
 * 推荐服务卡片消息
 */
public class PromotionServiceMsgBody extends MsgBodyExt {
    public String doctorId;
    public String doctorTeamId;
    public int serviceClass;
    public String serviceName;
    public String serviceIconUrl;
    public String servicePrice;
    public String serviceOriginalPrice;
}
