/*
 * Flattens the grouped search results into one row type, so a single list can show accounts,
 * questions, information items and headers together.
 */
package com.drabetro.cloud.politicalofficialaccount.entity;

import com.drabetro.cloud.consult.entity.ConsultNewsItem;

/**
 * One row of the combined search results: an account, a question, an information item or a
 * group header (only one is set).
 */
public class POASearchResultItemEntity {
    /**
     * Each setter sets only its own field and clears none of the others, so a caller reusing an
     * instance must reset the earlier reference itself.
     */
    private POAAccountEntity account;
    private ConsultNewsItem consult;
    private POAInfoItemEntity info;
    private CategoryEntity category;

    public POAAccountEntity getAccount() {
        return account;
    }

    public void setAccount(POAAccountEntity account) {
        this.account = account;
    }

    public ConsultNewsItem getConsult() {
        return consult;
    }

    public void setConsult(ConsultNewsItem consult) {
        this.consult = consult;
    }

    public POAInfoItemEntity getInfo() {
        return info;
    }

    public void setInfo(POAInfoItemEntity info) {
        this.info = info;
    }

    public CategoryEntity getCategory() {
        return category;
    }

    public void setCategory(CategoryEntity category) {
        this.category = category;
    }
}
