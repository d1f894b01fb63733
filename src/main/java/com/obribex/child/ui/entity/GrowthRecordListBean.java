/*
 * Serializable list view of growth records for one person: birth date, head url, name and sex sit
 * beside an ArrayList of GrowthRecord summaries. Accessors store and return values unchanged,
 * except GrowthRecord.getRank, which turns null into an empty string. Both toString methods print
 * every field from the raw values, so the list appears as [GrowthRecord{...}, ...].
 */
package com.obribex.child.ui.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID, so the JVM computes one from the class shape and any field change breaks
 * reading older serialized copies.
 */
public class GrowthRecordListBean implements Serializable {

    public String birthDate;
    /**
     * Null until set, and GrowthRecord must stay Serializable for this list to be written out.
     */
    public ArrayList<GrowthRecord> growthRecordCategorySimpleList;
    public String headUrl;
    public String realName;
    public String sex;

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    /**
     * Hands out the live list, so callers that sort or filter it in place change this bean too.
     */
    public ArrayList<GrowthRecord> getGrowthRecordCategorySimpleList() {
        return growthRecordCategorySimpleList;
    }

    public void setGrowthRecordCategorySimpleList(ArrayList<GrowthRecord> growthRecordCategorySimpleList) {
        this.growthRecordCategorySimpleList = growthRecordCategorySimpleList;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Prints the raw fields, so a null name shows as "null"; the list is expanded by calling each
     * GrowthRecord.toString.
     */
    @Override public String toString() {
        return "GrowthRecordListBean{" +
            "birthDate='" + birthDate + '\'' +
            ", growthRecordCategorySimpleList=" + growthRecordCategorySimpleList +
            ", headUrl='" + headUrl + '\'' +
            ", realName='" + realName + '\'' +
            ", sex='" + sex + '\'' +
            '}';
    }

    /**
     * Static nested summary of one record, Serializable so the enclosing list can be written out;
     * it has no constructor of its own, so every number starts at 0 and every string at null.
     */
    public static class GrowthRecord implements Serializable {

        public String frontalViewRecordPicUrl;
        public String growthRecordCategoryId;
        public int    growthRecordCategoryType;
        public String lateralViewRecordPicUrl;
        public String recordTime;
        public String rank;
        /**
         * A float here, where GrowthRecordDetailBean keeps totalScore as a string; an unset score
         * reads 0.0, the same as a real score of zero.
         */
        public float totalScore;
        public int                    physiqueNoTestNum;
        public int postureNoTestNum;
        public int grade;
        public float   age;

        public String getFrontalViewRecordPicUrl() {
            return frontalViewRecordPicUrl;
        }

        public void setFrontalViewRecordPicUrl(String frontalViewRecordPicUrl) {
            this.frontalViewRecordPicUrl = frontalViewRecordPicUrl;
        }

        public String getGrowthRecordCategoryId() {
            return growthRecordCategoryId;
        }

        public void setGrowthRecordCategoryId(String growthRecordCategoryId) {
            this.growthRecordCategoryId = growthRecordCategoryId;
        }

        public int getGrowthRecordCategoryType() {
            return growthRecordCategoryType;
        }

        public void setGrowthRecordCategoryType(int growthRecordCategoryType) {
            this.growthRecordCategoryType = growthRecordCategoryType;
        }

        public String getLateralViewRecordPicUrl() {
            return lateralViewRecordPicUrl;
        }

        public void setLateralViewRecordPicUrl(String lateralViewRecordPicUrl) {
            this.lateralViewRecordPicUrl = lateralViewRecordPicUrl;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        /**
         * The only getter in this file that maps null to "": with rank null it returns "", while
         * toString, which reads the field, still prints rank='null'.
         */
        public String getRank() {
            return rank == null ? "" : rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public float getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(float totalScore) {
            this.totalScore = totalScore;
        }

        public int getPhysiqueNoTestNum() {
            return physiqueNoTestNum;
        }

        public void setPhysiqueNoTestNum(int physiqueNoTestNum) {
            this.physiqueNoTestNum = physiqueNoTestNum;
        }

        public int getPostureNoTestNum() {
            return postureNoTestNum;
        }

        public void setPostureNoTestNum(int postureNoTestNum) {
            this.postureNoTestNum = postureNoTestNum;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public float getAge() {
            return age;
        }

        public void setAge(float age) {
            this.age = age;
        }

        @Override public String toString() {
            return "GrowthRecord{" +
                "frontalViewRecordPicUrl='" + frontalViewRecordPicUrl + '\'' +
                ", growthRecordCategoryId='" + growthRecordCategoryId + '\'' +
                ", growthRecordCategoryType=" + growthRecordCategoryType +
                ", lateralViewRecordPicUrl='" + lateralViewRecordPicUrl + '\'' +
                ", recordTime='" + recordTime + '\'' +
                ", rank='" + rank + '\'' +
                ", totalScore=" + totalScore +
                ", physiqueNoTestNum=" + physiqueNoTestNum +
                ", postureNoTestNum=" + postureNoTestNum +
                ", grade=" + grade +
                ", age=" + age +
                '}';
        }
    }

}
