package com.obribex.commons.entity;

/**
 * MsgInfo 中借用字段时的约定值
 */
public class MsgInfoExplain {
    /**
     * senderClientKey 为此值时，msgType 里放的是微课堂的阅读数
     */
    public static final String MICRO_READ_NUM_CHANGED_TYPE = "microClassroomReadNumChanged";
}
