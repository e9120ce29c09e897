/*
 * Holds the items of a slide header.
 */
package com.drabetro.cloud.entities;

import java.util.List;

/**
 * The items of a slide header.
 */
public class SlideNewsEntity {
    private List<NewItem> lists;

    public List<NewItem> getLists() {
        return lists;
    }

    public void setLists(List<NewItem> lists) {
        this.lists = lists;
    }
}
