/*
 * Shows a personalised news block as one horizontal RecyclerView of cards. The adapter's item
 * clicks are forwarded to the listener inherited from BaseIndividuationNewsView, and bindData
 * replaces the cards with the entity's list.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.cloud.adapters.BaseRecyclerViewAdapter;
import com.drabetro.cloud.adapters.HorizontalNewsAdapter;
import com.drabetro.cloud.entities.IndividuationListEntity;

/**
 * The entity's articles as horizontal cards (HorizontalNewsAdapter).
 */
public class FiveIndividuationNewsView extends BaseIndividuationNewsView {
    private final HorizontalNewsAdapter adapter;

    public FiveIndividuationNewsView(Context context) {
        super(context);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The field is read at click time, not at construction, so a listener set after the view
        // is built still receives taps.
        adapter = new HorizontalNewsAdapter(context, new BaseRecyclerViewAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // With no listener set yet, the tap is dropped.
                if (newsItemClickListener != null) {
                    newsItemClickListener.onNewsItemClick(v, position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bindData(IndividuationListEntity entity) {
        // HorizontalNewsAdapter.setItems takes the context along with the list.
        adapter.setItems(getContext(), entity.getLists());
    }
}
