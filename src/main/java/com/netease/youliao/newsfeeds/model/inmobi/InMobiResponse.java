/*
 * The getter returns the parsed ads array itself, not a copy.
 */
package com.netease.youliao.newsfeeds.model.inmobi;

/**
 * InMobi's answer to a bid request.
 */
public class InMobiResponse {

    private Ad[] ads;

    public Ad[] getAds() {
        return ads;
    }
}
