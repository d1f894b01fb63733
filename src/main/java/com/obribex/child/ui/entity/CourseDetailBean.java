/*
 * Describes one course, covering its name, links, schedule, sign-up window, capacity and status,
 * with public fields plus a get/set pair for each. The only behaviour is toString, which renders
 * every field for logging.
 */
package com.obribex.child.ui.entity;

public class CourseDetailBean {

    public String address;
    /**
     * countdown is copied as given and nothing here decrements it or derives it from the time
     * fields.
     */
    public int countdown;
    public String courseId;
    public String courseIntroductionUrl;
    public String courseName;
    /**
     * All start and end times, for both the course and the sign-up window, are strings that this
     * class never parses, orders or checks against each other.
     */
    public String courseTimeFrom;
    public String courseTimeTo;
    public String courseUrl;
    /**
     * quota and remainAmount are separate ints with no link enforced here. The setters accept any
     * value, so remainAmount can exceed quota unless the caller prevents it.
     */
    public int quota;
    public int remainAmount;
    public String signUpTimeFrom;
    public String signUpTimeTo;
    /**
     * status is a bare int with no constants or mapping in this class, so its meaning depends on
     * the data source.
     */
    public int status;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseIntroductionUrl() {
        return courseIntroductionUrl;
    }

    public void setCourseIntroductionUrl(String courseIntroductionUrl) {
        this.courseIntroductionUrl = courseIntroductionUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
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

    public String getCourseUrl() {
        return courseUrl;
    }

    public void setCourseUrl(String courseUrl) {
        this.courseUrl = courseUrl;
    }

    public int getQuota() {
        return quota;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public int getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(int remainAmount) {
        this.remainAmount = remainAmount;
    }

    public String getSignUpTimeFrom() {
        return signUpTimeFrom;
    }

    public void setSignUpTimeFrom(String signUpTimeFrom) {
        this.signUpTimeFrom = signUpTimeFrom;
    }

    public String getSignUpTimeTo() {
        return signUpTimeTo;
    }

    public void setSignUpTimeTo(String signUpTimeTo) {
        this.signUpTimeTo = signUpTimeTo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and int fields are printed bare. A null
        // string prints as 'null', and a course named Art with quota 20 gives "courseName='Art'"
        // followed later by ", quota=20". A new field appears here only if it is added by hand.
        return "CourseDetailBean{" +
                "address='" + address + '\'' +
                ", countdown=" + countdown +
                ", courseId='" + courseId + '\'' +
                ", courseIntroductionUrl='" + courseIntroductionUrl + '\'' +
                ", courseName='" + courseName + '\'' +
                ", courseTimeFrom='" + courseTimeFrom + '\'' +
                ", courseTimeTo='" + courseTimeTo + '\'' +
                ", courseUrl='" + courseUrl + '\'' +
                ", quota=" + quota +
                ", remainAmount=" + remainAmount +
                ", signUpTimeFrom='" + signUpTimeFrom + '\'' +
                ", signUpTimeTo='" + signUpTimeTo + '\'' +
                ", status=" + status +
                '}';
    }
}
