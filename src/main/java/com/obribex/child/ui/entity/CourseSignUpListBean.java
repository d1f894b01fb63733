/*
 * Wraps a list of CourseSignUpDetailBean records with public field access, accessors and a
 * toString.
 */
package com.obribex.child.ui.entity;

import java.util.ArrayList;

public class CourseSignUpListBean {

    public ArrayList<CourseSignUpDetailBean> courseSignUpDetailList;

    public ArrayList<CourseSignUpDetailBean> getCourseSignUpDetailList() {
        return courseSignUpDetailList;
    }

    public void setCourseSignUpDetailList(ArrayList<CourseSignUpDetailBean> courseSignUpDetailList) {
        this.courseSignUpDetailList = courseSignUpDetailList;
    }

    @Override
    public String toString() {
        // The element text comes from each CourseSignUpDetailBean's own toString, placed inside
        // ArrayList brackets. A null list prints as "courseSignUpDetailList=null".
        return "CourseSignUpListBean{" +
                "courseSignUpDetailList=" + courseSignUpDetailList +
                '}';
    }
}
