/*
 * The three arrays share one item type, so banners and pinned items are read like list items.
 */
package com.netease.youliao.newsfeeds.model;

/**
 * One page of a channel's news as the news server sends it: the list, the banners on top of it
 * and the pinned items.
 */
public class NNFNews {

    public NNFNewsInfo[] infos;

    public NNFNewsInfo[] banners;

    public NNFNewsInfo[] tops;
}
