/*
 * Holds one line of the invite record table.
 */
package com.drabetro.cloud.entities;

/**
 * One row of the invite record table: the day, how many were invited and how many signed up.
 */
public class InviteCodeItem {

    private String time;
    /**
     * Counts are kept as strings and shown as received, with no number parsing here.
     */
    private String invitenum;
    /**
     * How many of the invited people signed up.
     */
    private String invitenumok;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getInvitenum() {
        return invitenum;
    }

    public void setInvitenum(String invitenum) {
        this.invitenum = invitenum;
    }

    public String getInvitenumok() {
        return invitenumok;
    }

    public void setInvitenumok(String invitenumok) {
        this.invitenumok = invitenumok;
    }
}
