/*
 * Pairs the base model class with a parser; fromJson declares Exception, so parse failures reach
 * the caller instead of being handled here.
 */
package com.netease.youliao.newsfeeds.http.request;

/**
 * How a client's answers are parsed: every answer is a base model, whose @ConfigField field holds
 * the business model of the request.
 */
public interface ModelType {

    Class<?> getBaseModelClass();

    <T> T fromJson(String json, Class<T> cls) throws Exception;
}
