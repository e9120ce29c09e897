/*
 * Holds the default region for the region picker: its depth and, for each of province, city and
 * area, an id and a name.
 */
package com.drabetro.cloud.entities;

/**
 * The user's default region with which the region picker starts; level says how deep it goes.
 */
public class ConsultStartDataEntity {
    /**
     * Tells how many of the three pairs below the picker should fill in from this data.
     */
    private int level;
    /**
     * Each id goes with the name beside it; the name is what the picker shows, the id what it asks
     * for children with.
     */
    private int province_id;
    private String province_name;
    private int city_id;
    private String city_name;
    private int area_id;
    private String area_name;

    public int getLevel() {
        return level;
    }

    public int getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public int getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }
}
