/*
 * Mutable holder of four String fields for one message, each with a plain getter and setter.
 */
package com.obribex.mass.ui.entity;

public class EBSystemMsg {

    private String sysMsgId;//系统消息id
    private String sysMsgTitle;//标题
    private String sysMsgContent;//消息内容
    /**
     * The send time is kept as a String exactly as received; nothing here parses, formats or
     * orders it.
     */
    private String sendTime;//发送时间

    public String getSysMsgId() {
        return sysMsgId;
    }

    /**
     * Setters accept null and overwrite the previous value without checks.
     */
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

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
