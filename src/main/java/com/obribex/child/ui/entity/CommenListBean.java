/*
 * Carries a comment total and a list of comment entries as public fields with no logic; both start
 * at 0 or null.
 */
package com.obribex.child.ui.entity;

import java.util.ArrayList;

public class CommenListBean {

    public int commentTotalCount;

    public ArrayList<StudentStyleCommentVO> studentStyleCommentVOList;

    /**
     * It is static, so entries can be created without an enclosing list instance.
     */
    public static class StudentStyleCommentVO {
        public String content;
        public int contentType;
        public String createTime;
        public String headUrl;
        public String realName;
        public String studentStyleCommentId;
        public String studentStyleId;
        public String userId;

    }

}
