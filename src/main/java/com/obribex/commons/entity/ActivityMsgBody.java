/*
 * Chat message body for a course activity card: course name, icon, time range and introduction
 * link.
 */
package com.obribex.commons.entity;

/**
 * 课程活动消息
 */
public class ActivityMsgBody extends MsgBodyExt {
    public String id;
    public String courseName;
    public String courseIconUrl;
    public String courseTimeFrom;
    public String courseTimeTo;
    public String courseIntroductionUrl;
}
