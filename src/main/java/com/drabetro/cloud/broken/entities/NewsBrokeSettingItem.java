/*
 * Serializable holder for a single flag; showNickname starts as false, so senders' names stay
 * hidden unless the setting turns them on.
 */
package com.drabetro.cloud.broken.entities;

import java.io.Serializable;

/**
 * The report column's settings that the content list reads: whether senders' names are shown.
 */
public class NewsBrokeSettingItem implements Serializable {

    private boolean showNickname;

    public boolean isShowNickname() {
        return showNickname;
    }

    public void setShowNickname(boolean showNickname) {
        this.showNickname = showNickname;
    }
}
