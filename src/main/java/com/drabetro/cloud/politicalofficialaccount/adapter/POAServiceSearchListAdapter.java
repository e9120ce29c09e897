/*
 * Shows POAServiceEntity results in a header/footer list. POAAccountListUtils builds each holder
 * and binds the entity at its position through bindServiceItem. There is no view-type override, so
 * every row gets the type the base adapter supplies.
 */
package com.drabetro.cloud.politicalofficialaccount.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drabetro.cloud.politicalofficialaccount.entity.POAServiceEntity;
import com.drabetro.cloud.politicalofficialaccount.utils.POAAccountListUtils;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class POAServiceSearchListAdapter extends RecyclerViewHeaderFooterAdapter<POAServiceEntity> {

    public POAServiceSearchListAdapter(Context context) {
        super(context);
    }

    @Override public void bindDataViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, int position) {
        // Only the item is handed over; the helper gets no list or adapter reference.
        POAAccountListUtils.bindServiceItem(holder, items.get(position));
    }

    @Override public RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return POAAccountListUtils.createViewHolder(parent, viewType);
    }
}
