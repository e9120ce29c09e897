package com.drabetro.cloud.politicalofficialaccount.adapter;

import android.view.ViewGroup;

import com.drabetro.cloud.politicalofficialaccount.entity.POAServiceItemEntity;
import com.drabetro.cloud.politicalofficialaccount.utils.POAServiceUtils;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class POAServiceAdapter extends RecyclerViewHeaderFooterAdapter<POAServiceItemEntity> {

    @Override
    public void bindDataViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, int position) {
        // The last row gets its bottom element hidden. The flag is written to the entity itself on
        // every bind, so a row that is no longer last shows it again.
        items.get(position).setIsBottomVisible(position != items.size() - 1);
        POAServiceUtils.bindViewHolder(holder, items.get(position));
    }

    @Override
    public RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return POAServiceUtils.createViewHolder(parent, viewType);
    }

    /**
     * Built with a null context, so only subclasses or same-package code can create it.
     */
    protected POAServiceAdapter() {
        super(null);
    }
}
