/*
 * Answer wrapper whose getter returns the parsed data array itself.
 */
package com.netease.youliao.newsfeeds.model.ytg;

/**
 * YTG's answer to an ad request.
 */
public class YtgResponse {

    private YtgAd[] data;

    public YtgAd[] getData() {
        return data;
    }
}
