/*
 * Runnable that hands one page of channel news to the NewsManager instance for the given context,
 * forwarding the page number and refresh flag on whichever thread executes it.
 */
package com.netease.youliao.newsfeeds.b;

import android.content.Context;

import com.netease.youliao.newsfeeds.core.NewsManager;
import com.netease.youliao.newsfeeds.model.NNFChannelInfo;
import com.netease.youliao.newsfeeds.model.NNFNewsInfo;

/**
 * 子线程载入新闻的runnable
 *
 */
public class NewsLoadRunnable implements Runnable {

    private Context context;
    private NNFChannelInfo channel;
    private NNFNewsInfo[] infos;
    private int page;
    private boolean refresh;

    public NewsLoadRunnable(Context context, NNFChannelInfo channel, NNFNewsInfo[] infos, int page, boolean refresh) {
        this.context = context;
        this.channel = channel;
        this.infos = infos;
        this.page = page;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        // The infos array is passed by reference, so any change the caller makes to it before run
        // executes is what NewsManager receives.
        NewsManager.getInstance(context).updateChannelNews(channel, infos, page, refresh);
    }
}
