package com.obribex.commons.entity;

/**
 * 康复方案中的一项任务调整；页面没有读取的字段
 */
public class TaskAdjustOption {
}
