/*
 * Holder whose fields are set in the static create and read through getters; it keeps the raw
 * Response next to the two models parsed from it.
 */
package com.netease.youliao.newsfeeds.http.request;

import com.netease.youliao.newsfeeds.http.core.Response;

/**
 * A parsed answer: the base model S and its business model T.
 */
public class ModelResult<S, T> {

    private S baseModel;

    private T business;

    private Response response;

    /**
     * The casts are unchecked and erased, so they never fail here; a wrong S or T shows up as a
     * ClassCastException where the caller uses getBaseModel or getBusiness.
     */
    @SuppressWarnings("unchecked")
    public static <S, T> ModelResult<S, T> create(Object baseModel, Object business, Response response) {
        ModelResult<S, T> result = new ModelResult<>();
        result.baseModel = (S) baseModel;
        result.business = (T) business;
        result.response = response;
        return result;
    }

    public S getBaseModel() {
        return baseModel;
    }

    public T getBusiness() {
        return business;
    }

    public Response getResponse() {
        return response;
    }
}
