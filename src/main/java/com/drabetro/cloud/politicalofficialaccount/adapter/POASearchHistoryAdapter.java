/*
 * Shows search-history strings in a header/footer list, with an optional cap on how many rows
 * appear. Each bind passes the whole list, the position, this adapter and the delete listener to
 * POASearchHistoryItemUtils. The listener is read at bind time, so one set later reaches only rows
 * bound after that.
 */
package com.drabetro.cloud.politicalofficialaccount.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drabetro.cloud.politicalofficialaccount.utils.POASearchHistoryItemUtils;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class POASearchHistoryAdapter extends RecyclerViewHeaderFooterAdapter<String> {

    private POASearchHistoryItemUtils.DeleteClickListener itemListener;
    /**
     * Zero or a negative value means no cap. The field starts at zero, so the full list shows
     * until setDisplayLimit is called.
     */
    private int displayLimit;

    public POASearchHistoryAdapter(Context context) {
        super(context);
    }

    @Override public void bindDataViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, int position) {
        POASearchHistoryItemUtils.bindViewHolder(holder, items, position, this, itemListener);
    }

    @Override public RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return POASearchHistoryItemUtils.createViewHolder(parent, viewType);
    }

    @Override public int getDataCount() {
        // With a limit of 5 and 8 items, 5 rows show. With 3 items the base count is used, so the
        // limit never pads the list.
        if (displayLimit > 0 && items.size() > displayLimit) {
            return displayLimit;
        }
        return super.getDataCount();
    }

    public void setDisplayLimit(int displayLimit) {
        this.displayLimit = displayLimit;
        // The whole list is refreshed because the row count may have changed.
        notifyDataSetChanged();
    }

    public void setItemListener(POASearchHistoryItemUtils.DeleteClickListener itemListener) {
        this.itemListener = itemListener;
    }
}
