/*
 * Shows consult news items, with ConsultNewItemUtils both creating the holder for a view type and
 * binding an item to it. The adapter itself only picks the item at the position and hands it over.
 */
package com.drabetro.cloud.consult.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drabetro.cloud.consult.entity.ConsultNewsItem;
import com.drabetro.cloud.consult.utils.ConsultNewItemUtils;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class ConsultNewsListAdapter extends RecyclerViewHeaderFooterAdapter<ConsultNewsItem> {

    public ConsultNewsListAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindDataViewHolder(final RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, int position) {
        ConsultNewItemUtils.bindViewHolder(holder, items.get(position));
    }

    @Override
    public RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return ConsultNewItemUtils.createViewHolder(parent, viewType);
    }
}
