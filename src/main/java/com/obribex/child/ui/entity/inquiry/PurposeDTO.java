/*
 * Carries what the user adds to a consultation's purpose: free text in backup and a list of
 * uploaded image ids. Both are stored and returned as they are.
 */
package com.obribex.child.ui.entity.inquiry;

import java.util.List;

/**
 * 问诊目的：补充说明的文字和图片
 */
public class PurposeDTO {
    /**
     * 上传后的图片 id
     */
    private List<String> images;
    private String backup;

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getBackup() {
        return backup;
    }

    public void setBackup(String backup) {
        this.backup = backup;
    }
}
