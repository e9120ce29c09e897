package com.drabetro.cloud.politicalofficialaccount.entity;

import com.drabetro.cloud.officialaccount.entity.PlatformQAEntity;

/**
 * One question of an account that has no answer yet: the platform's unanswered question under its POA name.
 */
public class POAItemEntity extends PlatformQAEntity {
}
