/*
 * RecyclerView with a vertical LinearLayoutManager by default. Header views added before a
 * RecyclerViewHeaderFooterAdapter is set are kept in a queue and handed to that adapter when it is
 * set. Once such an adapter is set, new headers go to it directly.
 */
package com.cytero.librarys.views.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with a vertical LinearLayoutManager by default. Headers added before setAdapter are
 * kept and handed to the RecyclerViewHeaderFooterAdapter when it is set.
 */
public class RecyclerViewWithHeaderFooter extends RecyclerView {
    private final List<View> pendingHeaders = new ArrayList<>();

    public RecyclerViewWithHeaderFooter(Context context) {
        this(context, null);
    }

    public RecyclerViewWithHeaderFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewWithHeaderFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A layout manager set later replaces this default.
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void addHeaderView(View headerView) {
        if (getAdapter() instanceof RecyclerViewHeaderFooterAdapter) {
            ((RecyclerViewHeaderFooterAdapter<?>) getAdapter()).addHeaderView(headerView);
        } else {
            pendingHeaders.add(headerView);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Only a RecyclerViewHeaderFooterAdapter takes the queued headers. Any other adapter
        // leaves them queued for a later one.
        if (adapter instanceof RecyclerViewHeaderFooterAdapter) {
            for (View header : pendingHeaders) {
                ((RecyclerViewHeaderFooterAdapter<?>) adapter).addHeaderView(header);
            }
            // Cleared so that setting another adapter later does not add the same headers twice.
            pendingHeaders.clear();
        }
        super.setAdapter(adapter);
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public RecyclerViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does nothing here; subclasses can override it.
         */
        public void bindItem(int position) {
        }
    }
}
