/*
 * Read-only media entry parsed out of YtgAd.resUrlDetail. Its sizes stay strings, matching
 * NNFAdInfo.imgSize and videoSize, so they copy over without conversion.
 */
package com.netease.youliao.newsfeeds.model.ytg;

/**
 * One image or video of a YTG ad.
 */
public class YtgMedia {

    private String img;

    private String imgSize;

    private String video;

    private String videoSize;

    public String getImg() {
        return img;
    }

    public String getImgSize() {
        return imgSize;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoSize() {
        return videoSize;
    }
}
