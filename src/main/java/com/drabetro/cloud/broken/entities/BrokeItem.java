/*
 * Serializable, so a report can be passed in an intent extra or a bundle. Each field is a plain
 * string with a getter and setter, and created is kept as text rather than parsed into a date.
 */
package com.drabetro.cloud.broken.entities;

import java.io.Serializable;

/**
 * One published report ("broke"): who sent it, its text, when, and an optional picture.
 */
public class BrokeItem implements Serializable {

    private String nickname;
    private String content;
    private String created;
    private String thumb;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
