/*
 * Colours a title grey or dark by read state. It pairs with AppUtil.setReadedProperty, which sets
 * the flag to 1 or 0.
 */
package app.common.core.helper;

import android.content.Context;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

/**
 * Title colour by read state.
 */
public class ReadStyleHelper {

    /**
     * A read title (isReaded 1) is grey, an unread one dark.
     */
    public static void setReadedStyle(Context context, int isReaded, TextView titleView) {
        // Any value other than 1, such as 0 or -1, counts as unread.
        titleView.setTextColor(context.getResources().getColor(isReaded == 1 ? R.color.color_999999 : R.color.color_333333));
    }
}
