package com.obribex.commons.entity;

/**
 * 快捷回复列表；现有页面没有发这个请求，没有读取的字段
 */
public class ShortcutReplyListVO {
}
