/*
 * Holds a list of course performance records, each with coach, course, time, evaluation, media,
 * real name and coach avatar fields. Getters never return null: missing strings come back as ""
 * and missing lists as a new empty ArrayList. The fields are public, so code that reads them
 * directly still sees null, and toString prints the raw fields.
 */
package com.obribex.child.ui.entity.imecan;

import com.obribex.commons.module.video.bean.MediaBean;

import java.util.ArrayList;

/**
 * Title: 课程表现列表
 */
public class CourseManifestationBean {

    /**
     * courseExpressionList : [{"coachId":"指导员id","coachName":"指导员姓名","courseName":"课程名称","courseTime":"上课时间",
     * "evaluation":"评语","mediaList":[{"mediaId":"多媒体id","mediaLength":"多媒体类型为音频时的媒体长度","mediaType":"媒体类型 1:图片
     * 2:音频 3:视频","originalUrl":"原图路径(media centerId)","reviewUrl":"2D 小图路径(URL)"}]}]
     */

    public ArrayList<CourseManifestation> courseExpressionList;

    /**
     * When the field is null, a new empty list is returned but not stored. Adding to that list
     * does not change the bean, and the next call returns another empty list.
     */
    public ArrayList<CourseManifestation> getCourseExpressionList() {
        return courseExpressionList == null ? new ArrayList<>() : courseExpressionList;
    }

    public void setCourseExpressionList(ArrayList<CourseManifestation> courseExpressionList) {
        this.courseExpressionList = courseExpressionList;
    }

    @Override
    public String toString() {
        return "CourseManifestationBean{" +
                "courseExpressionList=" + courseExpressionList +
                '}';
    }

    /**
     * A single course record. All its string getters turn null into "", so for a record with no
     * evaluation getEvaluation() returns "".
     */
    public static class CourseManifestation {
        /**
         * coachId : 指导员id
         * coachName : 指导员姓名
         * courseName : 课程名称
         * courseTime : 上课时间
         * evaluation : 评语
         * mediaList : [{"mediaId":"多媒体id","mediaLength":"多媒体类型为音频时的媒体长度","mediaType":"媒体类型 1:图片 2:音频 3:视频","originalUrl":"原图路径(media centerId)","reviewUrl":"2D 小图路径(URL)"}]
         * realName : 真实姓名
         * coachHeadUrl : 教练头像URL
         */

        public String coachId;
        public String coachName;
        public String courseName;
        public String courseTime;
        public String evaluation;
        /**
         * Items are MediaBean from the commons video module. Their fields are not read in this
         * class.
         */
        public ArrayList<MediaBean> mediaList;
        public String realName;
        public String coachHeadUrl;

        public String getCoachId() {
            return coachId == null ? "" : coachId;
        }

        public void setCoachId(String coachId) {
            this.coachId = coachId;
        }

        public String getCoachName() {
            return coachName == null ? "" : coachName;
        }

        public void setCoachName(String coachName) {
            this.coachName = coachName;
        }

        public String getCourseName() {
            return courseName == null ? "" : courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCourseTime() {
            return courseTime == null ? "" : courseTime;
        }

        public void setCourseTime(String courseTime) {
            this.courseTime = courseTime;
        }

        public String getEvaluation() {
            return evaluation == null ? "" : evaluation;
        }

        public void setEvaluation(String evaluation) {
            this.evaluation = evaluation;
        }

        /**
         * Same rule as the outer list: a null mediaList gives a fresh empty list that is not kept,
         * so call setMediaList to attach items.
         */
        public ArrayList<MediaBean> getMediaList() {
            return mediaList == null ? new ArrayList<>() : mediaList;
        }

        public void setMediaList(ArrayList<MediaBean> mediaList) {
            this.mediaList = mediaList;
        }

        public String getRealName() {
            return realName == null ? "" : realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getCoachHeadUrl() {
            return coachHeadUrl == null ? "" : coachHeadUrl;
        }

        public void setCoachHeadUrl(String coachHeadUrl) {
            this.coachHeadUrl = coachHeadUrl;
        }

        @Override
        public String toString() {
            // Reads the fields directly, so a missing value shows as null here even though its
            // getter returns "".
            return "CourseManifestation{" +
                    "coachId='" + coachId + '\'' +
                    ", coachName='" + coachName + '\'' +
                    ", courseName='" + courseName + '\'' +
                    ", courseTime='" + courseTime + '\'' +
                    ", evaluation='" + evaluation + '\'' +
                    ", mediaList=" + mediaList +
                    ", realName='" + realName + '\'' +
                    ", coachHeadUrl='" + coachHeadUrl + '\'' +
                    '}';
        }

    }
}
