/*
 * Turns ad data from the GDT, InMobi and YTG sources into a thumbnail array and an image type on
 * an NNFAdInfo, copies a finished ad into a feed item, and removes ad items that lack ad data from
 * a feed. The set and apply methods write adInfo.imageType and thumbnailInfos. bindAdToNews then
 * reads those values, reconciles the type with the item's own imgType, and writes the result back
 * to both objects.
 */
package com.netease.youliao.newsfeeds.ads;

import com.netease.youliao.newsfeeds.core.Constants;
import com.netease.youliao.newsfeeds.model.NNFAdInfo;
import com.netease.youliao.newsfeeds.model.NNFNews;
import com.netease.youliao.newsfeeds.model.NNFNewsInfo;
import com.netease.youliao.newsfeeds.model.NNFThumbnailInfo;
import com.netease.youliao.newsfeeds.model.inmobi.Icon;
import com.netease.youliao.newsfeeds.model.inmobi.PubContent;
import com.netease.youliao.newsfeeds.model.ytg.YtgMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责将广告model与新闻model绑定到一起
 */
public class AdInfoBinder {

	/**
	 * 广告绑定到新闻中
	 */
	public static void bindAdToNews(NNFNewsInfo newsInfo, NNFAdInfo adInfo) {
		// The thumbnail count alone decides whether the item's type is overridden. With exactly 3
		// thumbnails the item keeps its imgType, and with none it becomes 0. Otherwise an item
		// type of 3 is replaced by the ad's type. Example: item type 3, one thumbnail and ad type
		// 2 give 2, while item type 1 with one thumbnail stays 1.
		int imgType = newsInfo.imgType;
		NNFThumbnailInfo[] thumbnailInfos = adInfo.thumbnailInfos;
		int thumbnailCount = thumbnailInfos == null ? 0 : thumbnailInfos.length;
		if (thumbnailCount != 3) {
			if (thumbnailCount == 0) {
				imgType = 0;
			} else {
				if (imgType == 3) {
					imgType = adInfo.imageType;
				}
			}
		}

		// Both objects end with the same type, so the ad's imageType set by the apply methods can
		// be changed here.
		newsInfo.imgType = imgType;
		adInfo.imageType = imgType;

		newsInfo.title = adInfo.title;
		newsInfo.thumbnails = thumbnailInfos;

		// Expects newsInfo.ad to exist already; only its adInfo reference is replaced.
		newsInfo.ad.adInfo = adInfo;
	}

	/**
	 * 处理广点通或者其它类型的广告，只有1张图片
	 */
	public static void setSingleThumbnail(NNFAdInfo adInfo) {

		String imgUrl = adInfo.imgUrl;
		// With no image URL the type drops to 0 and any earlier thumbnailInfos are left as they
		// were.
		if (imgUrl == null) {
			adInfo.imageType = 0;
			return;
		}

		NNFThumbnailInfo thumbnail = new NNFThumbnailInfo();
		thumbnail.url = imgUrl;

		// Picks type 1 for about one call in four and type 2 otherwise, so repeated calls on the
		// same ad can give different types.
		if (Math.random() > 0.75) {
			adInfo.imageType = 1;
		} else {
			adInfo.imageType = 2;
		}

		adInfo.thumbnailInfos = new NNFThumbnailInfo[]{thumbnail};

	}

	public static void applyInMobiContent(PubContent content, NNFAdInfo adInfo) {
		NNFThumbnailInfo thumbnail = new NNFThumbnailInfo();
		// A null content sets type 0 and leaves title and thumbnails untouched. When screenshots
		// are missing, the title is still copied but the type becomes 0.
		if (content == null) {
			adInfo.imageType = 0;
			return;
		}

		adInfo.title = content.getTitle();

		Icon screenshots = content.getScreenshots();

		if (screenshots != null) {
			copyIcon(thumbnail, screenshots);
			if (Math.random() > 0.75) {
				adInfo.imageType = 1;
			} else {
				adInfo.imageType = 2;
			}
		} else {
			adInfo.imageType = 0;
			return;
		}

		adInfo.thumbnailInfos = new NNFThumbnailInfo[]{thumbnail};
	}

	/**
	 * Copies URL, height and width; the only caller passes the screenshot image, not the icon.
	 */
	private static void copyIcon(NNFThumbnailInfo thumbnail, Icon icon) {
		thumbnail.url = icon.getUrl();
		thumbnail.height = icon.getHeight();
		thumbnail.width = icon.getWidth();
	}

	public static void applyYtgMedias(YtgMedia[] medias, NNFAdInfo adInfo) {
		NNFThumbnailInfo thumbnail1 = new NNFThumbnailInfo();
		NNFThumbnailInfo thumbnail2 = new NNFThumbnailInfo();
		NNFThumbnailInfo thumbnail3 = new NNFThumbnailInfo();
		// Example: two medias take the last branch, so only medias[0] is read. Five medias take
		// the second branch, which uses the first three and gives type 3.
		if (medias == null || medias.length == 0) {
			adInfo.imageType = 0;
			return;
		} else if (medias.length >= 3) {
			thumbnail1.url = medias[0].getImg();
			thumbnail2.url = medias[1].getImg();
			thumbnail3.url = medias[2].getImg();
			adInfo.imageType = 3;
		} else if (medias.length < 3) {
			thumbnail1.url = medias[0].getImg();
			if (Math.random() > 0.75) {
				adInfo.imageType = 1;
			} else {
				adInfo.imageType = 2;
			}
		}

		// Type 3 gets the first three thumbnails. Any other type gets only the first.
		if (adInfo.imageType == 3) {
			adInfo.thumbnailInfos = new NNFThumbnailInfo[]{
					thumbnail1, thumbnail2, thumbnail3
			};
		} else {
			adInfo.thumbnailInfos = new NNFThumbnailInfo[]{
					thumbnail1
			};
		}
    }

    /**
     * 返回经过筛选的实际有效的广告（剔除未加载到的广告等等
     */
	public static NNFNews filterValidAds(NNFNews news) {
		// Returns a new NNFNews that shares tops with the input. Infos and banners become new
		// arrays holding non-ad items, plus ad items whose ad and adInfo are both set, in their
		// original order. A null infos or banners array yields an empty array.
		if (news == null) {
			return null;
		}

		NNFNews filterNews = new NNFNews();
		filterNews.tops = news.tops;

        List<NNFNewsInfo> newsInfoList = new ArrayList<>();
        int length = news.infos == null ? 0:news.infos.length;
        for (int i = 0; i < length; i++) {
            NNFNewsInfo item = news.infos[i];
            if (Constants.INFO_TYPE_AD.equals(item.infoType)) {
                if(item.ad != null && item.ad.adInfo != null) {
                    newsInfoList.add(item);
                }
            } else {
                newsInfoList.add(item);
            }
        }
		filterNews.infos = newsInfoList.toArray(new NNFNewsInfo[newsInfoList.size()]);


		List<NNFNewsInfo> newsBannerList = new ArrayList<>();
		int bannerLength = news.banners == null ? 0:news.banners.length;
		for (int i = 0; i < bannerLength; i++) {
			NNFNewsInfo item = news.banners[i];
			if (Constants.INFO_TYPE_AD.equals(item.infoType)) {
				if (item.ad != null && item.ad.adInfo != null) {
					newsBannerList.add(item);
				}
			} else {
				newsBannerList.add(item);
			}
		}
		filterNews.banners = newsBannerList.toArray(new NNFNewsInfo[newsBannerList.size()]);

		return filterNews;
	}
}
