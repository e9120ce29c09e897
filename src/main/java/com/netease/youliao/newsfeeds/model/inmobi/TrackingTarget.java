package com.netease.youliao.newsfeeds.model.inmobi;

/**
 * One entry of an InMobi ad's event tracking, kept as NNFAdInfo.trackingMap.
 */
public class TrackingTarget {
}
