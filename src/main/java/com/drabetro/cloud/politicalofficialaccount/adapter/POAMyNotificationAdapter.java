/*
 * Shows ConsultNewsItem entries in a header/footer list, and lets POANotificationUtils create the
 * holders and bind them. No view type is overridden here, so createDataViewHolder gets whatever
 * type the base adapter supplies.
 */
package com.drabetro.cloud.politicalofficialaccount.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drabetro.cloud.consult.entity.ConsultNewsItem;
import com.drabetro.cloud.politicalofficialaccount.utils.POANotificationUtils;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class POAMyNotificationAdapter extends RecyclerViewHeaderFooterAdapter<ConsultNewsItem> {

    public POAMyNotificationAdapter(Context context) {
        super(context);
    }

    @Override public void bindDataViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, int position) {
        // Binding needs only the holder and the item at this position, with no list or adapter
        // reference.
        POANotificationUtils.bindViewHolder(holder, items.get(position));
    }

    @Override public RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return POANotificationUtils.createViewHolder(parent, viewType);
    }
}
