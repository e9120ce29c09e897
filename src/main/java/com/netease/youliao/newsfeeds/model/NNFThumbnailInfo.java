/*
 * Plain public-field image record: its URL plus width and height as ints.
 */
package com.netease.youliao.newsfeeds.model;

/**
 * One image of a news item or an ad.
 */
public class NNFThumbnailInfo {

    public String url;

    public int width;

    public int height;
}
