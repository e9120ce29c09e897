/*
 * Starts one screen for a service. A local service opens ExtrasActivity with from as the "from"
 * extra. Any other service opens LinkActivity with from as the "url" extra. title and pageSource
 * go to both screens.
 */
package app.lib.core.service;

import android.content.Context;
import android.content.Intent;

import com.drabetro.cloud.base.ExtrasActivity;

/**
 * Opens a service: a local (native) service on its own screen, any other one as a web link to its
 * "from" address in LinkActivity.
 */
public class ServiceRouter {

    public static void open(Context context, String name, String from, boolean local, String pageSource) {
        Intent intent = new Intent();
        if (local) {
            intent.setClass(context, ExtrasActivity.class);
            intent.putExtra("from", from);
        } else {
            // The class is named by string within the context's package, so LinkActivity must be
            // an activity of this app.
            intent.setClassName(context, "com.drabetro.cloud.activities.LinkActivity");
            intent.putExtra("url", from);
        }
        intent.putExtra("title", name);
        intent.putExtra("pageSource", pageSource);
        // No new-task flag is added, so context is expected to be an Activity.
        context.startActivity(intent);
    }
}
