/*
 * Holds a list of circle members, a nullable Long timeStamp and a primitive modifyTime that
 * defaults to 0. FriendsCircle is the member row: its int fields carry codes for member type,
 * circle type, doctor class and group status, and it also keeps a transient selection flag.
 */
package com.obribex.commons.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class FriendsCircleListInfo {


    public ArrayList<FriendsCircle> friendsCircleMemberList;
    public Long timeStamp;
    public long modifyTime;

    @Override
    public String toString() {
        // The list prints through ArrayList.toString, which calls FriendsCircle.toString on each
        // member.
        return "FriendsCircleListInfo{" +
                "friendsCircleMemberList=" + friendsCircleMemberList +
                ", timeStamp=" + timeStamp +
                ", modifyTime=" + modifyTime +
                '}';
    }

    /**
     * 圈子列表
     */

    public static class FriendsCircle implements Serializable {
        public String headUrl;
        /**
         * 圈子成员类型  1 专家 2其他 3 有病有治专家 4 德善有病有治专家
         */
        public int memberType;
        public String name;
        public String memberId;
        /**
         * 圈子类型  1普通圈子 2大众圈子 3随访圈子
         */
        public int type;
        /**
         * doctorClass = 2时表示德善，=3时表示德济。
         */
        public int doctorClass;
        /**
         * 1 在众安组 2 不在组
         */
        public int status;
        public String massName;
        public String remarkName;
        /**
         * transient keeps this flag out of Java serialization, so a deserialized copy starts with
         * false; Gson also skips transient fields by default.
         */
        public transient boolean selected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            // selected is printed first even though serialization does not carry it.
            return "FriendsCircle{" +
                    "selected=" + selected +
                    ", headUrl='" + headUrl + '\'' +
                    ", memberType=" + memberType +
                    ", name='" + name + '\'' +
                    ", status=" + status+
                    ", memberId='" + memberId + '\'' +
                    ", remarkName='" + remarkName + '\'' +
                    ", type=" + type +
                    ", doctorClass=" + doctorClass +
                    ", massName='" + massName + '\'' +
                    '}';
        }
    }
}
