package com.obribex.commons.entity;

/**
 * 门诊信息（扫码进入门诊时读取）；现有页面没有发这个请求，没有读取的字段
 */
public class OutpatientInfo {
}
