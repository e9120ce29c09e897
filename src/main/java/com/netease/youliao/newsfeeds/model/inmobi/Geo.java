/*
 * Immutable location part nested in Device and written out with it when the request body is built.
 */
package com.netease.youliao.newsfeeds.model.inmobi;

/**
 * The device's location in an InMobi bid request.
 */
public class Geo {

    private final double lat;

    private final double lon;

    private final int accuracy;

    public Geo(double lat, double lon, int accuracy) {
        this.lat = lat;
        this.lon = lon;
        this.accuracy = accuracy;
    }
}
