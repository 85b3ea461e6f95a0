/*
 * The images of one pick, possibly empty; the list is kept as given.
 */
package com.galsatra.baselibs.photo.model;

import java.util.ArrayList;

public class TResult {

    private final ArrayList<TImage> images;

    public TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
