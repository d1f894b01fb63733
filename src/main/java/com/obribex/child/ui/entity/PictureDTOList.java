/*
 * Holds one picture's type and original address as strings, with plain getters and setters; it
 * stores no collection.
 */
package com.obribex.child.ui.entity;

public class PictureDTOList {
    String pictureType;

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public String getOriginalAddress() {
        return originalAddress;
    }

    public void setOriginalAddress(String originalAddress) {
        this.originalAddress = originalAddress;
    }

    String originalAddress;
}
