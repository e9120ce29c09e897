/*
 * Marks a news item as a category title row instead of an article by giving it a category name.
 */
package com.drabetro.cloud.entities;

/**
 * A row of the important-news list: a category title row when categoryName is set, else an
 * article.
 */
public class ImportantNews extends NewItem {
    /**
     * Null for an article row.
     */
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
