package com.drabetro.cloud.officialaccount.entity;

import com.drabetro.cloud.entities.NewItem;

/**
 * A news item of an official account's (platform's) list.
 */
public class PlatformItem extends NewItem {
}
