/*
 * Wraps a list of CourseDetailBean records, offering field access and a toString.
 */
package com.obribex.child.ui.entity;

import java.util.ArrayList;

public class CourseListBean {

    public ArrayList<CourseDetailBean> courseList;

    public ArrayList<CourseDetailBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(ArrayList<CourseDetailBean> courseList) {
        this.courseList = courseList;
    }

    @Override
    public String toString() {
        // ArrayList.toString calls each element's toString, so the output nests every
        // CourseDetailBean text inside brackets. A null list prints as courseList=null.
        return "CourseListBean{" +
                "courseList=" + courseList +
                '}';
    }
}
