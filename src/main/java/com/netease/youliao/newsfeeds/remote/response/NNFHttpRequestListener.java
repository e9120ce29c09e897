/*
 * Two outcomes of a news page request: the parsed NNFNews, or an int code with a message.
 */
package com.netease.youliao.newsfeeds.remote.response;

import com.netease.youliao.newsfeeds.model.NNFNews;

/**
 * Answers a news page request on the main thread.
 */
public interface NNFHttpRequestListener {

    void onHttpSuccessResponse(NNFNews news);

    void onHttpErrorResponse(int code, String msg);
}
