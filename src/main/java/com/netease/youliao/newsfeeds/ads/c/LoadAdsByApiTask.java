/*
 * AsyncTask that loads ads for one ad cell off the main thread and delivers them to the callback
 * on the main thread through onPostExecute. GDT cells go through the SDK with a GdtAdListener and
 * a one-count latch bounded at ten seconds. Cells from every other producer go through
 * AdLoader.fetchAds.
 */
package com.netease.youliao.newsfeeds.ads.c;

import android.os.AsyncTask;

import com.netease.youliao.newsfeeds.ads.AdLoader;
import com.netease.youliao.newsfeeds.ads.a.AdsCallback;
import com.netease.youliao.newsfeeds.ads.a.GdtAdListener;
import com.netease.youliao.newsfeeds.model.NNFAdCell;
import com.netease.youliao.newsfeeds.model.NNFAdInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 通过广告相关接口拉取广告
 */
public class LoadAdsByApiTask extends AsyncTask {

    private NNFAdCell cell;
    private int count;
    private AdsCallback callback;

    public LoadAdsByApiTask(NNFAdCell cell, int count, AdsCallback callback) {
        this.cell = cell;
        this.count = count;
        this.callback = callback;
    }

    /**
     * params are unused; the branch depends only on cell.producer.
     */
    protected List<NNFAdInfo> loadAds(Object[] params) {
        // 广点通广告走sdk，其他走api
        if(AdLoader.PRODUCER_GDT.equals(cell.producer)) {
            List<NNFAdInfo> adList = new ArrayList<>();
            CountDownLatch latch = new CountDownLatch(1);
            GdtAdListener adListener = new GdtAdListener(adList, latch);
            AdLoader.loadGdtAd(cell, count, adListener);
            try {
                // A timeout or an interruption still returns the list, which may then be empty.
                latch.await(10000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return adList;
        }
        else {
            // 通过api拉取广告
            return AdLoader.fetchAds(cell, count);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadAds(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // doInBackground only returns the List built by loadAds, so this cast matches what it
        // receives.
        deliverResult((List<NNFAdInfo>)result);
    }

    /**
     * Runs on the main thread; a subclass can override it to change how results are delivered.
     */
    protected void deliverResult(List<NNFAdInfo> adList) {
        callback.onAdsLoaded(adList);
    }
}
