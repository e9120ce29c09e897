/*
 * Its five fields, under their declared names, become the top-level JSON keys of the body that
 * AdApiRequest.build POSTs to inmobi/ads.
 */
package com.netease.youliao.newsfeeds.request;

import com.netease.youliao.newsfeeds.model.inmobi.App;
import com.netease.youliao.newsfeeds.model.inmobi.Device;
import com.netease.youliao.newsfeeds.model.inmobi.Ext;

/**
 * InMobi bid request for size ads; the answer is an InMobiResponse.
 */
public class InMobiAdRequest extends AdApiRequest {

    private final App app;
    private final Device device;
    private final Ext ext;
    /**
     * Typed Object, so whatever value is passed is serialized as given, and null leaves the key
     * out.
     */
    private final Object user;
    private final int size;

    public InMobiAdRequest(App app, Device device, Ext ext, Object user, int size) {
        super("inmobi/ads");
        this.app = app;
        this.device = device;
        this.ext = ext;
        this.user = user;
        this.size = size;
    }
}
