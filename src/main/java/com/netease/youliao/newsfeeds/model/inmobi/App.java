/*
 * Immutable request part with no getters; its two fields exist to be written out as JSON when
 * AdApiRequest.build serializes the request.
 */
package com.netease.youliao.newsfeeds.model.inmobi;

/**
 * The app part of an InMobi bid request.
 */
public class App {

    private final String packageName;

    private final String placementId;

    public App(String packageName, String placementId) {
        this.packageName = packageName;
        this.placementId = placementId;
    }
}
