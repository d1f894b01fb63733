/*
 * Holds the type and original address of one picture as two string properties, each read and
 * replaced through its own accessor pair, with no checks on either value.
 */
package com.obribex.mass.ui.entity;

public class PictureDTOList {
    String pictureType;
    String originalAddress;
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

}
