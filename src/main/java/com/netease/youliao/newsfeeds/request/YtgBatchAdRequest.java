/*
 * Same body as YtgAdRequest plus size, sent to ytg/ads instead of ytg/ad; Gson writes the
 * inherited fields too.
 */
package com.netease.youliao.newsfeeds.request;

/**
 * YTG request for size ads; the answer is a YtgResponse.
 */
public class YtgBatchAdRequest extends YtgAdRequest {

    private final int size;

    public YtgBatchAdRequest(String mediumId, String placementId, int size) {
        super("ytg/ads", mediumId, placementId);
        this.size = size;
    }
}
