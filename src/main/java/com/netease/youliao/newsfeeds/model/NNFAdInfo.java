/*
 * Single public-field shape shared by all producers. The display fields come first; the groups
 * after them are each used by one producer only. imageType uses the same 0 to 3 scale as
 * NNFNewsInfo.imgType.
 */
package com.netease.youliao.newsfeeds.model;

import com.netease.youliao.newsfeeds.model.inmobi.TrackingTarget;
import com.netease.youliao.newsfeeds.model.ytg.YtgMonitor;

import java.util.Map;

/**
 * One loaded ad, whatever its producer. hashCode() stays the identity hash: AdLoader keys its
 * caches by it before the fields are filled.
 */
public class NNFAdInfo {

    public String title;
    public String desc;
    public String iconUrl;
    public String imgUrl;
    public String producer;
    public String landingURL;
    public String videoUrl;
    public String type;

    public boolean isApp;

    /** 0 = no image, 1 or 2 = single image, 3 = three images. */
    public int imageType;

    public NNFThumbnailInfo[] thumbnailInfos;

    // GDT app ads
    public int appStatus;
    public int progress;
    public long downloadCount;
    public int appScore;
    public double appPrice;

    // InMobi
    public Map<String, TrackingTarget> trackingMap;

    // YTG
    public YtgMonitor[] ytgMonitors;
    /**
     * Sizes stay strings, the same form YtgMedia.getImgSize and getVideoSize return, so they copy
     * over without conversion.
     */
    public String imgSize;
    public String videoSize;
}
