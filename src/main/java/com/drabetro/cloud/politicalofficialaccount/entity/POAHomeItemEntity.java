/*
 * Holds the data of one home-page module. POAServiceView reads service, POAInfoModuleListView
 * reads information, and POAConsultModuleListView reads banner and politics. Any list may be null:
 * the question module swaps null for an empty list, while the others hand their list to the
 * adapter as is.
 */
package com.drabetro.cloud.politicalofficialaccount.entity;

import com.drabetro.cloud.consult.entity.ConsultNewsItem;

import java.util.List;

/**
 * One module of the official-account home page: a service list, an information list or a
 * question list with its banner picture.
 */
public class POAHomeItemEntity {
    private String banner;
    private List<POAServiceEntity> service;
    private List<POAInfoItemEntity> information;
    /**
     * Questions reuse the consult module's ConsultNewsItem type, so a tap opens them through
     * ConsultNewItemUtils like any other question.
     */
    private List<ConsultNewsItem> politics;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public List<POAServiceEntity> getService() {
        return service;
    }

    public void setService(List<POAServiceEntity> service) {
        this.service = service;
    }

    public List<POAInfoItemEntity> getInformation() {
        return information;
    }

    public void setInformation(List<POAInfoItemEntity> information) {
        this.information = information;
    }

    public List<ConsultNewsItem> getPolitics() {
        return politics;
    }

    public void setPolitics(List<ConsultNewsItem> politics) {
        this.politics = politics;
    }
}
