/*
 * Shows a list of items in a RecyclerView, with any number of header views before them and footer
 * views after them in one flat position range. getItemCount and getItemViewType split each adapter
 * position into a header, data or footer slot. onCreateViewHolder and onBindViewHolder then do one
 * of two things: for a header or footer they mount the stored view into an empty vertical
 * LinearLayout holder, and for a data row they call the subclass's createDataViewHolder and
 * bindDataViewHolder with a data index. Each mutator changes the shared lists and then notifies
 * the adapter, and click dispatch subtracts the header count so listeners receive data indexes.
 */
package com.cytero.librarys.views.refresh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class RecyclerViewHeaderFooterAdapter<T>
        extends RecyclerView.Adapter<RecyclerViewWithHeaderFooter.RecyclerViewHolder> {
    /**
     * Reserved view types for headers and footers. A getDataItemViewType override must return
     * other values, or its rows would be treated as headers or footers.
     */
    private final int headerViewType = 579999999;
    private final int footerViewType = 579999998;
    protected Context context;
    /**
     * setItems stores the caller's list itself, so later addItems, clear and removeItem change
     * that same list object.
     */
    protected List<T> items = new ArrayList<>();
    private List<View> headerViews = new ArrayList<>();
    private List<View> footerViews = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public RecyclerViewHeaderFooterAdapter(Context context) {
        this.context = context;
    }

    //去重
    private List<T> removeDuplicates(List<T> originalList) {
        // 使用 HashSet 存储唯一元素
        Set<T> seen = new HashSet<>();
        List<T> result = new ArrayList<>();

        // 遍历列表，添加唯一元素到结果列表
        for (T item : originalList) {
            // HashSet.add returns false for an element already seen under equals and hashCode, so
            // the first occurrence is kept and order is preserved: [a, b, a, c] becomes [a, b, c].
            if (seen.add(item)) { // 如果 seen 集合中没有该元素，则添加到结果列表
                result.add(item);
            }
        }

        return result;
    }


    public void addFooterView(View footerView) {
        footerViews.add(footerView);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addHeaderView(View headerView) {
        headerViews.add(headerView);
        notifyDataSetChanged();
    }

    public void addItems(List<T> list) {
        if (list == null) return;
        items.addAll(list);
        if (shouldRemoveDuplicates()) {
            // Deduplication runs over the whole list after appending, so a new item equal to an
            // existing one is dropped and the field is replaced by a new list.
            items = removeDuplicates(items);
        }
        notifyDataSetChanged();
    }

    public abstract void bindDataViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, int position);

    public abstract RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType);

    public T getItem(int position) {
        return this.items.get(position);
    }

    public int getItemCount() {
        // With 2 headers, 5 items and 1 footer, the adapter reports 8 positions.
        return this.getDataCount() + this.headerViews.size() + this.footerViews.size();
    }

    /**
     * In that example, positions 0 to 1 are headers and 7 is the footer. Positions 2 to 6 are data
     * rows, whose types come from getDataItemViewType with data indexes 0 to 4. Because the method
     * is final, subclasses can vary only the data types.
     */
    public final int getItemViewType(int position) {
        if (position < this.headerViews.size()) {
            return headerViewType; // Header
        } else if (position >= this.headerViews.size() + this.getDataCount()) {
            return footerViewType; // Footer
        } else {
            return getDataItemViewType(position - this.headerViews.size());
        }
    }

    public int getDataCount() {
        return this.items.size();
    }

    /**
     * One type for every data row by default. Overrides receive a data index, not an adapter
     * position, and their value reaches createDataViewHolder.
     */
    public int getDataItemViewType(int position) {
        return 0;
    }


    /**
     * Returns the header-list index of the first header that is non-null, visible and already
     * measured taller than zero, or -1 when none qualifies, including when there are no headers.
     */
    public int findVisibleHeaderIndex() {
        for (int i = 0; i < this.headerViews.size(); i++) {
            View headerView = this.headerViews.get(i);
            if (headerView != null && headerView.getVisibility() == View.VISIBLE && headerView.getMeasuredHeight() > 0) {
                return i;
            }
        }
        return -1;
    }

    public int getHeaderCount() {
        return this.headerViews.size();
    }

    public List<T> getItems() {
        return this.items;
    }

    /**
     * Checked at click time with a data index; returning false stops both the click and the
     * long-click dispatch for that row.
     */
    public boolean isItemEnabled(int position) {
        return true;
    }

    public void onBindViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, int position) {
        if (headerViewType == this.getItemViewType(position)) {
            holder.bindItem(position);
        } else if (footerViewType == this.getItemViewType(position)) {
            // Footer index: in the 2+5+1 example, position 7 maps to 7 - 2 - 5 = 0.
            holder.bindItem(position - this.headerViews.size() - this.getDataCount());
        } else {
            int originPosition = position - this.headerViews.size();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The position is recomputed when the click happens, not taken from
                    // originPosition, so a row that moved after binding reports its current data
                    // index.
                    int pos = holder.getLayoutPosition() - headerViews.size();
                    if (isItemEnabled(pos)) {
                        dispatchItemClick(pos, holder.itemView);
                    }

                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition() - headerViews.size();
                    // A disabled row still returns true, so its long press is consumed without
                    // reaching the listener.
                    return isItemEnabled(pos) ? dispatchItemLongClick(pos, holder.itemView) : true;
                }
            });
            this.bindDataViewHolder(holder, originPosition);
        }

    }

    public RecyclerViewWithHeaderFooter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type == headerViewType) {
            // The container is empty here; bindItem attaches the actual view, so one holder type
            // can serve every header position.
            LinearLayout headLayout = new LinearLayout(parent.getContext());
            headLayout.setOrientation(LinearLayout.VERTICAL);
            headLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            return new HeaderViewHolder(headLayout);
        } else if (type == footerViewType) {
            LinearLayout footLayout = new LinearLayout(parent.getContext());
            footLayout.setOrientation(LinearLayout.VERTICAL);
            footLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            return new FooterViewHolder(footLayout);
        } else {
            return this.createDataViewHolder(parent, type);
        }
    }

    protected void dispatchItemClick(int position, View view) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(position, view);
        }

    }

    protected boolean dispatchItemLongClick(int position, View view) {
        // The long click counts as consumed only when a listener exists; otherwise false leaves it
        // to the system.
        boolean consume = false;
        if (this.itemLongClickListener != null) {
            this.itemLongClickListener.onItemLongClick(position, view);
            consume = true;
        }

        return consume;
    }

    public void removeItem(int position) {
        // Takes an adapter position: the header count is subtracted to find the data index, while
        // notifyItemRemoved gets the unadjusted position.
        items.remove(position - headerViews.size());
        notifyItemRemoved(position);
    }

    protected boolean shouldRemoveDuplicates() {
        return false;
    }

    public void setItems(List<T> list) {
        if (list == null) return;
        // A null list leaves the current items untouched.
        this.items = list;
        if (shouldRemoveDuplicates()) {
            items = removeDuplicates(items);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position, View view);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    class HeaderViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindItem(int position) {
            LinearLayout headLayout = (LinearLayout) this.itemView;
            headLayout.removeAllViews();
            // An Android view can have only one parent, so the stored header is detached from its
            // earlier container before it is added here; that parent is cast to LinearLayout.
            if (headerViews.get(position).getParent() != null) {
                ((LinearLayout) headerViews.get(position).getParent()).removeAllViews();
            }

            headLayout.addView(headerViews.get(position));
        }
    }

    class FooterViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindItem(int position) {
            LinearLayout footLayout = (LinearLayout) this.itemView;
            // Same mounting steps as the header holder, using the footer list and the footer index
            // computed in onBindViewHolder.
            footLayout.removeAllViews();
            if (footerViews.get(position).getParent() != null) {
                ((LinearLayout) footerViews.get(position).getParent()).removeAllViews();
            }

            footLayout.addView(footerViews.get(position));
        }
    }
}
