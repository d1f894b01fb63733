package com.obribex.commons.database;

import java.io.Serializable;

/**
 * A system message of the message center, as the server sends it and the app keeps it (table
 * EBSystemCaches). msgType 12 is a referral, whose status is -1 while pending, 0 refused,
 * 1 accepted, 2 closed.
 */
public class EBSystemCache implements Serializable, Comparable<EBSystemCache> {
    private static final long serialVersionUID = 1L;

    private String sysMsgId;
    private String sysMsgTitle;
    private String sysMsgContent;
    private Long sendTime;
    private Integer msgType;
    private Integer status;

    public String getSysMsgId() {
        return sysMsgId;
    }

    public void setSysMsgId(String sysMsgId) {
        this.sysMsgId = sysMsgId;
    }

    public String getSysMsgTitle() {
        return sysMsgTitle;
    }

    public void setSysMsgTitle(String sysMsgTitle) {
        this.sysMsgTitle = sysMsgTitle;
    }

    public String getSysMsgContent() {
        return sysMsgContent;
    }

    public void setSysMsgContent(String sysMsgContent) {
        this.sysMsgContent = sysMsgContent;
    }

    public Long getSendTime() {
        return sendTime;
    }

    public void setSendTime(Long sendTime) {
        this.sendTime = sendTime;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /** Newest first. */
    @Override
    public int compareTo(EBSystemCache other) {
        long mine = sendTime == null ? 0 : sendTime;
        long theirs = other.sendTime == null ? 0 : other.sendTime;
        return mine < theirs ? 1 : (mine == theirs ? 0 : -1);
    }
}
