/*
 * Shows POASearchResultItemEntity rows in a header/footer list. POASearchResultItemUtils decides
 * each row's type, builds a holder for that type, binds the entity, and reports whether the row is
 * enabled. The list view passed to the constructor is handed to each bind.
 */
package com.drabetro.cloud.politicalofficialaccount.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drabetro.cloud.politicalofficialaccount.entity.POASearchResultItemEntity;
import com.drabetro.cloud.politicalofficialaccount.utils.POASearchResultItemUtils;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class POARecommendListAdapter extends RecyclerViewHeaderFooterAdapter<POASearchResultItemEntity> {

    /**
     * Final and set only in the constructor, so every bind uses the same list view.
     */
    private final RecyclerViewWithHeaderFooter recyclerView;

    public POARecommendListAdapter(RecyclerViewWithHeaderFooter recyclerView, Context context) {
        super(context);
        this.recyclerView = recyclerView;
    }

    @Override public void bindDataViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, int position) {
        POASearchResultItemUtils.bindViewHolder(recyclerView, holder, items.get(position));
    }

    @Override public RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return POASearchResultItemUtils.createViewHolder(parent, viewType);
    }

    @Override public int getDataItemViewType(int position) {
        return POASearchResultItemUtils.getItemType(items.get(position));
    }

    /**
     * A row is enabled only when POASearchResultItemUtils.hasContent is true for its entity, so
     * the enabled state follows the data and not the position.
     */
    @Override public boolean isItemEnabled(int position) {
        return POASearchResultItemUtils.hasContent(items.get(position));
    }
}
