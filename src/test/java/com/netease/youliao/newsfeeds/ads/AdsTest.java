/*
 * Robolectric tests for the SDK's ad loading and binding, run against a local content server that
 * CmsServer starts once for the whole class and that serves InMobi and YTG ad data. Each test
 * builds feed entries with the item and cell helpers and passes them to a loader, task or binder.
 * It then checks which slots survive and what title, image type and thumbnails they end up with.
 * Asynchronous tasks report through callbacks that Wait collects by running the main looper, and
 * synchronous calls are checked directly.
 */
package com.netease.youliao.newsfeeds.ads;

import android.content.Context;
import android.os.Looper;

import com.netease.youliao.newsfeeds.ads.c.LoadAdsByApiTask;
import com.netease.youliao.newsfeeds.ads.c.LoadNewsListAdsTask;
import com.netease.youliao.newsfeeds.b.NewsLoadRunnable;
import com.netease.youliao.newsfeeds.core.NewsManager;
import com.netease.youliao.newsfeeds.core.SdkContext;
import com.netease.youliao.newsfeeds.model.NNFAdCell;
import com.netease.youliao.newsfeeds.model.NNFAdInfo;
import com.netease.youliao.newsfeeds.model.NNFChannelInfo;
import com.netease.youliao.newsfeeds.model.NNFNews;
import com.netease.youliao.newsfeeds.model.NNFNewsInfo;
import com.netease.youliao.newsfeeds.model.ytg.YtgMedia;
import com.netease.youliao.newsfeeds.remote.reflect.NNFJsonUtils;
import com.netease.youliao.newsfeeds.remote.response.NNFHttpRequestListener;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cms.CmsServer;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Ad loading of the news-feed SDK against the server stand-in (InMobi, YTG) and the GDT stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Shared by every test in the class: started once before them and stopped once after, so all
     * tests read the same ad data on the same port.
     */
    private static CmsServer server;

    @BeforeClass
    public static void startServer() {
        // The port is fixed, so the class cannot start if something else holds 8093;
        // CmsServer.start then throws IllegalStateException wrapping the IOException.
        server = CmsServer.start(8093);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // Runs before each test because Robolectric gives every test a fresh application object,
        // so a context set up by an earlier test would be stale.
        SdkContext.init(RuntimeEnvironment.getApplication());
    }

    /**
     * The ad cell is always attached, even to plain stories; the tests mark ad slots with infoType
     * "ad" and stories with "news", and imgType is the image layout the slot asks for.
     */
    private static NNFNewsInfo item(String infoType, String producer, int imgType) {
        NNFNewsInfo info = new NNFNewsInfo();
        info.infoType = infoType;
        info.imgType = imgType;
        info.ad = cell(producer);
        return info;
    }

    /**
     * Every cell has the same medium and placement ids, so only the producer varies between
     * requests; null is passed on purpose in one test.
     */
    private static NNFAdCell cell(String producer) {
        NNFAdCell cell = new NNFAdCell();
        cell.producer = producer;
        cell.mediumId = "m1";
        cell.adPlacementId = "p1";
        return cell;
    }

    @Test
    public void newsPageGetsItsAdSlotsFilledAndEmptyOnesDropped() {
        NNFNews news = new NNFNews();
        // Checked later with assertSame, so the task must hand back this very object, not a copy.
        NNFNewsInfo story = item("news", null, 1);
        // GDT has no ads, the second InMobi ad has no content, "other" is no producer.
        news.infos = new NNFNewsInfo[]{story, item("ad", "gdt", 2), item("ad", "inmobi", 2),
                item("ad", "inmobi", 2), item("ad", "ytg", 3), item("ad", "ytg", 3), item("ad", "other", 1)};
        news.banners = new NNFNewsInfo[]{item("news", null, 1), item("ad", "inmobi", 1)};
        // A one-element array lets the anonymous listener write its result, since a captured local
        // must be effectively final.
        final NNFNews[] result = new NNFNews[1];
        new LoadNewsListAdsTask(news, new NNFHttpRequestListener() {
            @Override
            public void onHttpSuccessResponse(NNFNews filtered) {
                result[0] = filtered;
            }

            @Override
            public void onHttpErrorResponse(int code, String msg) {
                fail(msg);
            }
        }).execute();
        // The task finishes asynchronously; this runs the main looper until the listener has
        // stored the filtered news.
        Wait.until(() -> result[0] != null);

        NNFNewsInfo[] infos = result[0].infos;
        // Seven entries go in: the story, GDT, two InMobi, two YTG and "other". Removing GDT, the
        // second InMobi and "other" leaves four.
        assertEquals(4, infos.length);
        assertSame(story, infos[0]);
        assertEquals("Garden tools sale", infos[1].title);
        // A YTG ad with four images shows the first three.
        assertEquals("Winter coats", infos[2].title);
        // The slot asked for three images and keeps type 3, and index 2 holds the third thumbnail,
        // the last one kept.
        assertEquals(3, infos[2].imgType);
        assertEquals("img/coat-3.png", infos[2].thumbnails[2].url);
        assertEquals("Bike repairs while you wait", infos[3].title);
        // The banner ad is filled from the same InMobi data, so it also gets the garden tools
        // title, while the plain banner story stays first.
        assertEquals(2, result[0].banners.length);
        assertEquals("Garden tools sale", result[0].banners[1].title);
    }

    @Test
    public void fetchAdsPerProducer() {
        // Two InMobi ads are requested, but the test expects only one back.
        List<NNFAdInfo> inMobi = AdLoader.fetchAds(cell("inmobi"), 2);
        assertEquals(1, inMobi.size());
        assertEquals("ads/garden", inMobi.get(0).landingURL);
        assertEquals(640, inMobi.get(0).thumbnailInfos[0].width);
        assertEquals(2, inMobi.get(0).trackingMap.size());

        List<NNFAdInfo> ytg = AdLoader.fetchAds(cell("ytg"), 3);
        // Three YTG ads requested give three, in the order asserted below; a request for one gives
        // one.
        assertEquals(3, ytg.size());
        assertEquals("ytg.inter", ytg.get(0).ytgMonitors[0].getMonitor());
        assertEquals("Bike repairs while you wait", ytg.get(1).title);
        assertEquals("1", ytg.get(1).type);
        assertEquals("Winter coats", ytg.get(2).title);
        assertEquals(1, AdLoader.fetchAds(cell("ytg"), 1).size());

        // An unknown or null producer gives an empty list, not null or an exception, so callers
        // can loop over the result without a check.
        assertTrue(AdLoader.fetchAds(cell("other"), 2).isEmpty());
        assertTrue(AdLoader.fetchAds(cell(null), 2).isEmpty());
    }

    @Test
    public void loadTasksCallBack() {
        final List<List<NNFAdInfo>> loaded = new ArrayList<>();
        // Load tasks run on the test thread here, so the callback has already fired when run
        // returns; GDT delivers an empty list.
        AdLoader.createLoadTask(cell("gdt"), 2, loaded::add).run();
        AdLoader.createLoadTask(cell("ytg"), 2, loaded::add).run();
        assertEquals(0, loaded.get(0).size());
        assertEquals(2, loaded.get(1).size());

        loaded.clear();
        // The assertion inside the callback requires LoadAdsByApiTask to deliver on the main
        // looper.
        new LoadAdsByApiTask(cell("inmobi"), 1, adList -> {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            loaded.add(adList);
        }).execute();
        new LoadAdsByApiTask(cell("gdt"), 1, loaded::add).execute();
        Wait.until(() -> loaded.size() == 2);
        // The two tasks may finish in either order, so only the sum is checked: one InMobi ad plus
        // none from GDT.
        assertEquals(1, loaded.get(0).size() + loaded.get(1).size());
    }

    @Test
    public void newsLoadRunnableUpdatesItsChannel() {
        Context context = RuntimeEnvironment.getApplication();
        NNFChannelInfo channel = new NNFChannelInfo();
        channel.channelId = "c1";
        NNFNewsInfo a = item("news", null, 0);
        NNFNewsInfo b = item("news", null, 0);
        NNFNewsInfo c = item("news", null, 0);
        // Two runs with false leave the channel holding a then b; the later run with true replaces
        // them with c alone.
        new NewsLoadRunnable(context, channel, new NNFNewsInfo[]{a}, 1, false).run();
        new NewsLoadRunnable(context, channel, new NNFNewsInfo[]{b}, 2, false).run();
        // NewsManager is a singleton per context, so the channel list persists between the
        // separate runnables.
        assertEquals(Arrays.asList(a, b), NewsManager.getInstance(context).getChannelNews(channel));
        new NewsLoadRunnable(context, channel, new NNFNewsInfo[]{c}, 3, true).run();
        assertEquals(Arrays.asList(c), NewsManager.getInstance(context).getChannelNews(channel));
    }

    @Test
    public void binderImageTypesAndValidAds() {
        NNFAdInfo ad = new NNFAdInfo();
        // With no image URL the type is 0; once imgUrl is set, the test accepts either 1 or 2.
        AdInfoBinder.setSingleThumbnail(ad);
        assertEquals(0, ad.imageType);
        ad.imgUrl = "img/a.png";
        AdInfoBinder.setSingleThumbnail(ad);
        assertTrue(ad.imageType == 1 || ad.imageType == 2);

        // Four media entries written with unquoted keys and values, used to show that only three
        // become thumbnails.
        YtgMedia[] medias = NNFJsonUtils.fromJson("[{img: a}, {img: b}, {img: c}, {img: d}]", YtgMedia[].class);
        // An empty media array sets imageType back to 0, although the ad already had a type from
        // its imgUrl.
        AdInfoBinder.applyYtgMedias(new YtgMedia[0], ad);
        assertEquals(0, ad.imageType);
        AdInfoBinder.applyYtgMedias(medias, ad);
        assertEquals(3, ad.imageType);
        assertEquals("c", ad.thumbnailInfos[2].url);

        // A three-image slot takes the type of a single-image ad; an ad without images gives 0.
        NNFNewsInfo slot = item("ad", "ytg", 3);
        // One medium left makes this a single-image ad placed in a three-image slot, so the slot
        // takes the ad's own type.
        AdInfoBinder.applyYtgMedias(Arrays.copyOf(medias, 1), ad);
        AdInfoBinder.bindAdToNews(slot, ad);
        assertEquals(ad.imageType, slot.imgType);
        assertSame(ad, slot.ad.adInfo);
        // With the thumbnails removed the ad has no images, so the slot ends up with imgType 0.
        ad.thumbnailInfos = null;
        AdInfoBinder.bindAdToNews(slot, ad);
        assertEquals(0, slot.imgType);

        NNFNews news = new NNFNews();
        news.tops = new NNFNewsInfo[]{item("ad", "gdt", 1)};
        news.infos = new NNFNewsInfo[]{item("ad", "gdt", 1), slot};
        news.banners = new NNFNewsInfo[]{item("ad", "gdt", 1)};
        // The tops array comes back as the same object. In infos and banners, GDT slots that never
        // got an adInfo are dropped, and only the bound YTG slot stays.
        NNFNews valid = AdInfoBinder.filterValidAds(news);
        assertSame(news.tops, valid.tops);
        assertEquals(Arrays.asList(slot), Arrays.asList(valid.infos));
        assertEquals(0, valid.banners.length);
        // A null news object gives null instead of throwing.
        assertNull(AdInfoBinder.filterValidAds(null));
    }
}
