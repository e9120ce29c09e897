package com.drabetro.cloud.politicalofficialaccount.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drabetro.cloud.politicalofficialaccount.entity.POAAccountEntity;
import com.drabetro.cloud.politicalofficialaccount.utils.POAAccountListUtils;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class POAAccountListAdapter extends RecyclerViewHeaderFooterAdapter<POAAccountEntity> {
    /**
     * Maximum number of account rows shown; a longer list adds the "more" row. Zero or a negative
     * value means no cap.
     */
    private int limit;

    public POAAccountListAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindDataViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, int position) {
        // the last item hides its bottom line
        if (position == items.size() - 1) {
            // The flag is stored on the item itself, and this method only ever clears it, never
            // sets it back.
            items.get(position).setIsBottomVisible(false);
        }
        POAAccountListUtils.bindAccountItem(holder, items.get(position), POAAccountListUtils.getItemViewType(items, position, limit));
    }

    @Override
    public RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return POAAccountListUtils.createViewHolder(parent, viewType);
    }

    @Override
    public int getDataCount() {
        if (limit > 0) {
            // With a limit of 3, five items show 3 rows and the "more" row, and two items show 2.
            return items.size() > limit ? limit + 1 : super.getDataCount();
        }
        return super.getDataCount();
    }

    @Override
    public int getDataItemViewType(int position) {
        // With a limit set, the type depends on the whole list and the limit, not just the item.
        // bindDataViewHolder always asks for this limit-based type.
        return limit > 0 ? POAAccountListUtils.getItemViewType(items, position, limit) : super.getDataItemViewType(position);
    }

    /**
     * Set this before the list is refreshed, because the row count and the view types both read
     * it.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }
}
