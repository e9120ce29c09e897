/*
 * request reads getContext before it starts, to find the application context and base URL. Once
 * the request thread finishes, one of onSuccess and onFailure is called.
 */
package com.drabetro.ctmediacloud.base;

import android.content.Context;

/**
 * Receives the answer of one content-server request on the main thread: the parsed entity (or
 * null for an empty body) in onSuccess, or the reason in onFailure.
 */
public abstract class CmsSubscriber<T> {
    private final Context context;

    public CmsSubscriber(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void onSuccess(T result);

    public abstract void onFailure(String msg);
}
