/*
 * Stores each header as a name and value pair. Call sends them with addRequestProperty, so a
 * repeated name is sent more than once.
 */
package com.netease.youliao.newsfeeds.http.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Request headers, in the order they were added.
 */
public final class Headers {

    private final List<String[]> namesAndValues;

    private Headers(List<String[]> namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    List<String[]> namesAndValues() {
        return namesAndValues;
    }

    public static class Builder {

        private final List<String[]> namesAndValues = new ArrayList<>();

        public Builder add(String name, String value) {
            namesAndValues.add(new String[]{name, value});
            return this;
        }

        public Headers build() {
            // The list is copied, so adding to the Builder later does not change Headers already
            // built.
            return new Headers(new ArrayList<>(namesAndValues));
        }
    }
}
