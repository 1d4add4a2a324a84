/*
 * Holds an album's id, name and cover path plus its images. getImages returns the live Vector,
 * which starts empty and is never replaced, so callers add images to it directly.
 */
package com.syvitix.makemetall.model;

import java.util.Vector;

/**
 * A device photo album (one media bucket) and its images.
 */
public class Album {

    private int id;
    private String name;
    private String coverPath;
    private Vector<AlbumImage> images = new Vector<AlbumImage>();

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public Vector<AlbumImage> getImages() {
        return images;
    }
}
