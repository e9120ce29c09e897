/*
 * Holds the area id of a consult list tab; it is Serializable so it can travel inside a fragment
 * argument Bundle.
 */
package com.drabetro.cloud.consult.entity;

import java.io.Serializable;

/**
 * The area a consult list tab shows; handed to TwoConsultListFragment as the "menuItem" argument.
 */
public class ConsultAreaItemEntity implements Serializable {

    private int areaid;

    public int getAreaid() {
        return areaid;
    }

    public void setAreaid(int areaid) {
        this.areaid = areaid;
    }
}
