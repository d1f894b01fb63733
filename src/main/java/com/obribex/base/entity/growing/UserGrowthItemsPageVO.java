package com.obribex.base.entity.growing;

/**
 * 成长记录的一页；现有页面没有发这个请求，没有读取的字段
 */
public class UserGrowthItemsPageVO {
}
