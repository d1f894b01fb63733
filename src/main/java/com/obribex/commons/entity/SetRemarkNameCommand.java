package com.obribex.commons.entity;

/**
 * 设置备注名；现有页面没有发这个请求，没有写入的字段
 */
public class SetRemarkNameCommand {
}
