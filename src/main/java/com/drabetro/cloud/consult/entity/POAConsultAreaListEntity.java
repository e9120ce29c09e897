/*
 * Wraps the child areas of one area; lists is null when the answer had no such field.
 */
package com.drabetro.cloud.consult.entity;

import java.util.List;

/**
 * The child areas of one area (answer of the area list requests).
 */
public class POAConsultAreaListEntity {
    private List<ConsultAreaEntity> lists;

    public List<ConsultAreaEntity> getLists() {
        return lists;
    }
}
