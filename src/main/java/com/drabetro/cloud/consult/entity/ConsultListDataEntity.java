/*
 * Holds one page of consult questions: the slide items, the list rows and whether a further page
 * exists.
 */
package com.drabetro.cloud.consult.entity;

import java.util.List;

/**
 * One page of consult questions; flash holds the slide items.
 */
public class ConsultListDataEntity {
    private List<ConsultNewsItem> flash;
    private List<ConsultNewsItem> data;
    /**
     * False on the last page, so a caller stops asking for more.
     */
    private boolean nextpage;

    public List<ConsultNewsItem> getFlash() {
        return flash;
    }

    public List<ConsultNewsItem> getData() {
        return data;
    }

    public boolean isNextpage() {
        return nextpage;
    }
}
