/*
 * Turns a request object into a MapRequest. Subclasses supply their fields and a path; build
 * serializes the fields once and returns a POST whose path and body are fixed at that moment. Each
 * build call makes a new body and a new HttpClient.
 */
package com.netease.youliao.newsfeeds.request;

import com.netease.youliao.newsfeeds.core.SdkContext;
import com.netease.youliao.newsfeeds.http.core.HttpClient;
import com.netease.youliao.newsfeeds.http.request.MapRequest;
import com.netease.youliao.newsfeeds.http.request.RequestBody;
import com.netease.youliao.newsfeeds.remote.reflect.NNFJsonUtils;

/**
 * Base of the ad API requests: build() makes a POST of this object's JSON to the ad API, whose
 * base URL SdkContext reads from the settings. The answer is read raw.
 */
public abstract class AdApiRequest {

    /**
     * transient keeps the path out of the JSON that build makes from this object, so only the
     * subclass fields form the body.
     */
    private final transient String path;

    protected AdApiRequest(String path) {
        this.path = path;
    }

    public MapRequest build() {
        // Serialized before the MapRequest exists, so the anonymous subclass below only hands out
        // these bytes; UTF-8 comes from RequestBody.UTF_8.
        final byte[] body = NNFJsonUtils.toJson(this).getBytes(RequestBody.UTF_8);
        return new MapRequest(new HttpClient(SdkContext.getInstance().getAdBaseUrl(), 10000, null)) {
            @Override
            public String getMethod() {
                return "POST";
            }

            @Override
            public String getPath() {
                return path;
            }

            @Override
            protected byte[] getBodyBytes() {
                return body;
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> Class<T> getModelClass() {
                // String.class has the answer come back as the raw body text; the unchecked cast
                // lets it stand for any T, so a caller expecting another type fails with a
                // ClassCastException on use.
                return (Class<T>) String.class;
            }
        };
    }
}
