/*
 * Plain holder for one promoted app's link, icon URL and name. getIconUrl returns the value set
 * through setThumbImage; every field is null until set.
 */
package com.syvitix.makemetall.model;

/**
 * One promoted app from the splash feed.
 */
public class AdItem {

    private String appLink;
    private String thumbImage;
    private String name;

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getIconUrl() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getAppName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
