/*
 * Keeps the whole header text unchanged and extracts only the charset parameter, which
 * ResponseBody.string uses for decoding.
 */
package com.netease.youliao.newsfeeds.http.core;

import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A Content-Type value such as "application/json;charset=utf-8".
 */
public final class MediaType {

    /**
     * Matches ;charset= in any case, with optional quotes; for "text/html; Charset=\"UTF-8\""
     * group 1 is UTF-8.
     */
    private static final Pattern CHARSET = Pattern.compile(";\\s*charset=\"?([^\";\\s]+)",
            Pattern.CASE_INSENSITIVE);

    private final String text;

    private final Charset charset;

    private MediaType(String text, Charset charset) {
        this.text = text;
        this.charset = charset;
    }

    public static MediaType parse(String text) {
        Matcher matcher = CHARSET.matcher(text);
        // Charset.forName throws for an unknown name, so such a value fails here instead of giving
        // a null charset.
        return new MediaType(text, matcher.find() ? Charset.forName(matcher.group(1)) : null);
    }

    /** Null when the value names no charset. */
    public Charset charset() {
        return charset;
    }

    @Override
    public String toString() {
        return text;
    }
}
