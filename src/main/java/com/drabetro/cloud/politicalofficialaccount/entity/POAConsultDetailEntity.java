/*
 * Carries the question at the top of a consultation detail page; each value is stored and returned
 * as is, with no checks, so any of them may be null.
 */
package com.drabetro.cloud.politicalofficialaccount.entity;

/**
 * The question of a detail page.
 */
public class POAConsultDetailEntity {
    private String title;
    private String content;
    /**
     * Kept as a string and shown unformatted by POAConsultQuestionView.
     */
    private String published;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
