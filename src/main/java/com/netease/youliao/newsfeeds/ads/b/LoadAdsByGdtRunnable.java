/*
 * Runnable that requests ads from the GDT SDK and blocks its worker thread until the listener
 * reports back or ten seconds pass. It then hands whatever the listener collected to the callback,
 * still on the worker thread.
 */
package com.netease.youliao.newsfeeds.ads.b;

import com.netease.youliao.newsfeeds.ads.AdLoader;
import com.netease.youliao.newsfeeds.ads.a.AdsCallback;
import com.netease.youliao.newsfeeds.ads.a.GdtAdListener;
import com.netease.youliao.newsfeeds.model.NNFAdCell;
import com.netease.youliao.newsfeeds.model.NNFAdInfo;
import com.netease.youliao.newsfeeds.utils.NNFLogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 通过广点通sdk拉取广告
 *
 */
public class LoadAdsByGdtRunnable implements Runnable {

    private final String tag = "LoadAdsByGdtRunnable";

    private NNFAdCell cell;
    private int count;
    private AdsCallback callback;

    public LoadAdsByGdtRunnable(NNFAdCell cell, int count, AdsCallback callback) {
        this.cell = cell;
        this.count = count;
        this.callback = callback;
    }

    @Override
    public void run() {
        NNFLogUtil.v(tag, "Thread->" + Thread.currentThread());

        List<NNFAdInfo> adList = new ArrayList<>(count);

        // One count is enough, because the listener counts down once, in either onADLoaded or
        // onNoAD.
        CountDownLatch latch = new CountDownLatch(1);
        GdtAdListener adListener = new GdtAdListener(adList, latch);
        AdLoader.loadGdtAd(cell, count, adListener);
        try {
            // The await result is ignored, so after a timeout or an interruption the callback
            // still runs, possibly with an empty list.
            latch.await(10000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        callback.onAdsLoaded(adList);

    }
}
