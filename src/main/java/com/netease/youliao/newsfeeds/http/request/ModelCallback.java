/*
 * Receives either a parsed ModelResult or the exception, each paired with the request it answers.
 */
package com.netease.youliao.newsfeeds.http.request;

/**
 * Answers ModelRequest.enqueue on the main thread.
 */
public interface ModelCallback<S, T> {

    void onSuccess(ModelRequest request, ModelResult<S, T> result);

    void onFailure(ModelRequest request, Exception e);
}
