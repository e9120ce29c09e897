/*
 * Runnable that fetches ads for one ad cell through AdLoader.fetchAds on whichever thread runs it,
 * then passes the returned list straight to the callback.
 */
package com.netease.youliao.newsfeeds.ads.b;

import com.netease.youliao.newsfeeds.ads.AdLoader;
import com.netease.youliao.newsfeeds.ads.a.AdsCallback;
import com.netease.youliao.newsfeeds.model.NNFAdCell;
import com.netease.youliao.newsfeeds.model.NNFAdInfo;
import com.netease.youliao.newsfeeds.utils.NNFLogUtil;

import java.util.List;

/**
 * 通过广告相关接口拉取广告
 */
public class LoadAdsByApiRunnable implements Runnable {

    private final String tag = "LoadAdsByApiRunnable";

    private NNFAdCell cell;
    private int count;
    private AdsCallback callback;

    public LoadAdsByApiRunnable(NNFAdCell cell, int count, AdsCallback callback) {
        this.cell = cell;
        this.count = count;
        this.callback = callback;
    }

    @Override
    public void run() {
        NNFLogUtil.v(tag, "Thread->" + Thread.currentThread());


        // fetchAds returns the list directly, so the callback below is invoked on this same worker
        // thread, not on the main thread.
        List<NNFAdInfo> ads = AdLoader.fetchAds(cell, count);

        callback.onAdsLoaded(ads);
    }


}
