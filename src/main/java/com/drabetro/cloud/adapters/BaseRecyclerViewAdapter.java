/*
 * Base adapter that keeps a list of items for a RecyclerView, plus a view holder that passes
 * whole-row clicks to an ItemClickListener along with the holder's adapter position. Subclasses
 * create and bind the views. addItems appends, setItems swaps in the given list object and clear
 * empties the list, and each then redraws every row.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewAdapter.BaseRecyclerViewViewHolder> {
    protected Context context;
    protected List<T> items = new LinkedList<>();
    public void addItems(List<T> items) {
        if(items == null) return;
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    public List<T> getItems() {
        return items;
    }
    /**
     * The context is stored even when items is null, and in that case the list is left alone.
     * Otherwise the caller's list object becomes the adapter's list, so later changes the caller
     * makes to it show up after the next notify.
     */
    public void setItems(Context context, List<T> items) {
        this.context = context;
        if(items == null) return;
        this.items = items;
        notifyDataSetChanged();
    }
    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }
    public static class BaseRecyclerViewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ItemClickListener listener;
        public BaseRecyclerViewViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView);
            this.listener = itemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener given at construction, clicks on the row do nothing.
            if (listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }

    }
}
