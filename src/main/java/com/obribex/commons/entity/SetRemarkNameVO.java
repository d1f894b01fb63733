package com.obribex.commons.entity;

/**
 * 设置备注名的结果；现有页面没有发这个请求，没有读取的字段
 */
public class SetRemarkNameVO {
}
