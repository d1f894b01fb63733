/*
 * Wraps a list of CourseDetailBean sign-ups as a public field with accessors.
 */
package com.obribex.child.ui.entity;

import java.util.ArrayList;

public class SignUpCourseListBean {

    public ArrayList<CourseDetailBean> courseSignUpDetailList;

    public ArrayList<CourseDetailBean> getCourseSignUpDetailList() {
        return courseSignUpDetailList;
    }

    public void setCourseSignUpDetailList(ArrayList<CourseDetailBean> courseSignUpDetailList) {
        this.courseSignUpDetailList = courseSignUpDetailList;
    }

    /**
     * The concatenation calls the list's toString, which prints each element's toString; a null
     * list prints as "null".
     */
    @Override
    public String toString() {
        return "SignUpCourseListBean{" +
                "courseSignUpDetailList=" + courseSignUpDetailList +
                '}';
    }
}
