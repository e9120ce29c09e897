/*
 * Stacks a title TextView over a horizontal RecyclerView. bindData fills both from one
 * ReadmeNewsItemEntity and keeps the caller's read-id list. A tap goes from the adapter's listener
 * to openItem, which adds the content id to that shared list. openItem then starts the detail
 * screen with the pageSource given at construction.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.cloud.adapters.BaseRecyclerViewAdapter;
import com.drabetro.cloud.adapters.HorizontalNewsAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.ReadmeNewsItemEntity;

import java.util.ArrayList;

/**
 * A "circle" section of the read-me feed: its name over its articles in a horizontal scroll
 * (HorizontalNewsAdapter). A tap records the article as read and opens it.
 */
public class ReadmeScrollView extends LinearLayout {
    private final String pageSource;
    private final TextView titleView;
    private final HorizontalNewsAdapter adapter;
    /**
     * The list is owned by the caller and changed in place by openItem. It is null until bindData,
     * and while it is null, taps record nothing.
     */
    private ArrayList<String> readIds;

    public ReadmeScrollView(Context context, String pageSource) {
        super(context);
        this.pageSource = pageSource;
        setOrientation(VERTICAL);
        // This is 12dp in pixels, used on every side of the title except the bottom, which gets
        // half.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(0xff333333);
        titleView.setPadding(padding, padding, padding, padding / 2);
        addView(titleView);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new HorizontalNewsAdapter(context, new BaseRecyclerViewAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // adapter is read at tap time, after the constructor has assigned it; position
                // indexes the adapter's current items.
                openItem(adapter.getItems().get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void openItem(NewItem item) {
        // Each content id is added only once, so reopening an article does not duplicate it.
        if (readIds != null && !readIds.contains(item.getContentid())) {
            readIds.add(item.getContentid());
        }
        Intent intent = new Intent();
        intent.putExtra("pageSource", pageSource);
        ActivityUtils.startNewsDetailActivity(getContext(), intent, new Bundle(), item, true);
    }

    public void bindData(ReadmeNewsItemEntity entity, ArrayList<String> readIds) {
        this.readIds = readIds;
        titleView.setText(entity.getPart_name());
        // A null article list becomes an empty one before it reaches the adapter.
        adapter.setItems(getContext(), entity.getLists() != null ? entity.getLists() : new ArrayList<NewItem>());
    }
}
