/*
 * Request body for signing up for a course. It carries the course id plus the name, age and mobile
 * number entered for the sign-up. Every field, age included, is kept as a string, so no number
 * parsing happens here.
 */
package com.obribex.child.ui.entity;

/**
 * 报名课程
 */
public class CourseSignUpCommand {
    private String courseId;
    private String userAge;
    private String userName;
    private String userMobile;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
}
