/*
 * Holds one row of search history or hot words, as a category title or its keywords.
 */
package com.drabetro.cloud.entities;

import java.util.List;

/**
 * A row of the search history/hot words list: a category title (categoryName set) or its
 * keywords (contents).
 */
public class SearchHistoryHotItem {
    /**
     * actionId of a category without an action button.
     */
    public static final int NO_ACTION = 0;

    public String categoryName;
    public List<String> contents;
    public boolean isVisible = true;
    /**
     * Equal to NO_ACTION for a category without an action button.
     */
    public int actionId;
    public int categoryId;
}
