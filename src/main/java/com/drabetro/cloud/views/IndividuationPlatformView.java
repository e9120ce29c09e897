/*
 * Builds one horizontal RecyclerView with a LinearSnapHelper, so a fling settles on a single card,
 * and passes the card list from bindData to the adapter. The adapter raises two kinds of tap, each
 * with its position. The view forwards each to whichever of its two listeners is set at tap time,
 * and drops the tap if that listener is null. Listeners can therefore be set before or after
 * bindData.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.cloud.adapters.BaseRecyclerViewAdapter;
import com.drabetro.cloud.adapters.IndividuationPlatformAdapter;
import com.drabetro.cloud.entities.IndividuationListEntity;

/**
 * The personalised home's platform block: the entity's platform accounts (ctmedia) as a slide of
 * cards (IndividuationPlatformAdapter). A card tap and a follow tap each report the card's index.
 */
public class IndividuationPlatformView extends LinearLayout {
    private final IndividuationPlatformAdapter adapter;
    private OnIndividuationPlatformFollowClickListener followClickListener;
    private OnCardSlideNewsViewItemClickListener cardClickListener;

    public IndividuationPlatformView(Context context) {
        super(context);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
        adapter = new IndividuationPlatformAdapter(context);
        // The adapter's item listener is the follow-button path: its taps go to
        // followClickListener, never to the card listener.
        adapter.setItemClickListener(new OnPlatformItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (followClickListener != null) {
                    followClickListener.onFollowClick(v, position);
                }
            }
        });
        // Taps on the card itself come through the holder listener and go to cardClickListener.
        adapter.setHolderListener(new BaseRecyclerViewAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (cardClickListener != null) {
                    cardClickListener.onCardSlideNewsItemClick(v, position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * entity must be non-null; its ctmedia list goes to the adapter as is and replaces what was
     * shown before.
     */
    public void bindData(IndividuationListEntity entity) {
        adapter.setItems(getContext(), entity.getCtmedia());
    }

    public void setOnIndividuationPlatformFollowClickListener(OnIndividuationPlatformFollowClickListener listener) {
        followClickListener = listener;
    }

    public void setOnCardSlideNewsViewItemClickListener(OnCardSlideNewsViewItemClickListener listener) {
        cardClickListener = listener;
    }

    /**
     * This is the callback type that the adapter's setItemClickListener takes; callers of the view
     * use the two interfaces below instead.
     */
    public interface OnPlatformItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnIndividuationPlatformFollowClickListener {
        void onFollowClick(View v, int index);
    }

    public interface OnCardSlideNewsViewItemClickListener {
        void onCardSlideNewsItemClick(View v, int index);
    }
}
