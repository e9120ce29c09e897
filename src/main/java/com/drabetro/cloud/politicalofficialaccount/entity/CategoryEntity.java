/*
 * Holds the header of a search result group with flags for the dividers above and below it.
 */
package com.drabetro.cloud.politicalofficialaccount.entity;

/**
 * Header row of a search result group, with its divider flags.
 */
public class CategoryEntity {
    private String name;
    /**
     * Both flags start true, so a header draws both dividers until the list turns one off.
     */
    private boolean isTopVisible = true;
    private boolean isBottomVisible = true;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIsTopVisible() {
        return isTopVisible;
    }

    public void setIsTopVisible(boolean isTopVisible) {
        this.isTopVisible = isTopVisible;
    }

    public void setIsBottomVisible(boolean isBottomVisible) {
        this.isBottomVisible = isBottomVisible;
    }
}
