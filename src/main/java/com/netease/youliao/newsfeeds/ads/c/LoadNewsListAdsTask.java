/*
 * AsyncTask that fills the ad slots of a news page in the background, then reports the page to an
 * HTTP listener on the main thread. loadAds keeps at most the first ad-type banner and splits
 * ad-type news items by producer. It starts one load job per non-empty group on the shared
 * executor and blocks on a latch sized to the number of groups. Each group's AdsFillCallback binds
 * the loaded ads into its items in order and counts down once. deliverResult then passes either
 * AdInfoBinder.filterValidAds(news) or an error to the listener.
 */
package com.netease.youliao.newsfeeds.ads.c;

import android.os.AsyncTask;
import android.util.Pair;

import com.netease.youliao.newsfeeds.ads.AdInfoBinder;
import com.netease.youliao.newsfeeds.ads.AdLoader;
import com.netease.youliao.newsfeeds.ads.a.AdsCallback;
import com.netease.youliao.newsfeeds.core.Constants;
import com.netease.youliao.newsfeeds.core.ExecutorProvider;
import com.netease.youliao.newsfeeds.model.NNFAdInfo;
import com.netease.youliao.newsfeeds.model.NNFNews;
import com.netease.youliao.newsfeeds.model.NNFNewsInfo;
import com.netease.youliao.newsfeeds.remote.response.NNFHttpRequestListener;
import com.netease.youliao.newsfeeds.utils.NNFLogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

/**
 * 封装请求同步广告新闻的逻辑，后台线程处理
 *
 */
public class LoadNewsListAdsTask extends AsyncTask {

    private final String tag = "LoadNewsListAdsTask";

    private NNFNews news;
    private NNFHttpRequestListener listener;

    public LoadNewsListAdsTask(NNFNews news, NNFHttpRequestListener listener) {
        this.news = news;
        this.listener = listener;
    }

    protected Pair<Boolean, String> loadAds(Object ... params) {
        NNFNewsInfo[] infos = news.infos;
        // Ad-type items whose producer matches none of the three checked below join no group and
        // are not filled by this task.
        List<NNFNewsInfo> gdtList = new ArrayList<>();
        List<NNFNewsInfo> inMobiList = new ArrayList<>();
        List<NNFNewsInfo> ytgList = new ArrayList<>();

        // banner list：处理巨幅广告
        NNFNewsInfo[] banners = news.banners;
        List<NNFNewsInfo> bannerList = new ArrayList<>();
        int bannerCount = banners == null ? 0 : banners.length;
        NNFNewsInfo tempInfo;
        for(int i = 0; i < bannerCount; i++) {
            tempInfo = banners[i];
            // Only ad-type banners count, and the loop breaks after the first one, so bannerList
            // holds zero or one entry.
            if(!Constants.INFO_TYPE_AD.equals(tempInfo.infoType)) {
                continue;
            }
            // 最多添加1个巨幅广告
            bannerList.add(tempInfo);
            break;
        }

        // news list：根据广告提供商进行区分
        int infoCount = infos == null ? 0 : infos.length;
        for(int i = 0; i < infoCount; i++) {
            tempInfo = infos[i];
            if(!Constants.INFO_TYPE_AD.equals(tempInfo.infoType)) {
                continue;
            }
            // Reads tempInfo.ad.producer for every ad-type item, so each such item must carry a
            // non-null ad.
            if(AdLoader.PRODUCER_GDT.equals(tempInfo.ad.producer)) {
                gdtList.add(tempInfo);
            }
            else if(AdLoader.PRODUCER_INMOBI.equals(tempInfo.ad.producer)) {
                inMobiList.add(tempInfo);
            }
            else if(AdLoader.PRODUCER_YTG.equals(tempInfo.ad.producer)) {
                ytgList.add(tempInfo);
            }
        }

        int bannerSize = bannerList.size();
        int gdtSize = gdtList.size();
        int inMobiSize = inMobiList.size();
        int ytgSize = ytgList.size();

        Executor executor = ExecutorProvider.getExecutor();
        // When there are no ad slots at all, no job is started and the result is success.
        if(bannerSize + gdtSize + inMobiSize + ytgSize > 0) {
            // 设定untils变量
            int untils = 0;
            if(bannerSize > 0) {
                untils ++;
            }
            if(gdtSize > 0) {
                untils ++;
            }
            if(inMobiSize > 0) {
                untils ++;
            }
            if(ytgSize > 0) {
                untils ++;
            }

            CountDownLatch latch = new CountDownLatch(untils);

            // 封装多线程任务
            if(bannerSize > 0) {
                // Each group's request uses its first item's ad cell and asks for as many ads as
                // the group has items.
                executor.execute(AdLoader.createLoadTask(bannerList.get(0).ad, bannerSize, new AdsFillCallback(bannerList, latch)));
            }

            if(gdtSize > 0) {
                executor.execute(AdLoader.createLoadTask(gdtList.get(0).ad, gdtSize, new AdsFillCallback(gdtList, latch)));
            }
            if(inMobiSize > 0) {
                executor.execute(AdLoader.createLoadTask(inMobiList.get(0).ad, inMobiSize, new AdsFillCallback(inMobiList, latch)));
            }
            if(ytgSize > 0) {
                executor.execute(AdLoader.createLoadTask(ytgList.get(0).ad, ytgSize, new AdsFillCallback(ytgList, latch)));
            }
            try {
                // Waits with no time limit until each started group's callback has counted down.
                latch.await();
            } catch (Exception e) {
                // An interruption here reports failure, carrying the exception's message.
                return new Pair<>(false, e.getMessage());
            }
            NNFLogUtil.v(tag, "所有广告线程结束");
        }

        return new Pair<>(true, null);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadAds(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        Pair<Boolean, String> pair = (Pair<Boolean, String>) result;
        deliverResult(pair);
    }

    protected void deliverResult(Pair<Boolean, String> pair) {
        // On success the listener receives the result of AdInfoBinder.filterValidAds(news), not
        // the raw page.
        if(pair.first) {
            listener.onHttpSuccessResponse(AdInfoBinder.filterValidAds(news));
        }
        else {
            // Failure is reported with -1 as the error code.
            listener.onHttpErrorResponse(-1, pair.second);
        }
    }

    /**
     * Binds one group's loaded ads into that group's news items and then releases one latch count.
     */
    private static class AdsFillCallback implements AdsCallback {

        private List<NNFNewsInfo> newsInfos;
        private CountDownLatch latch;

        public AdsFillCallback(List<NNFNewsInfo> newsInfos, CountDownLatch latch) {
            this.newsInfos = newsInfos;
            this.latch = latch;
        }

        @Override
        public void onAdsLoaded(List<NNFAdInfo> adList) {
            // listener调用说明线程已经结束，需要等untils到0再结束线程
            int minCount = Math.min(newsInfos.size(), adList == null ? 0 : adList.size());
            NNFAdInfo adInfo = null;
            for(int i = 0; i < minCount; i++) {
                adInfo = adList.get(i);
                AdInfoBinder.bindAdToNews(newsInfos.get(i), adInfo);
            }
            // Counted down even when no ads arrived, so loadAds is released once every group has
            // reported back.
            latch.countDown();
        }
    }
}
