/*
 * Adapts GDT native-ad SDK callbacks to a list and latch supplied by the caller. Each loaded ad is
 * converted with AdLoader.fromGdtNativeAd and appended to the shared list. The latch is then
 * counted down whether ads came back or not, so a waiting thread can read the list afterwards. The
 * status-change and per-ad error callbacks do nothing.
 */
package com.netease.youliao.newsfeeds.ads.a;

import com.netease.youliao.newsfeeds.ads.AdLoader;
import com.netease.youliao.newsfeeds.model.NNFAdInfo;
import com.netease.youliao.newsfeeds.utils.NNFLogUtil;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class GdtAdListener implements NativeAD.NativeAdListener {

    protected final String tag = "GdtNativeAdListener";


    /**
     * Owned by the caller; this listener only appends to it, and the caller reads it once the
     * latch is released.
     */
    private List<NNFAdInfo> adList;

    private CountDownLatch latch;

    public GdtAdListener(List<NNFAdInfo> adList, CountDownLatch latch) {
        this.adList = adList;
        this.latch = latch;
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> nativeAds) {
        // A null list from the SDK counts as zero ads; null entries inside a non-empty list are
        // skipped below.
        int n = nativeAds == null ? 0 : nativeAds.size();

        if (n == 0) {
            NNFLogUtil.e(tag, "广点通广告请求成功，但广告数量为0");
        }
        else {
            for(int i = 0; i < n; i++) {
                NativeADDataRef ad = nativeAds.get(i);
                if(ad != null) {
                    NNFAdInfo adInfo = AdLoader.fromGdtNativeAd(ad);
                    this.adList.add(adInfo);
                }
            }
            NNFLogUtil.v(tag, "广点通广告请求成功");
        }

        // Counted down on both the empty and the filled path, and again in onNoAD, so a waiter is
        // released by either of these two callbacks.
        latch.countDown();
    }

    @Override
    public void onNoAD(AdError error) {
        if (error != null) {
            NNFLogUtil.e(tag, "广点通广告请求出错，@errCode = " + error.getErrorCode() + ", @errorMsg = " + error.getErrorMsg());
        }
        latch.countDown();
    }

    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
    }

    @Override
    public void onADError(NativeADDataRef nativeADDataRef, AdError error) {
    }
}
