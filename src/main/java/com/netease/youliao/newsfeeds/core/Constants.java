package com.netease.youliao.newsfeeds.core;

/**
 * Values the SDK shares.
 */
public class Constants {

    /** infoType of a news item that is an ad slot. */
    public static final String INFO_TYPE_AD = "ad";
}
