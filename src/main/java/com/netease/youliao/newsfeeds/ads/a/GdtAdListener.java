package com.netease.youliao.newsfeeds.ads.a;

import com.netease.youliao.newsfeeds.ads.AdLoader;
import com.netease.youliao.newsfeeds.model.NNFAdInfo;
import com.netease.youliao.newsfeeds.utils.NNFLogUtil;
import com.qq.e.ads.nativ.a_2;
import com.qq.e.ads.nativ.b_2;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Adds the converted ads to the caller's list and releases the latch once for each request,
 * whether ads came back or not.
 */
public class GdtAdListener implements a_2.c_2 {

    protected final String tag = "GdtNativeAdListener";


    private List<NNFAdInfo> adList;

    private CountDownLatch latch;

    public GdtAdListener(List<NNFAdInfo> adList, CountDownLatch latch) {
        this.adList = adList;
        this.latch = latch;
    }

    @Override
    public void onADLoaded(List<b_2> adList) {
        int n = adList == null ? 0 : adList.size();

        if (n == 0) {
            NNFLogUtil.e(tag, "广点通广告请求成功，但广告数量为0");
        }
        else {
            for(int i = 0; i < n; i++) {
                b_2 ad = adList.get(i);
                // Null entries are skipped, so fewer ads than n may be added.
                if(ad != null) {
                    NNFAdInfo adInfo = AdLoader.fromGdtNativeAd(ad);
                    this.adList.add(adInfo);
                }
            }
            NNFLogUtil.v(tag, "广点通广告请求成功");
        }

        // This runs for the empty case too, so the waiting thread resumes without running into its
        // timeout.
        latch.countDown();
    }

    @Override
    public void onNoAD(com.qq.e.comm.g.a_2 error) {
        if (error != null) {
            NNFLogUtil.e(tag, "广点通广告请求出错，@errCode = " + error.a() + ", @errorMsg = " + error.b());
        }
        latch.countDown();
    }

    @Override
    public void onADStatusChanged(b_2 nativeADDataRef) {
    }

    @Override
    public void onADError(b_2 nativeADDataRef, com.qq.e.comm.g.a_2 error) {
    }
}
