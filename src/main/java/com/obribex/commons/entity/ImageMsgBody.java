/*
 * Image chat message body holding one path string: a local file when sending, an image address
 * when received.
 */
package com.obribex.commons.entity;

/**
 * 图片消息：本地发送时是文件路径，收到时是图片地址
 */
public class ImageMsgBody extends MsgBodyExt {
    private String imageFilePath;

    public String getImageFilePath() {
        return imageFilePath;
    }

    public void setImageFilePath(String imageFilePath) {
        this.imageFilePath = imageFilePath;
    }
}
