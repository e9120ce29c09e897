/*
 * Holds the signed-in member's id and nickname.
 */
package com.drabetro.cloud.entities;

/**
 * The signed-in account, kept by AccountUtils.
 */
public class AccountEntity {
    /**
     * Kept as a string as the server sends it.
     */
    private String memberid;
    private String nickname;

    public String getMemberid() {
        return memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
