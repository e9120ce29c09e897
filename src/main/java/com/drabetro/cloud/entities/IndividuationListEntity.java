/*
 * Holds one block of the personalised home in one of three forms: service entries, news items or
 * platform account cards.
 */
package com.drabetro.cloud.entities;

import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;

import java.util.List;

/**
 * One block of the personalised home: services, news or platform accounts.
 */
public class IndividuationListEntity {
    /**
     * Service entries drawn as icons with names.
     */
    private List<PersonalServiceItemEntity> service;
    /**
     * Plain news items.
     */
    private List<NewItem> lists;
    /**
     * Platform account cards.
     */
    private List<PlatformDetailEntity> ctmedia;

    public List<PersonalServiceItemEntity> getService() {
        return service;
    }

    public void setService(List<PersonalServiceItemEntity> service) {
        this.service = service;
    }

    public List<NewItem> getLists() {
        return lists;
    }

    public void setLists(List<NewItem> lists) {
        this.lists = lists;
    }

    public List<PlatformDetailEntity> getCtmedia() {
        return ctmedia;
    }

    public void setCtmedia(List<PlatformDetailEntity> ctmedia) {
        this.ctmedia = ctmedia;
    }
}
