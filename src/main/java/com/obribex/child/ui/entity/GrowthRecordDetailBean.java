/*
 * Serializable snapshot of one growth record: person details, record metadata, front and side
 * picture urls, scores and a list of GrowthRecordItem rows. Every field is public and also has a
 * getter and setter; the getters for totalScore, headUrl, nextGrowthRecordCategoryId and
 * preGrowthRecordCategoryId turn null into an empty string, while the rest return fields as
 * stored. toString joins the fields for logging and walks the item list through each item's own
 * toString.
 */
package com.obribex.child.ui.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing a
 * field changes it and makes earlier serialized copies fail to load with InvalidClassException.
 */
public class GrowthRecordDetailBean implements Serializable {

    /**
     * Public fields and accessors share the same storage, so a direct read such as bean.totalScore
     * can still yield null where getTotalScore() yields an empty string.
     */
    public float age;
    public String birthDate;
    public String coach;
    public String frontalViewRecordPicUrl;
    public int grade;
    public String growthRecordCategoryId;
    public int growthRecordCategoryType;
    /**
     * Stored and returned by reference, null until set; ArrayList is Serializable, and with
     * Serializable items the whole tree can be written out.
     */
    public ArrayList<GrowthRecordItem> growthRecordItemList;
    public String lateralViewRecordPicUrl;
    public String rank;
    public String realName;
    public String recordTime;
    public String sex;
    /**
     * Kept as a string here, while GrowthRecordListBean.GrowthRecord holds totalScore as a float.
     */
    public String totalScore;
    public String headUrl;//      头像
    public int greaterPercentage;
    public String    nextGrowthRecordCategoryId;//   string
    public String    preGrowthRecordCategoryId;//      string
    /**
     * physiqueNoTestNum, postureNoTestNum, standard and greaterPercentage default to 0 and are the
     * only fields toString leaves out.
     */
    public int       physiqueNoTestNum;
    public int       postureNoTestNum;
    public int       standard;
    public float getAge() {
        return age;
    }

    public void setAge(float age) {
        this.age = age;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getCoach() {
        return coach;
    }

    public void setCoach(String coach) {
        this.coach = coach;
    }

    public String getFrontalViewRecordPicUrl() {
        return frontalViewRecordPicUrl;
    }

    public void setFrontalViewRecordPicUrl(String frontalViewRecordPicUrl) {
        this.frontalViewRecordPicUrl = frontalViewRecordPicUrl;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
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

    /**
     * Returns the live list, so adding to it changes this bean's contents; null if nothing was
     * set.
     */
    public ArrayList<GrowthRecordItem> getGrowthRecordItemList() {
        return growthRecordItemList;
    }

    public void setGrowthRecordItemList(ArrayList<GrowthRecordItem> growthRecordItemList) {
        this.growthRecordItemList = growthRecordItemList;
    }

    public String getLateralViewRecordPicUrl() {
        return lateralViewRecordPicUrl;
    }

    public void setLateralViewRecordPicUrl(String lateralViewRecordPicUrl) {
        this.lateralViewRecordPicUrl = lateralViewRecordPicUrl;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTotalScore() {
        // Null becomes "" so callers can use string methods without a null check; with totalScore
        // null, getTotalScore().length() is 0 instead of throwing.
        return totalScore == null ? "" : totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getHeadUrl() {
        // Same null-to-empty rule as getTotalScore, applied to headUrl.
        return headUrl == null ? "" : headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getNextGrowthRecordCategoryId() {
        // Null maps to "", so callers can test isEmpty() instead of checking for null; the setter
        // still stores null unchanged, so only reads through this getter are covered.
        return nextGrowthRecordCategoryId == null ? "" : nextGrowthRecordCategoryId;
    }

    public void setNextGrowthRecordCategoryId(String nextGrowthRecordCategoryId) {
        this.nextGrowthRecordCategoryId = nextGrowthRecordCategoryId;
    }

    public String getPreGrowthRecordCategoryId() {
        // Same rule for the other id: a null field reads back as "".
        return preGrowthRecordCategoryId == null ? "" : preGrowthRecordCategoryId;
    }

    public void setPreGrowthRecordCategoryId(String preGrowthRecordCategoryId) {
        this.preGrowthRecordCategoryId = preGrowthRecordCategoryId;
    }

    public int getGreaterPercentage() {
        return greaterPercentage;
    }

    public void setGreaterPercentage(int greaterPercentage) {
        this.greaterPercentage = greaterPercentage;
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

    public int getStandard() {
        return standard;
    }

    public void setStandard(int standard) {
        this.standard = standard;
    }

    /**
     * Built from the raw fields rather than the getters, so unset strings print as null, not as
     * ""; totalScore is printed without the quotes the other strings get, and the item list prints
     * as [GrowthRecordItem{...}, ...] via ArrayList.toString.
     */
    @Override public String toString() {
        return "GrowthRecordDetailBean{" +
            "age=" + age +
            ", birthDate='" + birthDate + '\'' +
            ", coach='" + coach + '\'' +
            ", frontalViewRecordPicUrl='" + frontalViewRecordPicUrl + '\'' +
            ", grade=" + grade +
            ", growthRecordCategoryId='" + growthRecordCategoryId + '\'' +
            ", growthRecordCategoryType=" + growthRecordCategoryType +
            ", growthRecordItemList=" + growthRecordItemList +
            ", lateralViewRecordPicUrl='" + lateralViewRecordPicUrl + '\'' +
            ", rank='" + rank + '\'' +
            ", realName='" + realName + '\'' +
            ", recordTime='" + recordTime + '\'' +
            ", sex='" + sex + '\'' +
            ", totalScore=" + totalScore +
            ", headUrl='" + headUrl + '\'' +
            ", nextGrowthRecordCategoryId='" + nextGrowthRecordCategoryId + '\'' +
            ", preGrowthRecordCategoryId='" + preGrowthRecordCategoryId + '\'' +
            '}';
    }

    /**
     * Static nested, so items are created without an outer instance; Serializable is needed
     * because the outer bean's list holds them and writing a non-empty list of non-serializable
     * items would throw NotSerializableException.
     */
    public static class GrowthRecordItem implements Serializable {

        public String evaluate;
        public String recordPicUrl;
        public String recordText;
        public String recordValue;
        public String score;
        /**
         * An int, so it reads 0 when never set.
         */
        public int    type;
        public String standardRecordPicUrl;//      string
        public String recordValueAvgDiff;//      string 与平均值的差距
        public String recordValueDiff;//      string 与记录日期最近的上次录入的差距
        public String standardVideoUrl;//      string
        public String videoUrl;//      string

        /**
         * The getters for evaluate, recordPicUrl, recordText, recordValue and score return the
         * stored value, null included; only the five url and diff getters further down map null to
         * "".
         */
        public String getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(String evaluate) {
            this.evaluate = evaluate;
        }

        public String getRecordPicUrl() {
            return recordPicUrl;
        }

        public void setRecordPicUrl(String recordPicUrl) {
            this.recordPicUrl = recordPicUrl;
        }

        public String getRecordText() {
            return recordText;
        }

        public void setRecordText(String recordText) {
            this.recordText = recordText;
        }

        public String getRecordValue() {
            return recordValue;
        }

        public void setRecordValue(String recordValue) {
            this.recordValue = recordValue;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Null becomes "" here and in the four getters below, so a missing url or diff reads as
         * empty text.
         */
        public String getStandardRecordPicUrl() {
            return standardRecordPicUrl == null ? "" : standardRecordPicUrl;
        }

        public void setStandardRecordPicUrl(String standardRecordPicUrl) {
            this.standardRecordPicUrl = standardRecordPicUrl;
        }

        public String getRecordValueAvgDiff() {
            return recordValueAvgDiff == null ? "" : recordValueAvgDiff;
        }

        public void setRecordValueAvgDiff(String recordValueAvgDiff) {
            this.recordValueAvgDiff = recordValueAvgDiff;
        }

        public String getRecordValueDiff() {
            return recordValueDiff == null ? "" : recordValueDiff;
        }

        public void setRecordValueDiff(String recordValueDiff) {
            this.recordValueDiff = recordValueDiff;
        }

        public String getStandardVideoUrl() {
            return standardVideoUrl == null ? "" : standardVideoUrl;
        }

        public void setStandardVideoUrl(String standardVideoUrl) {
            this.standardVideoUrl = standardVideoUrl;
        }

        public String getVideoUrl() {
            return videoUrl == null ? "" : videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        /**
         * Prints raw fields, so nulls show as null; score is unquoted and standardRecordPicUrl is
         * not included.
         */
        @Override public String toString() {
            return "GrowthRecordItem{" +
                "evaluate='" + evaluate + '\'' +
                ", recordPicUrl='" + recordPicUrl + '\'' +
                ", recordText='" + recordText + '\'' +
                ", recordValue='" + recordValue + '\'' +
                ", recordValueAvgDiff='" + recordValueAvgDiff + '\'' +
                ", recordValueDiff='" + recordValueDiff + '\'' +
                ", score=" + score +
                ", standardVideoUrl='" + standardVideoUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", type=" + type +
                '}';
        }
    }


}
