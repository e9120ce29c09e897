/*
 * Copies clicked marks from preferences into a list's read flags, in place.
 */
package com.cytero.librarys.utils;

import android.content.Context;

import com.drabetro.cloud.entities.NewItem;

import java.util.List;

public class AppUtil {

    /**
     * Sets each item's read flag (1 read, 0 not) from the clicked marks that ClickRecordUtils
     * stores in XmlUtils under the item's contentid, and returns the same list.
     */
    public static List<NewItem> setReadedProperty(Context context, List<NewItem> items) {
        // A null list is returned as null, and an empty list is returned unchanged.
        if (items == null) {
            return null;
        }
        XmlUtils xmlUtils = XmlUtils.getInstance(context);
        for (NewItem item : items) {
            // contentid is the preference key. An item never clicked reads the default false and
            // gets 0.
            item.setIsReaded(xmlUtils.getKeyBooleanValue(item.getContentid(), false) ? 1 : 0);
        }
        return items;
    }
}
