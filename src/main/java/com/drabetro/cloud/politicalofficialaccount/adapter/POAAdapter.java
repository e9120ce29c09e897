/*
 * Shows home-page module entries. POAModuleUtils gives each item's view type, builds the holder
 * for that type and binds the item, so this class only connects the items list to those three
 * calls.
 */
package com.drabetro.cloud.politicalofficialaccount.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drabetro.cloud.politicalofficialaccount.entity.POAHomeItemEntity;
import com.drabetro.cloud.politicalofficialaccount.utils.POAModuleUtils;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class POAAdapter extends RecyclerViewHeaderFooterAdapter<POAHomeItemEntity> {
    public POAAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindDataViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, int position) {
        POAModuleUtils.bindItem(holder, items.get(position));
    }

    @Override
    public RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return POAModuleUtils.createViewHolder(parent, viewType);
    }

    @Override
    public int getDataItemViewType(int position) {
        // bindItem receives only the item, so the holder created for this type must be the one
        // bindItem expects for the same item.
        return POAModuleUtils.getItemType(items.get(position));
    }
}
