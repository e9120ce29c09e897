/*
 * A ModelRequest whose body parameters are kept in the bodyParams map, separate from HttpRequest's
 * query params, and sent as text/plain. Nothing here serializes bodyParams: the subclass's
 * getBodyBytes decides the bytes, and a null result sends the request with no body at all.
 */
package com.netease.youliao.newsfeeds.http.request;

import com.netease.youliao.newsfeeds.http.core.HttpClient;
import com.netease.youliao.newsfeeds.http.core.MediaType;

import java.util.HashMap;

/**
 * 通过map形式添加参数的请求
 */
public abstract class MapRequest extends ModelRequest {

    protected HashMap<String, Object> bodyParams;

    public MapRequest(HttpClient client) {
        super(client);
        bodyParams = new HashMap<String, Object>();
    }

    @Override
    protected ContentType getContentType() {
        return ContentType.TEXT_PLAIN;
    }

    @Override
    protected RequestBody getRequestBody() {
        byte[] bytes = getBodyBytes();
        RequestBody requestBody = null;
        if (bytes != null) {
            requestBody = RequestBody.create(
                    MediaType.parse(getContentType().toString()), bytes);
        }
        return requestBody;
    }

    /**
     * Returns the map itself, so callers add entries to it directly.
     */
    public HashMap<String, Object> getParams() {
        return bodyParams;
    }

    @Override
    public ModelType getModelType() {
        return client.getModelType();
    }

    @Override
    public abstract <T> Class<T> getModelClass();

}
