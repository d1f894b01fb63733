package com.obribex.commons.entity;

/**
 * 视频消息
 */
public class VideoMsgBody extends MsgBodyExt {
    /**
     * 服务器上的视频地址（收到的消息）
     */
    public String imageFilePath;
    /**
     * 本地视频文件（自己发送的消息）
     */
    public String videoLocalFilePath;
}
