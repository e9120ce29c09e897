/*
 * Holds a MIME type and charset pair and renders it as a Content-Type header value; the four
 * shared constants all use utf-8, and the request classes pass toString() to MediaType.parse when
 * they build a body.
 */
package com.netease.youliao.newsfeeds.http.request;

public class ContentType {

    public static final ContentType JSON = new ContentType("application/json",
            "utf-8");

    public static final ContentType FORM_URLENCODED = new ContentType(
            "application/x-www-form-urlencoded", "utf-8");

    public static final ContentType MULTIPART = new ContentType(
            "multipart/form-data", "utf-8");

    public static final ContentType TEXT_PLAIN = new ContentType(
            "text/plain", "utf-8");

    private String mimeType;
    private String charset;

    /**
     * 创建ContentType
     *
     * @param mimeType
     * @param charset
     */
    public ContentType(String mimeType, String charset) {
        this.mimeType = mimeType;
        this.charset = charset;
    }

    public String getCharset() {
        return this.charset;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        // No space follows the semicolon, so JSON renders as application/json;charset=utf-8.
        builder.append(mimeType).append(";charset=").append(charset);

        return builder.toString();
    }
}
