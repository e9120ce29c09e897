/*
 * Holds a search response in three groups, each wrapped in its own class. The account and question
 * groups are nested here, while the information group reuses POASearchInfoListEntity.
 */
package com.drabetro.cloud.politicalofficialaccount.entity;

import com.drabetro.cloud.consult.entity.ConsultNewsItem;

import java.io.Serializable;
import java.util.List;

/**
 * Search results by group: accounts (gov), questions (politics) and information articles.
 */
public class POASearchResultListEntity implements Serializable {
    private GovEntity gov;
    private PoliticsEntity politics;
    private POASearchInfoListEntity information;

    public GovEntity getGov() {
        return gov;
    }

    public PoliticsEntity getPolitics() {
        return politics;
    }

    public POASearchInfoListEntity getInformation() {
        return information;
    }

    /**
     * Serializable like the outer class, since serializing the outer object also writes this one.
     * Unlike the other two groups, it has no nextpage flag.
     */
    public static class GovEntity implements Serializable {
        private List<POAAccountEntity> data;

        public List<POAAccountEntity> getData() {
            return data;
        }
    }

    /**
     * Also Serializable for the outer class's sake; nextpage tells whether more questions can be
     * fetched.
     */
    public static class PoliticsEntity implements Serializable {
        private List<ConsultNewsItem> data;
        private boolean nextpage;

        public List<ConsultNewsItem> getData() {
            return data;
        }

        public boolean isNextpage() {
            return nextpage;
        }
    }
}
