/*
 * Immutable one-field request part, written into the request body although it has no getter.
 */
package com.netease.youliao.newsfeeds.model.inmobi;

/**
 * Extra settings of an InMobi bid request.
 */
public class Ext {

    private final String responseFormat;

    public Ext(String responseFormat) {
        this.responseFormat = responseFormat;
    }
}
