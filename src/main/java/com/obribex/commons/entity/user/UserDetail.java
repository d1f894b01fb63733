package com.obribex.commons.entity.user;

/**
 * 用户详情；现有页面没有发这个请求，没有读取的字段
 */
public class UserDetail {
}
