/*
 * Public-field model whose only state is the channel's id string.
 */
package com.netease.youliao.newsfeeds.model;

/**
 * A news channel; NewsManager keeps its news under channelId.
 */
public class NNFChannelInfo {

    public String channelId;
}
