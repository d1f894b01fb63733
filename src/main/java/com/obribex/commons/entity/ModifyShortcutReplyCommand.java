package com.obribex.commons.entity;

/**
 * 修改、删除快捷回复；现有页面没有发这个请求，没有写入的字段
 */
public class ModifyShortcutReplyCommand {
}
