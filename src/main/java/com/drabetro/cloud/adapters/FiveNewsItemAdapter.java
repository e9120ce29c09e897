/*
 * Adapter for plain lists of NewItem, as used by HorizontalMoreNewsActivity. View types, holders
 * and binding all come from FiveNewsItemUtils. Items go through AppUtil.setReadedProperty before
 * they are added or set, and the base adapter is told to remove duplicates.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.drabetro.cloud.base.FiveNewsItemUtils;
import com.drabetro.cloud.entities.NewItem;
import com.cytero.librarys.utils.AppUtil;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter.RecyclerViewHolder;

import java.util.List;

public class FiveNewsItemAdapter extends RecyclerViewHeaderFooterAdapter<NewItem> {
    RecyclerViewWithHeaderFooter recyclerView;

    public FiveNewsItemAdapter(Context context, RecyclerViewWithHeaderFooter recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
    }

    @Override
    protected boolean shouldRemoveDuplicates() {
        return true;
    }

    @Override
    public void bindDataViewHolder(RecyclerViewHolder holder, int position) {
        NewItem item = items.get(position);
        FiveNewsItemUtils.bindItem(recyclerView, holder, item);
    }

    @Override
    public void addItems(List<NewItem> newItems) {
        // What the base adds is the list returned by setReadedProperty, not the list the caller
        // passed in.
        super.addItems(AppUtil.setReadedProperty(context, newItems));
    }

    @Override
    public void setItems(List<NewItem> newItems) {
        super.setItems(AppUtil.setReadedProperty(context, newItems));
    }

    @Override
    public RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return FiveNewsItemUtils.getViewHolder(parent, viewType);
    }

    @Override
    public int getDataItemViewType(int position) {
        NewItem item = items.get(position);
        return FiveNewsItemUtils.getNewsItemStyle(item);
    }
}
