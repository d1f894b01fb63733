package com.obribex.commons.entity;

/**
 * 朋友圈群禁言；现有页面没有发这个请求，没有写入的字段
 */
public class ShutupFriendsCircleCommand {
}
