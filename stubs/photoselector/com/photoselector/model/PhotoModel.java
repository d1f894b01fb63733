/*
 * Stands in for the photo selector library's com.photoselector.model.PhotoModel (not served): a
 * small working replacement written from the app's callers; one picked image, by its file path.
 */
package com.photoselector.model;

import java.io.Serializable;

public class PhotoModel implements Serializable {

    private final String originalPath;

    public PhotoModel(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
