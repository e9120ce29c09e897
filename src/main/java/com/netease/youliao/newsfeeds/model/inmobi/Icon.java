/*
 * Read-only image record with getters only, used by PubContent both for the icon and for the
 * screenshots.
 */
package com.netease.youliao.newsfeeds.model.inmobi;

/**
 * An image of an InMobi ad.
 */
public class Icon {

    private String url;

    private int width;

    private int height;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
