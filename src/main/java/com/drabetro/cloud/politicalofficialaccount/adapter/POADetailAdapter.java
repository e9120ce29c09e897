/*
 * Shows account detail entries. POADetailItemUtils picks the view type from each item, creates the
 * matching holder and binds the item into it, so all layout choices sit in that class.
 */
package com.drabetro.cloud.politicalofficialaccount.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drabetro.cloud.politicalofficialaccount.entity.POAInfoItemEntity;
import com.drabetro.cloud.politicalofficialaccount.utils.POADetailItemUtils;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class POADetailAdapter extends RecyclerViewHeaderFooterAdapter<POAInfoItemEntity> {
    public POADetailAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindDataViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, int position) {
        POADetailItemUtils.bindItem(holder, items.get(position));
    }

    @Override
    public RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return POADetailItemUtils.createViewHolder(parent, viewType);
    }

    @Override
    public int getDataItemViewType(int position) {
        // The type depends only on the item, so it agrees with the holder that bindItem expects
        // for the same item.
        return POADetailItemUtils.getItemType(items.get(position));
    }
}
