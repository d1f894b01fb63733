package com.obribex.child.ui.entity;

/**
 * 加号订单的摘要中的一个用户；页面没有读取的字段
 */
public class ArrangeJobPlusUserModle {
}
