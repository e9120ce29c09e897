/*
 * Holds one page of news items with a next-page flag, and is also used to hand the loaded items
 * and the opened one to the detail screen.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a news list; also handed to the detail screen with the position of the opened item.
 */
public class NewsItemEntity implements Serializable {
    /**
     * May be null when the answer had no list.
     */
    private List<NewItem> lists;
    private boolean nextpage;
    /**
     * Index into lists of the opened item; for items A, B, C with B opened, position is 1.
     */
    private int position;

    public List<NewItem> getLists() {
        return lists;
    }

    public void setLists(List<NewItem> lists) {
        this.lists = lists;
    }

    public boolean isNextpage() {
        return nextpage;
    }

    public void setNextpage(boolean nextpage) {
        this.nextpage = nextpage;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
