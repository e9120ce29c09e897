/*
 * Applies a fade transition to a screen change when the context is an Activity.
 */
package com.cytero.librarys.utils;

import android.app.Activity;
import android.content.Context;

public class AnimationUtil {

    /**
     * Called right after startActivity: type 0 fades the new screen in.
     */
    public static void setActivityAnimation(Context context, int type) {
        // Non-activity contexts and any type other than 0 keep the default transition.
        // overridePendingTransition only takes effect right after startActivity or finish.
        if (context instanceof Activity && type == 0) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
