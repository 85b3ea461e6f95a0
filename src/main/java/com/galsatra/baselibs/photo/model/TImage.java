/*
 * One picked image: the path of its local cache copy, plus a compressed path that TakePhotoImpl
 * gives no real path.
 */
package com.galsatra.baselibs.photo.model;

public class TImage {

    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
