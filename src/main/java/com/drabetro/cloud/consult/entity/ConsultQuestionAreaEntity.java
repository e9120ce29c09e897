/*
 * Holds one selectable name for an area list.
 */
package com.drabetro.cloud.consult.entity;

/**
 * One name in an area list (spinner drop-down or tag grid); isSelected drives the row's look.
 */
public class ConsultQuestionAreaEntity {

    private String name;
    /**
     * ConsultSelectSpinner sets this on every row after a tap, so at most one row of its list is
     * true at a time.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
