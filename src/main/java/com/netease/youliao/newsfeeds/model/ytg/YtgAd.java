/*
 * Read-only ad model whose monitorList and resUrlDetail stay raw strings, so they need a second
 * parse. NNFJsonUtils.fromJson accepts array classes such as YtgMonitor[].class and
 * YtgMedia[].class for this.
 */
package com.netease.youliao.newsfeeds.model.ytg;

/**
 * One YTG ad. monitorList and resUrlDetail are JSON array texts of YtgMonitor and YtgMedia.
 */
public class YtgAd {

    private String mainTitle;

    private String content;

    private String targetUrl;

    private int adType;

    private String monitorList;

    private String resUrlDetail;

    public String getMainTitle() {
        return mainTitle;
    }

    public String getContent() {
        return content;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public int getAdType() {
        return adType;
    }

    public String getMonitorList() {
        return monitorList;
    }

    public String getResUrlDetail() {
        return resUrlDetail;
    }
}
