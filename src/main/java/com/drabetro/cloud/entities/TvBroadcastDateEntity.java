/*
 * Holds one date tab of a TV schedule: week and day texts, a selected flag and its time range.
 */
package com.drabetro.cloud.entities;

/**
 * A date tab of a TV schedule; start and end times are in seconds.
 */
public class TvBroadcastDateEntity {
    private String week;
    /**
     * day_dot is a second way to write the same day.
     */
    private String day;
    private String day_dot;
    /**
     * Starts false; the tab strip sets it on the tab in use.
     */
    private boolean selected;
    /**
     * Seconds, not milliseconds: a start of 1,000 means 1,000,000 ms on a millisecond clock, so
     * multiply by 1000 before comparing.
     */
    private long startTime;
    private long endTime;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDay_dot() {
        return day_dot;
    }

    public void setDay_dot(String day_dot) {
        this.day_dot = day_dot;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
