/*
 * Read-only display content of one ad. screenshots is typed Icon, the same type as icon, so it
 * holds a single image rather than a list.
 */
package com.netease.youliao.newsfeeds.model.inmobi;

/**
 * What an InMobi ad shows.
 */
public class PubContent {

    private String title;

    private String description;

    private Icon icon;

    private Icon screenshots;

    private String landingURL;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Icon getIcon() {
        return icon;
    }

    public Icon getScreenshots() {
        return screenshots;
    }

    public String getLandingURL() {
        return landingURL;
    }
}
