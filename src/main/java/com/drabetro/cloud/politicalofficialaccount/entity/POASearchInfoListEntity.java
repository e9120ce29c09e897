/*
 * Holds one page of information search results; nextpage tells whether another page can be
 * requested.
 */
package com.drabetro.cloud.politicalofficialaccount.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of information articles.
 */
public class POASearchInfoListEntity implements Serializable {
    private List<POAInfoItemEntity> data;
    private boolean nextpage;

    public List<POAInfoItemEntity> getData() {
        return data;
    }

    public boolean isNextpage() {
        return nextpage;
    }
}
