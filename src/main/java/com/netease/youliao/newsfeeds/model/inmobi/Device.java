/*
 * Immutable bundle of location and device identifiers with no getters; its private fields are read
 * directly by Gson when AdApiRequest.build serializes an InMobiAdRequest.
 */
package com.netease.youliao.newsfeeds.model.inmobi;

/**
 * The device part of an InMobi bid request.
 */
public class Device {

    private final Geo geo;
    private final String carrier;
    private final String ip;
    private final String userAgent;
    private final String androidId;
    private final String imei;
    private final String macAddress;
    private final String advertisingId;

    /**
     * Any argument may be null; a default Gson, as in NNFJsonUtils, then leaves that key out of
     * the JSON instead of writing null.
     */
    public Device(Geo geo, String carrier, String ip, String userAgent, String androidId,
                  String imei, String macAddress, String advertisingId) {
        this.geo = geo;
        this.carrier = carrier;
        this.ip = ip;
        this.userAgent = userAgent;
        this.androidId = androidId;
        this.imei = imei;
        this.macAddress = macAddress;
        this.advertisingId = advertisingId;
    }
}
