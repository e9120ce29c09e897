/*
 * Holds one process-wide store keyed by channelId. Every access is synchronized on the instance,
 * and readers get copies, so later updates do not change lists they already hold.
 */
package com.netease.youliao.newsfeeds.core;

import android.content.Context;

import com.netease.youliao.newsfeeds.model.NNFChannelInfo;
import com.netease.youliao.newsfeeds.model.NNFNewsInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the loaded news of each channel in memory. Page 1 or a refresh replaces a channel's news,
 * later pages are appended.
 */
public class NewsManager {

    private static NewsManager instance;

    private final Map<String, List<NNFNewsInfo>> newsByChannel = new HashMap<>();

    public static synchronized NewsManager getInstance(Context context) {
        if (instance == null) {
            instance = new NewsManager();
        }
        return instance;
    }

    public synchronized void updateChannelNews(NNFChannelInfo channel, NNFNewsInfo[] infos, int page,
                                               boolean refresh) {
        List<NNFNewsInfo> news = newsByChannel.get(channel.channelId);
        // Example: page 2 appends to the existing list. Page 1, a refresh, or a channel not seen
        // before starts a new empty list.
        if (news == null || page <= 1 || refresh) {
            news = new ArrayList<>();
            newsByChannel.put(channel.channelId, news);
        }
        // A null array still resets the list on page 1 or a refresh, leaving the channel empty.
        if (infos != null) {
            news.addAll(Arrays.asList(infos));
        }
    }

    public synchronized List<NNFNewsInfo> getChannelNews(NNFChannelInfo channel) {
        List<NNFNewsInfo> news = newsByChannel.get(channel.channelId);
        // A copy is returned so the caller can iterate or change it without holding the lock.
        return news == null ? new ArrayList<NNFNewsInfo>() : new ArrayList<>(news);
    }
}
