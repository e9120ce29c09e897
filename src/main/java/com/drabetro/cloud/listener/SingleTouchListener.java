/*
 * Reports a tap on one slide by position.
 */
package com.drabetro.cloud.listener;

/**
 * A tap on one slide of a slide header.
 */
public interface SingleTouchListener {
    void onSingleTouch(int position);
}
