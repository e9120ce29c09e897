/*
 * Pairs the status code with a ResponseBody holding the bytes Call read and the parsed
 * Content-Type, which may be null.
 */
package com.netease.youliao.newsfeeds.http.core;

import java.nio.charset.Charset;

/**
 * A received answer; the body is read whole before the Response is made.
 */
public final class Response {

    private final int code;

    private final ResponseBody body;

    Response(int code, ResponseBody body) {
        this.code = code;
        this.body = body;
    }

    /** The HTTP status code. */
    public int code() {
        return code;
    }

    public ResponseBody body() {
        return body;
    }

    /** The body as text. */
    public String getBody() {
        // Call always builds a body, so a Response from Call never has a null one here.
        return body.string();
    }

    public static final class ResponseBody {

        private final MediaType contentType;

        private final byte[] bytes;

        ResponseBody(MediaType contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }

        /** Decoded with the charset of the content type, UTF-8 when it names none. */
        public String string() {
            Charset charset = contentType == null ? null : contentType.charset();
            // Example: "text/plain; charset=ISO-8859-1" decodes as ISO-8859-1, while
            // "application/json" or a missing header decodes as UTF-8.
            return new String(bytes, charset == null ? Charset.forName("UTF-8") : charset);
        }

        public byte[] bytes() {
            return bytes;
        }

        public long contentLength() {
            // The length of the bytes actually read, not a Content-Length header.
            return bytes.length;
        }
    }
}
