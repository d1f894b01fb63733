package com.obribex.commons.entity;

/**
 * 服务器的当前日期
 */
public class ServiceSystemDateBean {
    /**
     * yyyy-MM-dd
     */
    public String date;
}
