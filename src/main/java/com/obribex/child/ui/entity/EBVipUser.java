package com.obribex.child.ui.entity;

/**
 * 问诊中的用户；页面没有读取的字段
 */
public class EBVipUser {
}
