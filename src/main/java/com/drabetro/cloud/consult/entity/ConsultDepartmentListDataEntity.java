/*
 * Wraps the department list of one province, city or area; lists is null when the answer had no
 * such field.
 */
package com.drabetro.cloud.consult.entity;

import java.util.List;

/**
 * The departments of a province, city or area (answer of the group list requests).
 */
public class ConsultDepartmentListDataEntity {
    private List<ConsultDepartmentEntity> lists;

    public List<ConsultDepartmentEntity> getLists() {
        return lists;
    }
}
