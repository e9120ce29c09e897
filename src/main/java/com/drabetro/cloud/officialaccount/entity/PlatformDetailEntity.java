/*
 * Holds a platform account as shown on its card: name, description, avatar and cover, plus cover
 * mode and follow state as numbers.
 */
package com.drabetro.cloud.officialaccount.entity;

/**
 * A platform (official) account as shown on its card: name, description, avatar and cover.
 */
public class PlatformDetailEntity {
    private String accountName;
    /**
     * The short text shown under the name.
     */
    private String desc;
    private String avatar;
    /**
     * The cover image.
     */
    private String bgimg;
    /**
     * 0 shows the default cover instead of bgimg.
     */
    private int bgmode;
    /**
     * 1 when the user follows the account, else 0.
     */
    private int issubscribed;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBgimg() {
        return bgimg;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    public int getBgmode() {
        return bgmode;
    }

    public void setBgmode(int bgmode) {
        this.bgmode = bgmode;
    }

    public int getIssubscribed() {
        return issubscribed;
    }

    public void setIssubscribed(int issubscribed) {
        this.issubscribed = issubscribed;
    }
}
