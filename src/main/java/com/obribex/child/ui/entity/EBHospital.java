package com.obribex.child.ui.entity;

/**
 * 省份下的一家医院；页面没有读取的字段
 */
public class EBHospital {
}
