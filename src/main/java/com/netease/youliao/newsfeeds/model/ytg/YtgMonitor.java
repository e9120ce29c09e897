/*
 * Single-string model parsed from YtgAd.monitorList and stored in NNFAdInfo.ytgMonitors.
 */
package com.netease.youliao.newsfeeds.model.ytg;

/**
 * One report target of a YTG ad; "ytg.inter" is the one kept.
 */
public class YtgMonitor {

    private String monitor;

    public String getMonitor() {
        return monitor;
    }
}
