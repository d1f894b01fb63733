package com.obribex.child.ui.entity;

/**
 * 服务器返回的应答（各种应答由它派生）；调用的地方没有读取的字段
 */
public class EBResponse {
}
