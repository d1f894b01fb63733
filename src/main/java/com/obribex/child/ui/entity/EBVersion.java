package com.obribex.child.ui.entity;

/**
 * 版本更新信息；页面没有读取的字段
 */
public class EBVersion {
}
