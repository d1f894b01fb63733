package com.obribex.base.entity.growing;

/**
 * 新建成长记录的结果；现有页面没有发这个请求，没有读取的字段
 */
public class CreateUserGrowthItemVO {
}
