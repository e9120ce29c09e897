/*
 * A lazily created singleton. Its request method builds the URL, starts a daemon thread that calls
 * fetch and then Gson, and posts one of onSuccess or onFailure through a Handler on the main
 * looper. The other public methods only choose a path and name their query parameters. request
 * also records the subscriber's application context, which getAppContext then returns.
 */
package com.drabetro.ctmediacloud;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import cn.syxwnet.com.syfb.R;

import com.drabetro.ctmediacloud.base.CmsBackgroundSubscriber;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Client of the content server. Each request runs on its own thread with HttpURLConnection
 * against the base URL of the string resource cms_base_url; the JSON answer is parsed with Gson
 * into the given class and handed to the subscriber on the main thread. An HTTP error, a network
 * failure or JSON that does not parse goes to onFailure.
 */
public class CTMediaCloudRequest {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static CTMediaCloudRequest instance;

    /**
     * Shared by all request threads; a Gson instance can be used from several threads at once.
     */
    private final Gson gson = new Gson();
    /**
     * Set by every request call and read by getAppContext.
     */
    private Context appContext;

    /**
     * synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized CTMediaCloudRequest getInstance() {
        if (instance == null) {
            instance = new CTMediaCloudRequest();
        }
        return instance;
    }

    /**
     * The application context of the last request, or the running application when no request
     * has been made yet.
     */
    public Context getAppContext() {
        // Falls back to the running Application through reflection. A failed lookup returns null
        // and leaves the field empty, so the lookup is tried again on the next call.
        if (appContext == null) {
            try {
                appContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                return null;
            }
        }
        return appContext;
    }

    public <T> OpenCmsClient request(String path, Class<T> cls, final CmsSubscriber<T> subscriber, Object... params) {
        // The subscriber's context must be non-null; only its application context is kept in the
        // field.
        appContext = subscriber.getContext().getApplicationContext();
        Uri.Builder builder = Uri.parse(appContext.getString(R.string.cms_base_url) + path).buildUpon();
        // params alternate name and value and must have an even length, and a pair with a null
        // value is left out. Example: path poa/areas with parentid 3 and level 2 gives the base
        // URL followed by poa/areas?parentid=3&level=2. A boolean goes in as true or false.
        for (int i = 0; i < params.length; i += 2) {
            if (params[i + 1] != null) {
                builder.appendQueryParameter((String) params[i], String.valueOf(params[i + 1]));
            }
        }
        final String url = builder.build().toString();
        // Callbacks are posted here so subscribers always run on the main thread, whichever thread
        // called request.
        final Handler handler = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                T result;
                try {
                    // Any exception from the network or from parsing ends up here; an exception
                    // with no message reaches onFailure as the text null.
                    result = gson.fromJson(fetch(url), cls);
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            subscriber.onFailure(String.valueOf(e.getMessage()));
                        }
                    });
                    return;
                }
                final T answer = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        subscriber.onSuccess(answer);
                    }
                });
            }
        });
        // A daemon thread never holds up JVM shutdown.
        thread.setDaemon(true);
        thread.start();
        return new OpenCmsClient();
    }

    /**
     * Opens one connection with 10-second connect and read timeouts and treats any status other
     * than 200 as an exception. It reads the whole body into memory and decodes it as UTF-8.
     */
    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            // Runs both on success and on every exception, releasing the connection.
            connection.disconnect();
        }
    }

    public <T> OpenCmsClient requestPOAAreaList(int parentId, int level, Class<T> cls, CmsSubscriber<T> subscriber) {
        return request("poa/areas", cls, subscriber, "parentid", parentId, "level", level);
    }

    public <T> OpenCmsClient requestConsultAreaList(int parentId, int level, Class<T> cls, CmsSubscriber<T> subscriber) {
        return request("consult/areas", cls, subscriber, "parentid", parentId, "level", level);
    }

    public <T> OpenCmsClient requestPOAGroupList(int provinceId, int cityId, int areaId, Class<T> cls, CmsSubscriber<T> subscriber) {
        return request("poa/groups", cls, subscriber, "province_id", provinceId, "city_id", cityId, "area_id", areaId);
    }

    public <T> OpenCmsClient requestConsultGroupList(int provinceId, int cityId, int areaId, Class<T> cls, CmsSubscriber<T> subscriber) {
        return request("consult/groups", cls, subscriber, "province_id", provinceId, "city_id", cityId, "area_id", areaId);
    }

    /**
     * Takes pageSize before page, unlike requestPOAConsultList; the query names keep the two
     * apart.
     */
    public <T> OpenCmsClient requestConsultMainList(int pageSize, int page, int areaId, Class<T> cls, CmsSubscriber<T> subscriber) {
        return request("consult/list", cls, subscriber, "areaid", areaId, "page", page, "pageSize", pageSize);
    }

    public <T> OpenCmsClient requestPOAConsultList(int page, int pageSize, Class<T> cls, CmsSubscriber<T> subscriber) {
        return request("poa/consult/list", cls, subscriber, "page", page, "pageSize", pageSize);
    }

    public <T> OpenCmsClient requestPOAConsultList(String accountId, int page, int pageSize, Class<T> cls, CmsSubscriber<T> subscriber) {
        return request("poa/consult/list", cls, subscriber, "accountid", accountId, "page", page, "pageSize", pageSize);
    }

    public <T> OpenCmsClient requestPOAMyConsultList(String memberId, boolean attention, int page, int pageSize, Class<T> cls, CmsSubscriber<T> subscriber) {
        // attention is sent as the text true or false.
        return request("poa/consult/list", cls, subscriber, "memberid", memberId, "attention", attention,
                "page", page, "pageSize", pageSize);
    }

    public <T> OpenCmsClient requestMyConsultPOAList(String accountId, String memberId, boolean attention, int page, int pageSize, Class<T> cls, CmsSubscriber<T> subscriber) {
        return request("poa/consult/list", cls, subscriber, "accountid", accountId, "memberid", memberId,
                "attention", attention, "page", page, "pageSize", pageSize);
    }

    /**
     * Requires a CmsBackgroundSubscriber, but its callbacks are delivered the same way as any
     * other subscriber's.
     */
    public <T> OpenCmsClient requestPOAInfoList(String memberId, int contentType, String keyword, int page, int pageSize, Class<T> cls, CmsBackgroundSubscriber<T> subscriber) {
        return request("poa/info/list", cls, subscriber, "memberid", memberId, "content_type", contentType,
                "keyword", keyword, "page", page, "pageSize", pageSize);
    }

    public <T> OpenCmsClient requestPOAConsultSearchResultPolitics(String memberId, String keyword, int pageSize, int page, Class<T> cls, CmsSubscriber<T> subscriber) {
        return request("poa/search", cls, subscriber, "type", "politics", "memberid", memberId, "keyword", keyword,
                "page", page, "pageSize", pageSize);
    }

    public <T> OpenCmsClient requestPOAConsultSearchResultInformation(String memberId, String keyword, int pageSize, int page, Class<T> cls, CmsBackgroundSubscriber<T> subscriber) {
        return request("poa/search", cls, subscriber, "type", "information", "memberid", memberId, "keyword", keyword,
                "page", page, "pageSize", pageSize);
    }

    public <T> OpenCmsClient requestMoreNewsList(String listId, int page, int pageSize, Class<T> cls, CmsSubscriber<T> subscriber) {
        return request("news/more", cls, subscriber, "listid", listId, "page", page, "pageSize", pageSize);
    }
}
