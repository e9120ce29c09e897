/*
 * Displays consultation detail entries by handing view-type choice, holder creation and binding to
 * POAConsultDetailItemUtils, each keyed on the item.
 */
package com.drabetro.cloud.politicalofficialaccount.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drabetro.cloud.politicalofficialaccount.entity.POAConsultDetailItemEntity;
import com.drabetro.cloud.politicalofficialaccount.utils.POAConsultDetailItemUtils;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class POAConsultDetailAdapter extends RecyclerViewHeaderFooterAdapter<POAConsultDetailItemEntity> {
    public POAConsultDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindDataViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, int position) {
        POAConsultDetailItemUtils.bindItem(holder, items.get(position));
    }

    @Override
    public RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return POAConsultDetailItemUtils.createViewHolder(parent, viewType);
    }

    @Override
    public int getDataItemViewType(int position) {
        // The type depends only on the item, so an item always gets the same holder kind, which
        // bindItem relies on when it binds that item.
        return POAConsultDetailItemUtils.getItemType(items.get(position));
    }
}
