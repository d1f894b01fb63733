package com.obribex.base.entity.growing;

/**
 * 新建一条成长记录；现有页面没有发这个请求，没有写入的字段
 */
public class CommandCreateUserGrowthItem {
}
