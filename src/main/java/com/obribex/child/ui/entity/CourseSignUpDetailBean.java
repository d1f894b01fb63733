/*
 * One course the user has signed up for. The id, course id and status are public fields, while the
 * course details and countdown sit behind getters and setters. toString prints only the two ids,
 * the status and the course name.
 */
package com.obribex.child.ui.entity;

/**
 * 我报名的一门课程
 */
public class CourseSignUpDetailBean {
    public String courseSignUpDetaiId;
    public String courseId;
    /**
     * 1 已报名（可取消） 0 已取消
     */
    public int status;
    private String courseName;
    private String courseUrl;
    private String courseIntroductionUrl;
    private String address;
    /**
     * The start and end times are kept as strings as received, and nothing in this class parses or
     * compares them.
     */
    private String courseTimeFrom;
    private String courseTimeTo;
    /**
     * 距开课的时间，为 0 时活动已结束
     */
    private long countdown;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public void setCourseUrl(String courseUrl) {
        this.courseUrl = courseUrl;
    }

    public String getCourseIntroductionUrl() {
        return courseIntroductionUrl;
    }

    public void setCourseIntroductionUrl(String courseIntroductionUrl) {
        this.courseIntroductionUrl = courseIntroductionUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCourseTimeFrom() {
        return courseTimeFrom;
    }

    public void setCourseTimeFrom(String courseTimeFrom) {
        this.courseTimeFrom = courseTimeFrom;
    }

    public String getCourseTimeTo() {
        return courseTimeTo;
    }

    public void setCourseTimeTo(String courseTimeTo) {
        this.courseTimeTo = courseTimeTo;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    @Override
    public String toString() {
        // The URLs, address, times and countdown are left out of this text, and status is printed
        // as its raw number.
        return "CourseSignUpDetailBean{" +
                "courseSignUpDetaiId='" + courseSignUpDetaiId + '\'' +
                ", courseId='" + courseId + '\'' +
                ", status=" + status +
                ", courseName='" + courseName + '\'' +
                '}';
    }
}
