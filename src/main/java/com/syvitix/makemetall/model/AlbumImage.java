package com.syvitix.makemetall.model;

/**
 * One device image: media id, file path and the bucket (album) it belongs to.
 */
public class AlbumImage {

    private int id;
    private String path;
    private String bucketName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }
}
