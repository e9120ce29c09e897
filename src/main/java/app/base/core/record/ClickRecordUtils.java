/*
 * Records that an item was clicked by saving its key as true in XmlUtils' preferences.
 * AppUtil.setReadedProperty reads the same key back as the item's read flag.
 */
package app.base.core.record;

import android.content.Context;
import android.view.View;

import com.cytero.librarys.utils.XmlUtils;

/**
 * Clicked (read) marks: a clicked key is stored as true in the app's XmlUtils preferences.
 */
public class ClickRecordUtils {

    /**
     * Marking the same key again changes nothing, since the value stays true.
     */
    public static void markClicked(Context context, View item, String key) {
        XmlUtils.getInstance(context).saveKey(key, true);
    }
}
