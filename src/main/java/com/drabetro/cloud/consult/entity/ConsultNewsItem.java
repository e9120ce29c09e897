/*
 * Adds to a news item what a consult row needs: the search word to highlight, the question type,
 * an icon and the handling status.
 */
package com.drabetro.cloud.consult.entity;

import com.drabetro.cloud.entities.NewItem;

/**
 * A consult question in a list. politics_type 2 is a political official account question;
 * status 0..6 is its handling state.
 */
public class ConsultNewsItem extends NewItem {
    /**
     * Public and filled from outside; ConsultNewsItemTopView reads it to highlight the word in the
     * title.
     */
    public String highlightWord;
    private int politics_type;
    private String icon;
    /**
     * Passed as is to ConsultNewItemUtils.applyStatusStyle by ConsultNewsItemBottomView.
     */
    private int status;
    /**
     * Starts true, so the row's bottom bar shows unless the list turns it off.
     */
    private boolean isBottomVisible = true;

    public int getPolitics_type() {
        return politics_type;
    }

    public String getIcon() {
        return icon;
    }

    public int getStatus() {
        return status;
    }

    public boolean isIsBottomVisible() {
        return isBottomVisible;
    }

    public void setIsBottomVisible(boolean isBottomVisible) {
        this.isBottomVisible = isBottomVisible;
    }
}
