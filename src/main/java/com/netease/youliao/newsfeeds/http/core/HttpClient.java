/*
 * A client is a plain holder of settings that Calls read, and newCall binds a Request to it.
 * EXECUTOR is one cached pool shared by every client in the process and used by Call.enqueue.
 * Delivery wraps a main-looper Handler that moves model callbacks off the pool thread.
 */
package com.netease.youliao.newsfeeds.http.core;

import android.os.Handler;
import android.os.Looper;

import com.netease.youliao.newsfeeds.http.request.ModelCallback;
import com.netease.youliao.newsfeeds.http.request.ModelRequest;
import com.netease.youliao.newsfeeds.http.request.ModelResult;
import com.netease.youliao.newsfeeds.http.request.ModelType;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * What the requests to one server share: the base URL, the timeout in milliseconds, the model type
 * that parses answers (may be null for requests that are read raw) and the delivery of parsed
 * results to the main thread.
 */
public class HttpClient {

    /**
     * Package-private so Call can reach it. Being cached, it makes a new thread whenever no idle
     * one is free for a concurrent call.
     */
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final String baseUrl;
    private final int timeout;
    private final ModelType modelType;
    private final Delivery delivery = new Delivery();

    public HttpClient(String baseUrl, int timeout, ModelType modelType) {
        this.baseUrl = baseUrl;
        this.timeout = timeout;
        this.modelType = modelType;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getTimeout() {
        return timeout;
    }

    public ModelType getModelType() {
        return modelType;
    }

    public Delivery getDelivery() {
        return delivery;
    }

    public Call newCall(Request request) {
        return new Call(this, request);
    }

    /**
     * Hands results and failures of ModelRequest.enqueue to the main thread.
     */
    public static class Delivery {

        /**
         * Bound to the main looper whatever thread creates the client.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        public <S, T> void deliverResult(final ModelCallback<S, T> callback, final ModelRequest request,
                                         final ModelResult<S, T> result) {
            // Posting keeps order: results and failures reach the main thread in the order they
            // were delivered.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(request, result);
                }
            });
        }

        public <S, T> void deliverFailure(final ModelCallback<S, T> callback, final ModelRequest request,
                                          final Exception e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(request, e);
                }
            });
        }
    }
}
