/*
 * Carries one course sign-up detail id, exposed both as a public field and through a getter and
 * setter.
 */
package com.obribex.child.ui.entity;

public class CancelCourseCommand {
    public String courseSignUpDetailId;

    public String getCourseSignUpDetailId() {
        return courseSignUpDetailId;
    }

    public void setCourseSignUpDetailId(String courseSignUpDetailId) {
        this.courseSignUpDetailId = courseSignUpDetailId;
    }
}
