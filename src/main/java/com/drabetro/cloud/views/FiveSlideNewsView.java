/*
 * Shows slides in a horizontal RecyclerView, where a PagerSnapHelper stops on one whole slide at a
 * time. The view starts hidden, and bindData shows it only for a non-empty list, hiding it again
 * otherwise. onMeasure forces a 16:9 box from the available width. A tap on a slide is passed as
 * its position to the inherited single-touch listener.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.cloud.adapters.BaseRecyclerViewAdapter;
import com.drabetro.cloud.adapters.FiveSlideNewsViewAdapter;
import com.drabetro.cloud.entities.SlideNewsEntity;

/**
 * Slides (FiveSlideNewsViewAdapter) paged sideways in a 16:9 box as wide as the parent allows.
 * Hidden until it is bound to at least one item.
 */
public class FiveSlideNewsView extends BaseSlideNewsView {
    private final FiveSlideNewsViewAdapter adapter;

    public FiveSlideNewsView(Context context) {
        super(context);
        // Hidden from construction, so an unbound header takes no space.
        setVisibility(GONE);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        adapter = new FiveSlideNewsViewAdapter(context);
        adapter.setClickListener(new BaseRecyclerViewAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (singleTouchListener != null) {
                    singleTouchListener.onSingleTouch(position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void bindData(SlideNewsEntity entity) {
        // A null entity, a null list and an empty list all hide the view and leave the adapter's
        // old items in place.
        if (entity == null || entity.getLists() == null || entity.getLists().isEmpty()) {
            setVisibility(GONE);
            return;
        }
        adapter.setItems(getContext(), entity.getLists());
        setVisibility(VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit, as under a horizontally scrolling parent, the screen width is used
        // instead.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels : MeasureSpec.getSize(widthMeasureSpec);
        // Both sizes are EXACTLY, so the parent's height request is ignored. Example: a 1080px
        // width gives 1080 * 9 / 16 = 607px of height, with the fraction dropped by integer
        // division.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(width * 9 / 16, MeasureSpec.EXACTLY));
    }
}
