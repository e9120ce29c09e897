/*
 * Extends NewItem with what an information row needs beyond title, source and thumb: search
 * highlighting, a thumbnail ratio, a time string, a page source and the bottom-divider flag.
 */
package com.drabetro.cloud.politicalofficialaccount.entity;

import com.drabetro.cloud.entities.NewItem;

/**
 * An information article of a political official account.
 */
public class POAInfoItemEntity extends NewItem {
    /**
     * Public and without accessors; FiveNewsItemTopView reads it directly to mark the title.
     */
    public String highlightWord;
    private float thumb_ratio;
    private String time;
    private String pageSource;
    /**
     * Defaults to true, as in the other entities here.
     */
    private boolean isBottomVisible = true;

    public float getThumb_ratio() {
        return thumb_ratio;
    }

    public String getTime() {
        return time;
    }

    public String getPageSource() {
        return pageSource;
    }

    public boolean isIsBottomVisible() {
        return isBottomVisible;
    }

    public void setIsBottomVisible(boolean isBottomVisible) {
        this.isBottomVisible = isBottomVisible;
    }
}
