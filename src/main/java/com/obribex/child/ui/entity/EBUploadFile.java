/*
 * A local picture queued for upload, holding its path and the server file id it receives
 * afterwards. Status is a public int, so a new instance starts at 0, the uploaded value, until
 * status is set.
 */
package com.obribex.child.ui.entity;

/**
 * 要上传的一张本地图片；没有路径的一项是列表里的“添加”格
 */
public class EBUploadFile {
    private String filePath;
    /**
     * 上传后服务器给的文件 id（地址）
     */
    private String fileId;
    /**
     * 0 已上传 1 上传中 2 上传失败
     */
    public int status;

    public EBUploadFile() {
    }

    public EBUploadFile(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
