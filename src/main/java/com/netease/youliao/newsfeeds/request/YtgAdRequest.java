/*
 * The body carries mediumId and placementId. The package-private constructor lets
 * YtgBatchAdRequest reuse both fields under another path.
 */
package com.netease.youliao.newsfeeds.request;

/**
 * YTG request for one ad; the answer is a YtgResponse.
 */
public class YtgAdRequest extends AdApiRequest {

    private final String mediumId;

    private final String placementId;

    public YtgAdRequest(String mediumId, String placementId) {
        this("ytg/ad", mediumId, placementId);
    }

    YtgAdRequest(String path, String mediumId, String placementId) {
        super(path);
        this.mediumId = mediumId;
        this.placementId = placementId;
    }
}
