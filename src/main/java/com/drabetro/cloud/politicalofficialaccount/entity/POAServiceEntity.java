/*
 * Describes one service cell of a grid: what it shows, where it leads and its flags.
 * POAServiceView hands the tapped instance to POAServiceItemUtils.openService. Every field has a
 * setter, so callers can build services in code as well as receive them.
 */
package com.drabetro.cloud.politicalofficialaccount.entity;

/**
 * One service of an account: its name and icon, where it leads (from: a route or an address;
 * local 1 = a screen of the app) and its flags.
 */
public class POAServiceEntity {
    private String name;
    private String ico;
    private String from;
    /**
     * An int, so an unset value reads as 0, not the app-screen value 1.
     */
    private int local;
    private String pageSource;
    /**
     * False until set, so no new-notification mark unless a caller turns it on.
     */
    private boolean hasNewNotification;
    /**
     * Defaults to true until setIsBottomVisible changes it.
     */
    private boolean isBottomVisible = true;
    /**
     * Search word to highlight in the name, set by the caller.
     */
    public String highlightWord;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getLocal() {
        return local;
    }

    public void setLocal(int local) {
        this.local = local;
    }

    public String getPageSource() {
        return pageSource;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public boolean isHasNewNotification() {
        return hasNewNotification;
    }

    public void setHasNewNotification(boolean hasNewNotification) {
        this.hasNewNotification = hasNewNotification;
    }

    public boolean isIsBottomVisible() {
        return isBottomVisible;
    }

    public void setIsBottomVisible(boolean isBottomVisible) {
        this.isBottomVisible = isBottomVisible;
    }
}
