/*
 * Holds one row of the personal feed in public fields; which field is set tells the row kind.
 */
package com.drabetro.cloud.entities;

/**
 * A row of the personal feed: a service block (service set), a divider title (part_name, no
 * newItem) or an article (newItem).
 */
public class PersonalNewItem {
    public NewItem newItem;
    public PersonalServiceEntity service;
    public String part_name;
}
