/*
 * Holds one department a question can be sent to, together with two flags the list sets while
 * drawing it.
 */
package com.drabetro.cloud.consult.entity;

/**
 * A department questions can be sent to. selected and isBottomVisible are set by the list.
 */
public class ConsultDepartmentEntity {
    private String cid;
    private String name;
    /**
     * Starts false and is set only from outside, when the user picks the department.
     */
    private boolean selected;
    /**
     * Starts true, so every row shows its bottom divider until the list turns it off, for example
     * on the last row.
     */
    private boolean isBottomVisible = true;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isIsBottomVisible() {
        return isBottomVisible;
    }

    public void setIsBottomVisible(boolean isBottomVisible) {
        this.isBottomVisible = isBottomVisible;
    }
}
