package com.obribex.commons.entity;

/**
 * 退出朋友圈群；现有页面没有发这个请求，没有写入的字段
 */
public class QuitFriendsCircleCommand {
}
