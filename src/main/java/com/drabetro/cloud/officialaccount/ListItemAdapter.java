/*
 * Lists official-account items by handing every step to ListItemUtils. The view type comes from
 * FiveNewsItemUtils.getNewsItemStyle, createDataViewHolder builds the holder for that type, and
 * bindDataViewHolder binds the item into it.
 */
package com.drabetro.cloud.officialaccount;

import android.content.Context;
import android.view.ViewGroup;

import com.drabetro.cloud.base.FiveNewsItemUtils;
import com.drabetro.cloud.officialaccount.entity.PlatformItem;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

/**
 * Description : 公众号列表
 */
public class ListItemAdapter extends RecyclerViewHeaderFooterAdapter<PlatformItem> {
    /**
     * Kept so that item binding can be given the list itself; ListItemUtils passes it on to the
     * holders' bindData.
     */
    RecyclerViewWithHeaderFooter recyclerView;

    public ListItemAdapter(Context context, RecyclerViewWithHeaderFooter recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
    }

    @Override
    public void bindDataViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, int position) {
        ListItemUtils.bindItem(recyclerView, holder, items.get(position));
    }

    @Override
    public RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return ListItemUtils.getViewHolder(parent, viewType);
    }

    @Override
    public int getDataItemViewType(int position) {
        // Must yield the same style number that ListItemUtils.bindItem later computes for the
        // item, because bindItem casts the holder by that style.
        return FiveNewsItemUtils.getNewsItemStyle(items.get(position));
    }
}
