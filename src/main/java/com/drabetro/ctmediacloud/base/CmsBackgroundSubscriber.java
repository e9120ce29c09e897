/*
 * Differs from CmsSubscriber only in type, which requestPOAInfoList and the information search
 * require.
 */
package com.drabetro.ctmediacloud.base;

import android.content.Context;

/**
 * A subscriber for requests made in the background; its answers reach the main thread as well.
 */
public abstract class CmsBackgroundSubscriber<T> extends CmsSubscriber<T> {

    public CmsBackgroundSubscriber(Context context) {
        super(context);
    }
}
