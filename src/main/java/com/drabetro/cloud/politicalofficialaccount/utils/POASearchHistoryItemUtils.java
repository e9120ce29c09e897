/*
 * Builds and binds the rows of a search history list: each row shows one stored query string and
 * has a delete control. bindViewHolder passes the whole list and the row's position, so the holder
 * can read its own text and tell whether it is the last row, whose separator it hides. Deleting is
 * shared between two parties. The caller's DeleteClickListener receives the view and the row's
 * current adapter position. The holder then tells the adapter about the removal and has the
 * remaining rows bound again.
 */
package com.drabetro.cloud.politicalofficialaccount.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.syxwnet.com.syfb.R;

import com.cytero.librarys.utils.BgTool;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import java.util.List;

public class POASearchHistoryItemUtils
{
    public static void bindViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, List<String> data, int position, RecyclerViewHeaderFooterAdapter adapter, DeleteClickListener deleteClickListener)
    {
        ((SearchHistoryItemViewHolder) holder).bindData(data, position, adapter, deleteClickListener);
    }

    public static RecyclerViewWithHeaderFooter.RecyclerViewHolder createViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.poa_search_history_item_view, null);
        return new SearchHistoryItemViewHolder(parent.getContext(), view);
    }

    /**
     * Receives the tapped delete view and the row's adapter position as read at click time; it is
     * called before the adapter is notified.
     */
    public interface DeleteClickListener {
        void onDeleteClick(View view, int position);
    }

    public static class SearchHistoryItemViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder
    {

        private TextView historyText;
        private TextView deleteText;
        private TextView iconText;
        private View lineView;

        public SearchHistoryItemViewHolder(Context context, View itemView)
        {
            super(itemView);
            historyText = itemView.findViewById(R.id.search_history_text);
            deleteText = itemView.findViewById(R.id.delete_item);
            iconText = itemView.findViewById(com.zt.player.R.id.icon);
            lineView = itemView.findViewById(R.id.line);
            // The icons are set once per holder: the delete control gets the close icon with its
            // own text color, and the leading icon text gets the search icon.
            BgTool.setTextColorAndIcon(context, deleteText, R.string.text_icon_close, com.zt.player.R.color.color_999999, true);
            BgTool.setTextColorAndIcon(context, iconText, R.string.text_icon_poa_search);
        }

        public void bindData(List<String> data, int position, RecyclerViewHeaderFooterAdapter itemAdapter, DeleteClickListener deleteClickListener)
        {
            // The line is made visible first because a recycled holder may have hidden it while it
            // was an earlier last row. Example: with 3 entries only position 2 hides its line.
            lineView.setVisibility(View.VISIBLE);
            if (position == (data.size() - 1))
            {
                lineView.setVisibility(View.GONE);
            }

            historyText.setText(data.get(position));
            // Each bind replaces the previous listener, so the click handler always uses the
            // adapter and callback passed in the latest bind.
            deleteText.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Clicks do nothing when the adapter is null or empty. The callback runs
                    // before notifyItemRemoved, so it should drop the entry at that position from
                    // the data first. The position is read at click time, because rows shift after
                    // earlier removals; a row already on its way out has none. The rows left are
                    // bound again, so the new last row hides its separator.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && itemAdapter != null && itemAdapter.getItems() != null && itemAdapter.getItems().size() > 0)
                    {
                        if (deleteClickListener != null)
                        {
                            deleteClickListener.onDeleteClick(v, position);
                        }
                        itemAdapter.notifyItemRemoved(position);
                        itemAdapter.notifyItemRangeChanged(0, itemAdapter.getItemCount());
                    }
                }
            });
        }
    }
}
