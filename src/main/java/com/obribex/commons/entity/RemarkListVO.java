/*
 * Holds a list of user remark names with a last-modified time. Fields are public and also have
 * plain accessors, and the nested RemarkUser pairs one remark name with one user id.
 */
package com.obribex.commons.entity;

import java.util.ArrayList;

public class RemarkListVO {

    /**
     * Long time value, 0 when never set.
     */
    public long lastModifyTime;
    /**
     * Null until set. The setter stores the caller's list reference without copying it.
     */
    public ArrayList<RemarkUser> remarkNameList;

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public ArrayList<RemarkUser> getRemarkNameList() {
        return remarkNameList;
    }

    public void setRemarkNameList(ArrayList<RemarkUser> remarkNameList) {
        this.remarkNameList = remarkNameList;
    }

    @Override
    public String toString() {
        // Elements print through RemarkUser.toString, e.g.
        // remarkNameList=[RemarkUser{remarkName='a', userId='1'}].
        return "RemarkListVO{" +
                "lastModifyTime=" + lastModifyTime +
                ", remarkNameList=" + remarkNameList +
                '}';
    }

    public static class RemarkUser {

        public String remarkName;
        public String userId;

        public String getRemarkName() {
            return remarkName;
        }

        public void setRemarkName(String remarkName) {
            this.remarkName = remarkName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "RemarkUser{" +
                    "remarkName='" + remarkName + '\'' +
                    ", userId='" + userId + '\'' +
                    '}';
        }
    }
}
