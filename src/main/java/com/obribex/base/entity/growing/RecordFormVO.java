package com.obribex.base.entity.growing;

/**
 * 体质记录表；现有页面没有发这个请求，没有读取的字段
 */
public class RecordFormVO {
}
