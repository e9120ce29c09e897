/*
 * Loads native ads for a placement and converts each source's response into NNFAdInfo objects.
 * InMobi and YTG ads are fetched synchronously over HTTP in fetchAds, parsed from JSON, and
 * converted by the from methods, which call AdInfoBinder to set the image type and thumbnails. GDT
 * ads arrive through the GDT SDK's NativeAD listener. createLoadTask picks a loading runnable by
 * producer, and GDT conversions are recorded in two static maps shared by all callers.
 */
package com.netease.youliao.newsfeeds.ads;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.netease.youliao.newsfeeds.ads.a.AdsCallback;
import com.netease.youliao.newsfeeds.ads.b.LoadAdsByApiRunnable;
import com.netease.youliao.newsfeeds.ads.b.LoadAdsByGdtRunnable;
import com.netease.youliao.newsfeeds.core.SdkContext;
import com.netease.youliao.newsfeeds.model.NNFAdCell;
import com.netease.youliao.newsfeeds.model.NNFAdInfo;
import com.netease.youliao.newsfeeds.model.inmobi.Ad;
import com.netease.youliao.newsfeeds.model.inmobi.App;
import com.netease.youliao.newsfeeds.model.inmobi.Device;
import com.netease.youliao.newsfeeds.model.inmobi.Ext;
import com.netease.youliao.newsfeeds.model.inmobi.Geo;
import com.netease.youliao.newsfeeds.model.inmobi.InMobiResponse;
import com.netease.youliao.newsfeeds.model.inmobi.PubContent;
import com.netease.youliao.newsfeeds.model.inmobi.TrackingTarget;
import com.netease.youliao.newsfeeds.model.ytg.YtgAd;
import com.netease.youliao.newsfeeds.model.ytg.YtgMedia;
import com.netease.youliao.newsfeeds.model.ytg.YtgMonitor;
import com.netease.youliao.newsfeeds.model.ytg.YtgResponse;
import com.netease.youliao.newsfeeds.remote.reflect.NNFJsonUtils;
import com.netease.youliao.newsfeeds.request.InMobiAdRequest;
import com.netease.youliao.newsfeeds.request.YtgAdRequest;
import com.netease.youliao.newsfeeds.request.YtgBatchAdRequest;
import com.netease.youliao.newsfeeds.utils.NNFLogUtil;
import com.netease.youliao.newsfeeds.utils.NNFPermissionUtil;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 负责广告加载
 */
public class AdLoader {

    public static final String TAG = "NNFAdsLoadImp";

    //广点通的广告提供商
    public static final String PRODUCER_GDT = "gdt";

    //InMobi的广告提供商
    public static final String PRODUCER_INMOBI = "inmobi";

    //易推广的广告提供商
    public static final String PRODUCER_YTG = "ytg";


    /**
     * Static caches filled only by fromGdtNativeAd: the first maps an NNFAdInfo's hash code to its
     * GDT native ad, and the second maps the native ad's hash code back to the NNFAdInfo. Nothing
     * in this class removes entries.
     */
    public static HashMap<Integer, NativeADDataRef> nativeAdsByHash = new HashMap<>();
    public static HashMap<Integer, NNFAdInfo> adInfosByHash = new HashMap<>();


    /**
     * 将广点通原生广告转换为广告信息
     */
    public static NNFAdInfo fromGdtNativeAd(NativeADDataRef nativeAd) {
        // A null native ad gives null and nothing is cached.
        if (nativeAd == null) {
            return null;
        }

        NNFAdInfo adInfo = new NNFAdInfo();

        adInfo.title = nativeAd.getTitle();
        adInfo.desc = nativeAd.getDesc();
        adInfo.iconUrl = nativeAd.getIconUrl();
        adInfo.imgUrl = nativeAd.getImgUrl();
        adInfo.producer = PRODUCER_GDT;
        adInfo.isApp = nativeAd.isAPP();

        adInfo.appStatus = nativeAd.getAPPStatus();
        adInfo.progress = nativeAd.getProgress();
        adInfo.downloadCount = nativeAd.getDownloadCount();
        adInfo.appScore = nativeAd.getAPPScore();
        adInfo.appPrice = nativeAd.getAPPPrice();

        //缓存广点通原生的广告信息model
        nativeAdsByHash.put(adInfo.hashCode(), nativeAd);
        adInfosByHash.put(nativeAd.hashCode(), adInfo);

        // Runs after caching; the type and thumbnail it sets land on the same object stored in
        // adInfosByHash.
        AdInfoBinder.setSingleThumbnail(adInfo);

        return adInfo;
    }


    /**
     * 将InMobi的api广告转换为广告信息
     */
    public static NNFAdInfo fromInMobiAd(Ad ad) {
        // Ads without pubContent give null. Icon and image URLs become null when the icon or
        // screenshots object is missing.
        if (ad == null || ad.getPubContent() == null) {
            return null;
        }

        PubContent pubContent = ad.getPubContent();
        NNFAdInfo adInfo = new NNFAdInfo();
        adInfo.title = pubContent.getTitle();
        adInfo.desc = pubContent.getDescription();
        adInfo.iconUrl = pubContent.getIcon() == null ? null : pubContent.getIcon().getUrl();
        adInfo.imgUrl = pubContent.getScreenshots() == null ? null : pubContent.getScreenshots().getUrl();
        adInfo.isApp = ad.isApp();
        adInfo.producer = PRODUCER_INMOBI;
        adInfo.landingURL = pubContent.getLandingURL();
        adInfo.trackingMap = ad.getTrackingMap();

        // Sets the title again from the same pubContent and builds the single screenshot thumbnail
        // with its size.
        AdInfoBinder.applyInMobiContent(ad.getPubContent(), adInfo);

        return adInfo;
    }

    /**
     * 获得易推广的广告
     */
    public static NNFAdInfo fromYtgAd(YtgAd ad) {
        if (ad == null) {
            return null;
        }

        NNFAdInfo adInfo = new NNFAdInfo();

        // An empty main title falls back to the content text, so title and desc can then be equal.
        adInfo.title = TextUtils.isEmpty(ad.getMainTitle()) ? ad.getContent() : ad.getMainTitle();
        adInfo.desc = ad.getContent();
        adInfo.isApp = false;
        adInfo.producer = PRODUCER_YTG;
        adInfo.type = String.valueOf(ad.getAdType());
        adInfo.landingURL = ad.getTargetUrl();

        String monitorList = ad.getMonitorList();
        if (!TextUtils.isEmpty(monitorList)) {
            // monitorList is a JSON array; only the first entry whose monitor is "ytg.inter" is
            // kept, as a one-element array. If none matches, ytgMonitors stays unset.
            YtgMonitor[] monitors = NNFJsonUtils.fromJson(monitorList, YtgMonitor[].class);
            int mLen = monitors == null ? 0 : monitors.length;
            for (int j = 0; j < mLen; j++) {
                if ("ytg.inter".equals(monitors[j].getMonitor())) {
                    //展示上报、点击上报等有多种类型
                    adInfo.ytgMonitors = new YtgMonitor[]{
                            monitors[j]
                    };
                    break;
                }
            }
        }

        String resUrlDetail = ad.getResUrlDetail();
        if (!TextUtils.isEmpty(resUrlDetail)){
            // Only the first media fills imgUrl, iconUrl and the video fields. applyYtgMedias
            // still runs when parsing gives null or an empty array, which sets imageType to 0.
            YtgMedia[] mediaTmps = NNFJsonUtils.fromJson(resUrlDetail, YtgMedia[].class);
            if (mediaTmps != null && mediaTmps.length > 0) {
                YtgMedia media = mediaTmps[0];
                adInfo.iconUrl = adInfo.imgUrl = media.getImg();
                adInfo.imgSize = media.getImgSize();
                adInfo.videoUrl = media.getVideo();
                adInfo.videoSize = media.getVideoSize();
            }
            AdInfoBinder.applyYtgMedias(mediaTmps, adInfo);
        }

        return adInfo;
    }

    /**
     * 获得广告位置竞价请求
     */
    public static InMobiAdRequest buildBidRequest(String placementId, String ip, int size) {
        // Fills the InMobi bid request from SdkContext. The package name and placement id go into
        // App, and the current latitude and longitude go into Geo. size is passed through
        // unchanged from fetchAds.
        App app = new App(SdkContext.getInstance().getPackageName(), placementId);
        double lat = SdkContext.getInstance().getLatitude();
        double lon = SdkContext.getInstance().getLongitude();

        Device device = new Device(new Geo(lat, lon, 0),
                "",
                ip,
                SdkContext.getInstance().getUserAgent(),
                SdkContext.getInstance().getAndroidId(),
                SdkContext.getInstance().getImei(),
                SdkContext.getInstance().getMacAddress(),
                SdkContext.getInstance().getAdvertisingId());

        Ext ext = new Ext("json");
        return new InMobiAdRequest(app, device, ext, null, size);
    }

    /**
     * 同步的方法
     * 用此方法来获取广告
     * @return 始终不返回null
     */
    public static List<NNFAdInfo> fetchAds(NNFAdCell adCell, int size) {
        // Blocks the calling thread while the HTTP request runs.
        String mediumId = adCell.mediumId;
        String placementId = adCell.adPlacementId;
        String ip = adCell.ip;
        String producer = adCell.producer;
        final List<NNFAdInfo> infoList = new ArrayList<>();

        try {
            // Only inmobi and ytg are handled here, so a gdt or unknown producer returns an empty
            // list. A null producer makes the switch throw inside the try, which also yields an
            // empty list.
            switch (producer) {
                case PRODUCER_INMOBI:
                    //inmobi接口作为api的接口
                    InMobiAdRequest bidRequest = buildBidRequest(placementId, ip, size);
                    String bidResponse = bidRequest.build().execute().getBody();

                    // 解析返回的结果
                    InMobiResponse infoModel = NNFJsonUtils.fromJson(bidResponse, InMobiResponse.class);
                    Ad[] ads = infoModel.getAds();
                    int length = ads == null ? 0 : ads.length;
                    if (length > 0) {
                        for (int i = 0; i < length; i++) {
                            Ad ad = ads[i];
                            String eventTracking = ad.getEventTracking();
                            // Ads without eventTracking JSON are dropped before conversion.
                            if (eventTracking == null) {
                                continue;
                            }
                            ad.setTrackingMap(NNFJsonUtils.fromJsonMap(eventTracking, TrackingTarget.class));
                            // fromInMobiAd returns null when pubContent is missing, and such ads
                            // are skipped as well.
                            NNFAdInfo adInfo = fromInMobiAd(ad);
                            if (adInfo != null) infoList.add(adInfo);
                        }

                        NNFLogUtil.v(TAG, "InMobi广告请求成功");
                    } else {
                        NNFLogUtil.v(TAG, "InMobi广告请求成功，但广告数量为0");
                    }

                    break;
                case PRODUCER_YTG:
                    // 单条广告与多条广告使用不同的请求
                    String ytgResponse = (size == 1
                            ? new YtgAdRequest(mediumId, placementId).build()
                            : new YtgBatchAdRequest(mediumId, placementId, size).build()).execute().getBody();
                    YtgResponse ytgInfoModel = NNFJsonUtils.fromJson(ytgResponse, YtgResponse.class);
                    YtgAd[] ytgAdsModel = ytgInfoModel.getData();
                    int ylen = ytgAdsModel == null ? 0 : ytgAdsModel.length;
                    if (ylen > 0) {
                        for (int i = 0; i < ylen; i++) {
                            infoList.add(fromYtgAd(ytgAdsModel[i]));
                        }

                        NNFLogUtil.v(TAG, "易推广广告请求成功");
                    } else {
                        NNFLogUtil.v(TAG, "易推广广告请求成功，但广告数量为0");
                    }

                    break;
            }
        } catch (Exception e) {
            NNFLogUtil.e(TAG, "Api类广告请求失败");
        }

        return infoList;
    }


    /**
     * 调用广点通SDK来拉取广告
     */
    public static void loadGdtAd(NNFAdCell adCell, int size, NativeAD.NativeAdListener callback) {
        String appId = adCell.mediumId;
        String placementId = adCell.adPlacementId;
        Context context = SdkContext.getInstance().getContext();

        // The permission check runs only on Android 6.0 (API 23) and later. On failure the
        // listener receives an AdError with code 2000.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!NNFPermissionUtil.checkAndRequestPermission(context)) {
                callback.onADError(null, new AdError(2000, "权限不足"));
            }

        }

        // Loaded ads and errors reach the caller through the listener, not as a return value.
        NativeAD adManager = new NativeAD(SdkContext.getInstance().getContext(),
                appId,
                placementId,
                callback);

        // 拉广告时关闭下载二次确认
        adManager.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);

        //拉取多少条广告
        adManager.loadAD(size);
    }

    /**
     * 创建异步加载广告的任务
     */
    public static Runnable createLoadTask(NNFAdCell adCell, int size, AdsCallback callback) {
        // Only the exact producer "gdt" gets the GDT runnable; any other value, null included,
        // gets the API runnable.
        if (PRODUCER_GDT.equals(adCell.producer)) {
            return new LoadAdsByGdtRunnable(adCell,  size, callback);
        } else {
            return new LoadAdsByApiRunnable(adCell, size, callback);
        }
    }
}
