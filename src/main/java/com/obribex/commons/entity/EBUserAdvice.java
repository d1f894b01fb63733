package com.obribex.commons.entity;

/**
 * 已读的一条留言（更新消息的已读状态）；调用的地方没有读写的字段
 */
public class EBUserAdvice {
}
