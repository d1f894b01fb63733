package com.obribex.child.ui.entity;

/**
 * 绑定银行卡的结果；页面只关心请求是否成功，没有读取的字段
 */
public class EBBankRequest {
}
