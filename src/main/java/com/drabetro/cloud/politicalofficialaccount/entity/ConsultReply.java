/*
 * Holds one department reply with the department name, the answer text and when it was published.
 */
package com.drabetro.cloud.politicalofficialaccount.entity;

/**
 * A department's reply to a question.
 */
public class ConsultReply {
    private String name;
    private String content;
    /**
     * The time as the server's text.
     */
    private String published;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }
}
