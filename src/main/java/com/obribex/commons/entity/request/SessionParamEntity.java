package com.obribex.commons.entity.request;

import java.io.Serializable;

/**
 * The chat session a paid order opens (Serializable: it goes into intents).
 */
public class SessionParamEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String sessionId;
    public int sessionStatus;
    public String senderId;
    public String senderName;
    public String senderHeaderUrl;
}
