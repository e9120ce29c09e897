/*
 * Read-only model of one InMobiResponse ad except for trackingMap, the one field with a setter,
 * which holds the parsed form of the eventTracking text.
 */
package com.netease.youliao.newsfeeds.model.inmobi;

import java.util.Map;

/**
 * One InMobi ad. eventTracking is a JSON object text; AdLoader parses it into trackingMap.
 */
public class Ad {

    private PubContent pubContent;

    private boolean isApp;

    private String eventTracking;

    /**
     * With Gson, which NNFJsonUtils uses, transient makes the field skipped both ways, so parsing
     * never fills it and it stays null until setTrackingMap runs.
     */
    private transient Map<String, TrackingTarget> trackingMap;

    public PubContent getPubContent() {
        return pubContent;
    }

    public boolean isApp() {
        return isApp;
    }

    public String getEventTracking() {
        return eventTracking;
    }

    public Map<String, TrackingTarget> getTrackingMap() {
        return trackingMap;
    }

    public void setTrackingMap(Map<String, TrackingTarget> trackingMap) {
        this.trackingMap = trackingMap;
    }
}
