/*
 * Holds one political official account as plain data. Its id, name and avatar are only read here,
 * while the bottom-divider flag and the highlight word can be changed by whoever shows it. It is
 * Serializable, so any field added later must be serializable too.
 */
package com.drabetro.cloud.politicalofficialaccount.entity;

import java.io.Serializable;

/**
 * A political official account.
 */
public class POAAccountEntity implements Serializable {
    private String account_id;
    private String account_name;
    private String avatar;
    /**
     * Defaults to true until setIsBottomVisible changes it.
     */
    private boolean isBottomVisible = true;
    private String highlightWord;

    public String getAccount_id() {
        return account_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isIsBottomVisible() {
        return isBottomVisible;
    }

    public void setIsBottomVisible(boolean isBottomVisible) {
        this.isBottomVisible = isBottomVisible;
    }

    public String getHighlightWord() {
        return highlightWord;
    }

    public void setHighlightWord(String highlightWord) {
        this.highlightWord = highlightWord;
    }
}
