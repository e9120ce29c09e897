package com.netease.youliao.newsfeeds.http.request;

import com.netease.youliao.newsfeeds.http.core.MediaType;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Objects;

/**
 * 请求的body
 */
public abstract class RequestBody {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public abstract MediaType contentType();

    /**
     * Returns the number of bytes in this body, or -1 if that count is unknown.
     */
    public long contentLength() throws IOException {
        return -1;
    }

    /**
     * Returns the content of this request body.
     */
    public abstract byte[] getBytes();

    /**
     * Returns a new request body that transmits {@code content}. If {@code contentType} is
     * non-null and lacks a charset, this will use UTF-8.
     */
    public static RequestBody create(MediaType contentType, String content) {

        // Defaults to UTF-8 when there is no content type.
        Charset charset = UTF_8;
        if (contentType != null) {
            charset = contentType.charset();
            if (charset == null) {
                charset = UTF_8;
                // Appends the charset to the media type so the header names the encoding actually
                // used for the bytes.
                contentType = MediaType.parse(contentType + "; charset=utf-8");
            }
        }
        byte[] bytes = content.getBytes(charset);
        return create(contentType, bytes);
    }

    /**
     * Returns a new request body that transmits {@code content}.
     */
    public static RequestBody create(final MediaType contentType,
                                     final byte[] content) {
        return create(contentType, content, 0, content.length);
    }

    /**
     * Returns a new request body that transmits {@code content}.
     */
    public static RequestBody create(final MediaType contentType,
                                     final byte[] content, final int offset, final int byteCount) {
        Objects.requireNonNull(content, "content == null");
        checkOffsetAndCount(content.length, offset, byteCount);
        // getBytes() hands back the byteCount bytes from offset, as contentLength() says.
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return byteCount;
            }

            @Override
            public byte[] getBytes() {
                return Arrays.copyOfRange(content, offset, offset + byteCount);
            }
        };
    }

    /**
     * Checks that the offset and count fit in {@code arrayLength}.
     */
    public static void checkOffsetAndCount(long arrayLength, long offset,
                                           long count) {
        // OR-ing offset and count goes negative if either one is negative. Comparing arrayLength -
        // offset with count avoids overflow in offset + count. Example: length 10, offset 4, count
        // 7 fails because 6 < 7.
        if ((offset | count) < 0 || offset > arrayLength
                || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException();
        }
    }
}
