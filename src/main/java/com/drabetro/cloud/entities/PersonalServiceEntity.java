/*
 * Wraps the services of the personal feed's service block in a nested Services object, as the
 * server nests them.
 */
package com.drabetro.cloud.entities;

import java.util.List;

/**
 * The service block of the personal feed.
 */
public class PersonalServiceEntity {
    /**
     * Null when the answer had no services field.
     */
    private Services services;

    public Services getServices() {
        return services;
    }

    public void setServices(Services services) {
        this.services = services;
    }

    /**
     * The services the block shows.
     */
    public static class Services {
        /**
         * The entries the block draws, in the given order.
         */
        private List<PersonalServiceItemEntity> showServices;

        public List<PersonalServiceItemEntity> getShowServices() {
            return showServices;
        }

        public void setShowServices(List<PersonalServiceItemEntity> showServices) {
            this.showServices = showServices;
        }
    }
}
