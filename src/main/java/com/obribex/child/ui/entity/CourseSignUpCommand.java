package com.obribex.child.ui.entity;

/**
 * 报名课程
 */
public class CourseSignUpCommand {
    private String courseId;
    private String userAge;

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
}
