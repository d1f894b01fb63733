/*
 * Holds one message as four strings, each null until set.
 */
package com.obribex.child.ui.entity;

public class EBSystemMsg {
    /**
     * The id is text, not a number, so it is compared as a string.
     */
    private String sysMsgId;//消息Id

    private String sysMsgTitle;//消息标题

    private String sysMsgContent;//消息内容

    /**
     * The time is kept as text, and no code here parses or orders it.
     */
    private String sendTime;//消息发送时间

    public String getSysMsgId() {
        return sysMsgId;
    }

    public void setSysMsgId(String sysMsgId) {
        this.sysMsgId = sysMsgId;
    }

    /**
     * Returns the stored title or null.
     */
    public String getSysMsgTitle() {
        return sysMsgTitle;
    }

    public void setSysMsgTitle(String sysMsgTitle) {
        this.sysMsgTitle = sysMsgTitle;
    }

    /**
     * Returns the content unchanged.
     */
    public String getSysMsgContent() {
        return sysMsgContent;
    }

    public void setSysMsgContent(String sysMsgContent) {
        this.sysMsgContent = sysMsgContent;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
