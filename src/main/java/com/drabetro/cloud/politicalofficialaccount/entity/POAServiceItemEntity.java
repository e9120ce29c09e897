/*
 * Groups services under one named type for an account page.
 * POAServiceView.bindData(POAServiceItemEntity, int) shows type_name as the header and data in its
 * four-column grid, and uses the flag for the divider under the module.
 */
package com.drabetro.cloud.politicalofficialaccount.entity;

import java.util.List;

/**
 * A group of services shown as one module: its name, type and services.
 */
public class POAServiceItemEntity {
    private String type_name;
    /**
     * An int, so it reads as 0 when unset.
     */
    private int type_id;
    private List<POAServiceEntity> data;
    /**
     * Defaults to true, so the divider shows unless a caller hides it.
     */
    private boolean isBottomVisible = true;

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public List<POAServiceEntity> getData() {
        return data;
    }

    public void setData(List<POAServiceEntity> data) {
        this.data = data;
    }

    public boolean isIsBottomVisible() {
        return isBottomVisible;
    }

    public void setIsBottomVisible(boolean isBottomVisible) {
        this.isBottomVisible = isBottomVisible;
    }
}
