/*
 * Both methods run on the thread of HttpClient's pool that ran the Call.
 */
package com.netease.youliao.newsfeeds.http.core;

/**
 * Answers an enqueued Call on a background thread. An exception thrown by onResponse is passed to
 * onFailure.
 */
public interface Callback {

    void onFailure(Call call, Exception e);

    void onResponse(Call call, Response response) throws Exception;
}
