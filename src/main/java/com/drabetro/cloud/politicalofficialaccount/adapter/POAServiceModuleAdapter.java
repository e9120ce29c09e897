package com.drabetro.cloud.politicalofficialaccount.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drabetro.cloud.politicalofficialaccount.entity.POAServiceItemEntity;
import com.drabetro.cloud.politicalofficialaccount.utils.POAServiceUtils;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class POAServiceModuleAdapter extends RecyclerViewHeaderFooterAdapter<POAServiceItemEntity> {

    public POAServiceModuleAdapter(Context context) {
        super(context);
    }

    @Override public void bindDataViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, int position) {
        // Hides the bottom element on the last row. The flag is stored on the entity rather than
        // the view and set on every bind, so a row that is no longer last shows it again.
        items.get(position).setIsBottomVisible(position != items.size() - 1);
        POAServiceUtils.bindViewHolder(holder, items.get(position));
    }

    @Override public RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return POAServiceUtils.createViewHolder(parent, viewType);
    }
}
