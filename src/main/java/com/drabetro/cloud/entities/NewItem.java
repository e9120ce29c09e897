/*
 * Holds one news article as parsed from the server and is the base of the consult and platform
 * list items. Equality and hash code rest only on contentid, so lists and sets treat two items
 * with the same id as one article, whatever their other fields or their subclass. It is
 * Serializable so items can be handed between screens.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * One news article of a list. Parsed from the server by field name; two items are the same
 * article when their contentid is the same.
 */
public class NewItem implements Serializable {
    /**
     * The identity of the article; see equals and hashCode.
     */
    private String contentid;
    private String title;
    private String thumb;
    private String source;
    private String published;
    private int appid;
    private int poster_id;
    private boolean has_ident;
    /**
     * Each subclass and list reads these codes in its own way.
     */
    private int type;
    private int list_style;
    private int siteid;
    /**
     * 1 when the article has been opened before, else 0.
     */
    private int isReaded;

    /**
     * Index of the category group the item belongs to (special-topic lists).
     */
    public int position;
    /**
     * Cleared only for the rows hidden behind a load-more row.
     */
    public boolean isVisible = true;

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public int getPoster_id() {
        return poster_id;
    }

    public void setPoster_id(int poster_id) {
        this.poster_id = poster_id;
    }

    public boolean isHas_ident() {
        return has_ident;
    }

    public void setHas_ident(boolean has_ident) {
        this.has_ident = has_ident;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getList_style() {
        return list_style;
    }

    public void setList_style(int list_style) {
        this.list_style = list_style;
    }

    public int getSiteid() {
        return siteid;
    }

    public void setSiteid(int siteid) {
        this.siteid = siteid;
    }

    public int getIsReaded() {
        return isReaded;
    }

    public void setIsReaded(int isReaded) {
        this.isReaded = isReaded;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An item without contentid equals only itself, so items not yet given an id never merge.
        if (!(o instanceof NewItem) || contentid == null) {
            return false;
        }
        // For example two items with contentid "12" are equal even when titles differ, and a
        // ConsultNewsItem equals a PlatformItem of the same id.
        return contentid.equals(((NewItem) o).contentid);
    }

    @Override
    public int hashCode() {
        // Follows equals: same contentid gives same hash, and an item with no id falls back to its
        // own identity. Changing contentid while the item sits in a hash set or map loses it
        // there.
        return contentid == null ? System.identityHashCode(this) : contentid.hashCode();
    }
}
