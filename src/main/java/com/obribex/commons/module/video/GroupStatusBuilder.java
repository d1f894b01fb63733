package com.obribex.commons.module.video;

/**
 * The status of an online micro lesson (its scope and the operation done on it), as a micro
 * lesson message carries it in MsgInfo.senderClientKey; e.g. scope "all" and operation 1 give
 * "ONLINE_MICRO_LESSON:all:1".
 */
public class GroupStatusBuilder {
    private static final String ONLINE_MICRO_LESSON = "ONLINE_MICRO_LESSON";

    public static String build(String scope, int operation) {
        return ONLINE_MICRO_LESSON + ":" + scope + ":" + operation;
    }
}
