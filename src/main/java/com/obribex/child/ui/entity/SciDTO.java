package com.obribex.child.ui.entity;

/**
 * 科普内容；现有页面没有读取的字段
 */
public class SciDTO {
}
