package com.obribex.base.entity.growing;

/**
 * 首页的成长信息；现有页面没有发这个请求，没有读取的字段
 */
public class UserGrowthHomeVO {
}
