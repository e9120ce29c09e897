/*
 * Holds one process-wide cached thread pool. It creates threads as needed, so a blocked task never
 * keeps a new one from starting.
 */
package com.netease.youliao.newsfeeds.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The SDK's own thread pool. LoadNewsListAdsTask blocks its AsyncTask thread until the ad loads it
 * hands here are done, so they must not share the AsyncTask executors.
 */
public class ExecutorProvider {

    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
