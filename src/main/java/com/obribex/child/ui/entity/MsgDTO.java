/*
 * Holds four strings for one system message, each reached through a getter and setter that store
 * and return values unchanged.
 */
package com.obribex.child.ui.entity;

public class MsgDTO {
    /**
     * Package-private, so classes in com.obribex.child.ui.entity can read these fields without the
     * accessors.
     */
    String sysMsgId;
    String sysMsgTitle;
    String sysMsgContent;
    /**
     * sendTime is kept as a string; nothing here parses or checks its format.
     */
    String sendTime;

    public String getSysMsgId() {
        return this.sysMsgId;
    }

    public void setSysMsgId(String sysMsgId) {
        this.sysMsgId = sysMsgId;
    }

    public String getSysMsgTitle() {
        return this.sysMsgTitle;
    }

    public void setSysMsgTitle(String sysMsgTitle) {
        this.sysMsgTitle = sysMsgTitle;
    }

    public String getSysMsgContent() {
        return this.sysMsgContent;
    }

    public void setSysMsgContent(String sysMsgContent) {
        this.sysMsgContent = sysMsgContent;
    }

    public String getSendTime() {
        return this.sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
