package com.obribex.commons.database;

/**
 * Makes the MsgInfo of a message before its content is set.
 */
public class MsgInfoFactory {

    /**
     * @param toId       the session (or the person) the message belongs to
     * @param type       the content type (0 text, 1 image, 2 voice, 3 video, ...)
     * @param direct     0 sent by the user, 1 received
     * @param status     0 sent, 3 read, 4 unread
     * @param recordType the kind of record the listeners are told of
     */
    public static MsgInfo creatMsgInfo(String toId, Integer type, int direct, int status, Integer recordType) {
        MsgInfo msgInfo = new MsgInfo();
        msgInfo.setToId(toId);
        msgInfo.setType(type != null ? type : 0);
        msgInfo.setDirect(direct);
        msgInfo.setStatus(status);
        msgInfo.setRecordType(recordType != null ? recordType : 0);
        msgInfo.setTime(System.currentTimeMillis());
        return msgInfo;
    }
}
