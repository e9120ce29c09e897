/*
 * Pull-to-refresh around a RecyclerViewWithHeaderFooter. It tells the base class the list is at
 * its top when it cannot scroll up, and calls startLoadingMore when it cannot scroll down. It
 * checks the end both when scrolling comes to rest and during downward scrolls.
 */
package com.cytero.librarys.views.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pull-to-refresh around a RecyclerViewWithHeaderFooter; the list loads more when it comes to rest
 * at its end or is scrolled down to it.
 */
public class PullToRefreshRecyclerView extends PullToRefreshBases<RecyclerViewWithHeaderFooter> {

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadIfAtEnd();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls check, so scrolling toward the top never starts loading.
                if (dy > 0) {
                    loadIfAtEnd();
                }
            }
        });
    }

    private void loadIfAtEnd() {
        // canScrollVertically(1) is false once the last row is fully shown, and also for a list
        // shorter than the view. startLoadingMore itself ignores repeats while a load runs.
        if (!getRefreshableView().canScrollVertically(1)) {
            startLoadingMore();
        }
    }

    @Override
    protected RecyclerViewWithHeaderFooter createRefreshableView(Context context) {
        return new RecyclerViewWithHeaderFooter(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        // A list that cannot scroll up is at its top, so a downward drag pulls the header.
        return !getRefreshableView().canScrollVertically(-1);
    }

    /**
     * Adds rather than replaces, so the constructor's end-of-list listener keeps working.
     */
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        getRefreshableView().addOnScrollListener(listener);
    }
}
