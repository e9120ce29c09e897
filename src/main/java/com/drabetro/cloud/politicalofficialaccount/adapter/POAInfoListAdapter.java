/*
 * Feeds POAInfoItemEntity rows to a list with header and footer support, and passes all view work
 * to POANewsItemUtils. The helper picks a layout type from each entity, builds a holder for that
 * type, and binds the entity at each position. The list view given to the constructor is handed to
 * every bind.
 */
package com.drabetro.cloud.politicalofficialaccount.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drabetro.cloud.politicalofficialaccount.entity.POAInfoItemEntity;
import com.drabetro.cloud.politicalofficialaccount.utils.POANewsItemUtils;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class POAInfoListAdapter extends RecyclerViewHeaderFooterAdapter<POAInfoItemEntity> {

    /**
     * Set once by the constructor and passed to POANewsItemUtils on every bind, together with the
     * holder and the entity.
     */
    private RecyclerViewWithHeaderFooter recyclerView;

    public POAInfoListAdapter(Context context, RecyclerViewWithHeaderFooter recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
    }

    @Override public void bindDataViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, int position) {
        POANewsItemUtils.bindViewHolder(recyclerView, holder, items.get(position));
    }

    @Override public RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return POANewsItemUtils.createViewHolder(parent, viewType);
    }

    /**
     * The type comes from the entity at this position, so rows in one list can use different
     * layouts.
     */
    @Override public int getDataItemViewType(int position) {
        return POANewsItemUtils.getLayoutType(items.get(position));
    }
}
