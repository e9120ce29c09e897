/*
 * Built once through Builder and afterwards only read by Call, through package-private getters.
 */
package com.netease.youliao.newsfeeds.http.core;

import com.netease.youliao.newsfeeds.http.request.RequestBody;

/**
 * What a Call sends: URL, method, headers (may be null) and body (may be null).
 */
public final class Request {

    private final String url;
    private final String method;
    private final Headers headers;
    private final RequestBody body;

    private Request(Builder builder) {
        url = builder.url;
        method = builder.method;
        headers = builder.headers;
        body = builder.body;
    }

    String url() {
        return url;
    }

    String method() {
        return method;
    }

    Headers headers() {
        return headers;
    }

    RequestBody body() {
        return body;
    }

    public static class Builder {

        private String url;
        /**
         * The method is GET unless method() is called. A body is sent only when it is non-null.
         */
        private String method = "GET";
        private Headers headers;
        private RequestBody body;

        public Builder headers(Headers headers) {
            this.headers = headers;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Method and body are set together, so calling this again replaces both.
         */
        public Builder method(String method, RequestBody body) {
            this.method = method;
            this.body = body;
            return this;
        }

        public Request build() {
            // url is not checked here; a null or malformed URL fails only when Call.execute opens
            // the connection.
            return new Request(this);
        }
    }
}
