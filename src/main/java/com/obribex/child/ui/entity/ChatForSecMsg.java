/*
 * Wraps the list of push messages for a conversation. The list is null until it is set, so a
 * reader must allow for null.
 */
package com.obribex.child.ui.entity;

import com.obribex.commons.entity.PushMsg;

import java.util.List;

/**
 * 和小秘书的会话中未读的留言
 */
public class ChatForSecMsg {
    private List<PushMsg> recordDetails;

    public List<PushMsg> getRecordDetails() {
        return recordDetails;
    }

    public void setRecordDetails(List<PushMsg> recordDetails) {
        this.recordDetails = recordDetails;
    }
}
