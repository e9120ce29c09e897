/*
 * Holds the asker's rating of one department reply: three rates, a free text and how many days are
 * left to rate.
 */
package com.drabetro.cloud.politicalofficialaccount.entity;

/**
 * The asker's rating of a reply: three rates from 1 to 3 (0 = not rated yet), a text, and the
 * days left to rate (0 = not sent).
 */
public class ConsultEvaluationEntity {
    /**
     * Id of the rated reply, the same value POAConsultEvaluationActivity is handed as "replyid".
     */
    private String replyid;
    /**
     * Each rate is 1 to 3, and 0 means not rated yet.
     */
    private int rate1;
    private int rate2;
    private int rate3;
    /**
     * Days left to rate; 0 means not sent, as the class comment says.
     */
    private int reply_day;
    /**
     * The asker's free text.
     */
    private String text;

    public String getReplyid() {
        return replyid;
    }

    public void setReplyid(String replyid) {
        this.replyid = replyid;
    }

    public int getRate1() {
        return rate1;
    }

    public void setRate1(int rate1) {
        this.rate1 = rate1;
    }

    public int getRate2() {
        return rate2;
    }

    public void setRate2(int rate2) {
        this.rate2 = rate2;
    }

    public int getRate3() {
        return rate3;
    }

    public void setRate3(int rate3) {
        this.rate3 = rate3;
    }

    public int getReply_day() {
        return reply_day;
    }

    public void setReply_day(int reply_day) {
        this.reply_day = reply_day;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
