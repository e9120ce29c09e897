/*
 * Base for a single HTTP request: subclasses supply the method, path, content type and body, and
 * buildRequest turns them into a core Request. It resolves the URL against the client's base URL,
 * copies the headers map and attaches the body. execute sends the request synchronously on a fresh
 * Call each time. enqueue builds one Call the first time, keeps it in the call field and wraps the
 * listener in CallbackAdapter. cancel acts only on that stored call, so it cannot stop an
 * execute(). The params map becomes the query string, which getUrl appends only for GET.
 */
package com.netease.youliao.newsfeeds.http.request;

import android.text.TextUtils;

import com.netease.youliao.newsfeeds.http.core.Call;
import com.netease.youliao.newsfeeds.http.core.Callback;
import com.netease.youliao.newsfeeds.http.core.Headers;
import com.netease.youliao.newsfeeds.http.core.HttpClient;
import com.netease.youliao.newsfeeds.http.core.Request;
import com.netease.youliao.newsfeeds.http.core.Response;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public abstract class HttpRequest {

    protected HashMap<String, Object> params;

    protected HashMap<String, String> headers;

    protected HttpClient client;

    private Call call;

    public HttpRequest(HttpClient client) {
        this.client = client;
        params = new HashMap<String, Object>();
        headers = new HashMap<String, String>();
    }

    /**
     * Returns null for a null or empty map, and skips entries with an empty key or value. count
     * keeps the '&' only between kept pairs, so {a=1, b=""} gives "a=1", and a map with only empty
     * values gives an empty string. Pair order follows the map's iteration order.
     */
    protected String encodeForm(Map<String, String> params, String encoding) {
        try {
            if (params != null && params.size() > 0) {
                StringBuilder builder = new StringBuilder();
                int count = 0;
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey())
                            && !TextUtils.isEmpty(entry.getValue())) {
                        if (count > 0) {
                            builder.append('&');
                        }

                        builder.append(URLEncoder.encode(entry.getKey(),
                                encoding));
                        builder.append('=');
                        builder.append(URLEncoder.encode(entry.getValue(),
                                encoding));
                        count++;
                    }
                }
                return builder.toString();
            } else {
                return null;
            }
        } catch (UnsupportedEncodingException e) {
            // Turns the checked exception into an unchecked one; with the utf-8 passed by
            // getQueryString this does not occur.
            throw new RuntimeException("Encoding not supported: " + encoding, e);
        }
    }

    public String getUrl() {
        URL url;
        try {
            String baseUrl = client.getBaseUrl();
            // Only GET carries params in the URL; other methods, or a GET with no usable params,
            // get the bare resolved path. The path is resolved with java.net.URL rules, so a path
            // that starts with a slash replaces the base URL's path.
            if ("GET".equals(getMethod())) {
                String queryString = getQueryString();
                if (!TextUtils.isEmpty(queryString)) {
                    url = new URL(new URL(baseUrl), getPath());
                    return String.format("%s?%s", url.toString(), queryString);
                }
            }
            url = new URL(new URL(baseUrl), getPath());
            return url.toString();

        } catch (MalformedURLException e) {
            throw new RuntimeException("The given string "
                    + getPath().toString()
                    + " could not be parsed as a URL or an invalid protocol has"
                    + " been found.");
        }
    }

    public String getQueryString() {
        if (params != null && params.size() > 0) {
            HashMap<String, String> paramsStr = convertParams(params);
            return encodeForm(paramsStr, "utf-8");
        } else {
            return null;
        }
    }

    public final InputStream getInputStream() {
        return null;
    }

    protected final Headers buildHeaders() {
        if (headers == null || headers.size() <= 0) {
            return null;
        }
        Headers.Builder builder = new Headers.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /**
     * 阻塞请求，获取原始的Response实例
     */
    public Response execute() throws Exception {
        Request request = buildRequest();
        Call call = client.newCall(request);
        return call.execute();
    }

    protected Request buildRequest() {
        // The URL and headers are read at this point, so params or headers changed after the
        // request is built do not reach it.
        Request.Builder rb = new Request.Builder().headers(buildHeaders()).url(getUrl());
        RequestBody body = getRequestBody();
        if (body != null) {
            return rb.method(getMethod(), body).build();
        } else {
            return rb.method(getMethod(), null).build();
        }
    }

    public abstract String getMethod();

    public abstract String getPath();

    abstract RequestBody getRequestBody();

    protected abstract ContentType getContentType();

    public int getTimeout() {
        return client.getTimeout();
    }

    public void cancel() {
        if (call != null && !call.isExecuted() && !call.isCanceled()) {
            call.cancel();
        }
    }

    protected HashMap<String, String> convertParams(HashMap<String, Object> params) {
        HashMap<String, String> convertParams = new HashMap<>();
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                // Every value is turned into text with toString, so a null value throws
                // NullPointerException here.
                Object object = params.get(key);
                convertParams.put(key, object.toString());
            }
        }
        return convertParams;
    }

    /**
     * 异步加入请求队列
     *
     * @param listener
     */
    public void enqueue(ResponseListener listener) {
        // A call that is still waiting makes a second enqueue throw. The call is built only on the
        // first enqueue and then reused, so later changes to params, headers or body are not sent.
        if (call != null && !call.isExecuted() && !call.isCanceled()) {
            throw new IllegalArgumentException("request is in request queue");
        }

        if (call == null) {
            Request request = buildRequest();
            call = client.newCall(request);
        }
        if (!call.isExecuted()) {
            if (!call.isCanceled()) {
                call.enqueue(new CallbackAdapter(listener));
            }
        }

    }

    /**
     * Follows the same rules as enqueue, but passes the core Callback straight to the call instead
     * of adapting a ResponseListener.
     */
    void enqueueRaw(Callback callback) {
        if (call != null && !call.isExecuted() && !call.isCanceled()) {
            throw new IllegalArgumentException("request is in request queue");
        }

        if (call == null) {
            Request request = buildRequest();
            call = client.newCall(request);
        }
        if (!call.isExecuted()) {
            if (!call.isCanceled()) {
                call.enqueue(callback);
            }
        }
    }

    /**
     * Replaces the core Call with the owning HttpRequest, so listeners see the request object they
     * started from.
     */
    private class CallbackAdapter implements Callback {
        private ResponseListener listener;

        public CallbackAdapter(ResponseListener listener) {
            this.listener = listener;
        }


        @Override
        public void onFailure(Call call, Exception e) {
            this.listener.onFailure(HttpRequest.this, e);
        }

        @Override
        public void onResponse(Call call, Response response) throws Exception {
            this.listener.onResponse(HttpRequest.this, response);
        }

    }

}
