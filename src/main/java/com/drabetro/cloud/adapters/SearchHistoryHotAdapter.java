/*
 * Shows one flat list that mixes category headers with keyword rows for search history and hot
 * searches. An item with a non-empty categoryName is a header (type 501), and any other item is a
 * keyword row (502). onCreateViewHolder and onBindViewHolder both switch on that type. Header
 * action taps go to ItemActionListener with the item, and keyword taps go to KeywordClickListener
 * with the tapped text. A row can be hidden without removing it by clearing its isVisible flag,
 * which collapses the row to zero size.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.entities.SearchHistoryHotItem;
import com.drabetro.cloud.views.MultipleTextView;
import com.cytero.librarys.utils.BgTool;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    /**
     * Starts as an empty list, so the count is 0 and no binding happens before setItems.
     */
    protected List<SearchHistoryHotItem> items = new ArrayList<>();
    protected ItemActionListener itemActionListener;
    protected KeywordClickListener keywordListener;

    public SearchHistoryHotAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list; edits made through it show only after a notify call.
     */
    public List<SearchHistoryHotItem> getItems() {
        return items;
    }

    /**
     * Setting GONE together with a width and height of 0 makes a hidden row take no room, and a
     * visible row is set back to wrap content on both axes, overriding the sizes given in the XML.
     */
    protected void setItemVisible(View itemView, boolean visible) {
        // The cast holds because rows are inflated against the RecyclerView parent, which gives
        // them RecyclerView layout params.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (visible) {
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RecyclerView.LayoutParams.WRAP_CONTENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            layoutParams.height = 0;
            layoutParams.width = 0;
            itemView.setVisibility(View.GONE);
        }
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * A null list is ignored and the previous items stay; a non-null list is kept by reference,
     * not copied.
     */
    public void setItems(List<SearchHistoryHotItem> items) {
        if(items == null)
            return;
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemActionListener(ItemActionListener listener) {
        itemActionListener = listener;
    }

    public void setKeywordListener(KeywordClickListener listener) {
        keywordListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // categoryName不为空则为类目标题类型(501)，为空则为内容类型(502)
        if (!TextUtils.isEmpty(items.get(position).categoryName)) {
            return 501;
        } else {
            return 502;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SearchHistoryHotItem item = items.get(position);
        int viewType = getItemViewType(position);
        switch (viewType) {
        case 501:
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            categoryViewHolder.bindData(item);
            break;
        case 502:
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            contentViewHolder.bindData(item);
            break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 501 falls to the default branch and gets a keyword row.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
        case 501:
            View view = LayoutInflater.from(context).inflate(R.layout.search_history_hot_category_item, parent, false);
            holder = new CategoryViewHolder(view);
            break;
        default:
            view = LayoutInflater.from(context).inflate(R.layout.search_history_hot_content_item, parent, false);
            holder = new ContentViewHolder(view);
            break;
        }
        return holder;
    }

    public interface ItemActionListener {
        void onItemAction(SearchHistoryHotItem item);
    }

    public interface KeywordClickListener {
        void onKeywordClick(String keyword);
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        protected MultipleTextView contentView;

        public ContentViewHolder(View itemView) {
            super(itemView);
            contentView = (MultipleTextView) itemView.findViewById(com.zt.player.R.id.content);
        }

        public void bindData(final SearchHistoryHotItem item) {
            // The keyword texts are reset on every bind, because a recycled holder still shows the
            // texts of its last item.
            contentView.setTexts(item.contents);
            contentView.setOnItemClickListener(new MultipleTextView.TextItemClickListener() {

                @Override
                public void onItemClick(String text) {
                    // The listener is read at tap time, so one set after binding still receives
                    // clicks.
                    if (keywordListener != null) {
                        keywordListener.onKeywordClick(text);
                    }
                }
            });
            // Visibility is applied on each bind since holders are reused across visible and
            // hidden items.
            setItemVisible(itemView, item.isVisible);
        }
    }

    protected class CategoryViewHolder extends RecyclerView.ViewHolder {
        protected TextView actionButton;
        protected TextView categoryNameView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryNameView = (TextView) itemView.findViewById(R.id.category_name);
            actionButton = (TextView) itemView.findViewById(R.id.btn_action);
        }

        public void bindData(final SearchHistoryHotItem item) {
            categoryNameView.setText(item.categoryName);
            // Example: actionId equal to NO_ACTION hides the button; any other value shows it, and
            // only categoryId 1 also gets the delete icon, while other ids keep the button's
            // current look.
            if (item.actionId == SearchHistoryHotItem.NO_ACTION) {
                actionButton.setVisibility(View.GONE);
            } else {
                actionButton.setVisibility(View.VISIBLE);
                if (item.categoryId == 1) {
                    BgTool.setTextColorAndIcon(context, actionButton, R.string.text_icon_five_delete);
                }
            }
            // The click handler is attached even when the button is hidden, and it forwards the
            // whole item so the caller can tell which category acted.
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemActionListener != null) {
                        itemActionListener.onItemAction(item);
                    }
                }
            });
            setItemVisible(itemView, item.isVisible);
        }
    }
}
