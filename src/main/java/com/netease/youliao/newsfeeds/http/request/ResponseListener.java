/*
 * Two outcomes of a raw HTTP call, each passed with its HttpRequest: the exception, or the
 * Response as received.
 */
package com.netease.youliao.newsfeeds.http.request;

import com.netease.youliao.newsfeeds.http.core.Response;

/**
 * Answers HttpRequest.enqueue, on a background thread.
 */
public interface ResponseListener {

    void onFailure(HttpRequest request, Exception e);

    void onResponse(HttpRequest request, Response response);
}
