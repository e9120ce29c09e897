/*
 * Plain holder for one ranking row. Both values stay strings, so a caller must parse rate before
 * comparing or sorting numerically.
 */
package com.drabetro.cloud.politicalofficialaccount.entity;

/**
 * One department of the satisfaction ranking; rate is the percentage as sent, e.g. "95".
 */
public class POARankItem {
    private String name;
    private String rate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
