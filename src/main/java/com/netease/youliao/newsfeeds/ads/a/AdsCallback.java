/*
 * Receives the ad list that an ad-loading job produces when it finishes.
 */
package com.netease.youliao.newsfeeds.ads.a;

import com.netease.youliao.newsfeeds.model.NNFAdInfo;

import java.util.List;

public interface AdsCallback {

    void onAdsLoaded(List<NNFAdInfo> adList);
}
