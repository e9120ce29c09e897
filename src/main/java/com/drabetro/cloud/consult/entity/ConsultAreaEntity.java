/*
 * Holds one node of the province, city and area tree as parsed from the server, with the id used
 * to ask for its children.
 */
package com.drabetro.cloud.consult.entity;

/**
 * One area of the region tree: level 1 province, 2 city, 3 area.
 */
public class ConsultAreaEntity {
    private String name;
    private int current_id;
    private int level;

    public String getName() {
        return name;
    }

    public int getCurrent_id() {
        return current_id;
    }

    public int getLevel() {
        return level;
    }
}
