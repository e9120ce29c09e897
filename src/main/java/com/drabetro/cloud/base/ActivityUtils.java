/*
 * Static helpers that start screens. The news detail reuses the caller's intent and adds the
 * bundle and the item, recording the click first when it comes from a list. Sign-in gets a fresh
 * intent that carries the LoginType.
 */
package com.drabetro.cloud.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.syxwnet.com.syfb.R;

import app.base.core.record.ClickRecordUtils;

import com.drabetro.cloud.activities.NewsDetailActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.login.LoginActivity;

/**
 * Screen starters and the theme colour.
 */
public class ActivityUtils {

    public static int getThemeColor(Context context) {
        return context.getResources().getColor(R.color.base_theme_color);
    }

    /**
     * Opens the item's detail with the given bundle as extras and the item as extra "newItem". From a
     * list, the item is marked read under its contentid (AppUtil.setReadedProperty reads it).
     */
    public static void startNewsDetailActivity(Context context, Intent intent, Bundle bundle, NewItem item, boolean fromList) {
        // The click is recorded under the item's contentid before the screen starts, so item must
        // not be null here.
        if (fromList) {
            ClickRecordUtils.markClicked(context, null, item.getContentid());
        }
        // The caller's intent is reused: its target class is overwritten and its existing extras
        // are kept; bundle entries and then newItem are added on top, so a bundle key named
        // "newItem" is replaced.
        intent.setClass(context, NewsDetailActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("newItem", item);
        context.startActivity(intent);
    }

    /**
     * Opens the sign-in screen; the type comes back in the LoginAccountEntity it posts.
     */
    public static void startLoginActivity(Context context, LoginType type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(LoginActivity.EXTRA_LOGIN_TYPE, type);
        context.startActivity(intent);
    }
}
