package com.obribex.base.entity.growing;

/**
 * 可选的慢病；现有页面没有发这个请求，没有读取的字段
 */
public class ChronicDiseaseList {
}
