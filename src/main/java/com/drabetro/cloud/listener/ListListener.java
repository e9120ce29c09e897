/*
 * Lets a host empty or reload its result list.
 */
package com.drabetro.cloud.listener;

/**
 * A result list its host can empty and reload.
 */
public interface ListListener {
    void clearList();

    void reloadIfEmpty();
}
