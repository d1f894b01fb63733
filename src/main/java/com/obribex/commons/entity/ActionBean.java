/*
 * Carries one user action reported for statistics: its type, start and end milliseconds, count and
 * page.
 */
package com.obribex.commons.entity;

/**
 * 上报的一次用户操作（统计）
 */
public class ActionBean {
    /**
     * 操作的类型
     */
    public String c;
    /**
     * 开始、结束时间（毫秒）
     */
    public long st;
    public long et;
    /**
     * 次数
     */
    public int t;
    /**
     * 所在页面
     */
    public String p;
}
