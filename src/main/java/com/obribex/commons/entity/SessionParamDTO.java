/*
 * Plain bean with private fields and one getter and setter for each, with no logic or validation;
 * an instance carries one session's id, type, last modify time and modifyType.
 */
package com.obribex.commons.entity;

/**
 * 确认会话已收到（已读）时发给服务器的一项
 */
public class SessionParamDTO {
    private String sessionId;
    /**
     * Primitive long, so an unset time is 0 rather than null.
     */
    private long lastModifyTime;
    /**
     * 会话类型
     */
    private int type;
    /**
     * "receive" 或 "read"
     */
    private String modifyType;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getModifyType() {
        return modifyType;
    }

    public void setModifyType(String modifyType) {
        this.modifyType = modifyType;
    }
}
