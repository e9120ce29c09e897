/*
 * Shows a special-topic article list in which category rows group the articles that follow them.
 * In grouped mode each category shows at most five articles, plus a load-more row that reveals the
 * rest. setData resets the per-category store; groupByCategory moves the extra articles into
 * positionItems, keyed by the category row's index, and inserts the load-more rows. A tap on a
 * load-more row runs expandPosition, which splices that category's hidden articles back in, drops
 * the row and notifies the data listener. setData must run before any binding or expansion,
 * because positionItems is created only there.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import app.common.core.helper.ReadStyleHelper;
import com.drabetro.cloud.base.FiveNewsItemUtils;
import com.drabetro.cloud.entities.NewItem;
import com.cytero.librarys.utils.AppUtil;
import com.cytero.librarys.utils.BgTool;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FiveSpecialNewsAdapter extends RecyclerViewHeaderFooterAdapter<NewItem> {

    RecyclerViewWithHeaderFooter recyclerView;
    private List<String> categoryTitles = new ArrayList<>();
    /**
     * A value of 2 shows the list as given. Any other value groups it, and only 1 also fires the
     * data listener after an expansion.
     */
    private int displayMode = 1;
    /**
     * Maps a category row's index in the list given to setData to the articles hidden under that
     * category. The same index is stored in the position field of the category row and of its
     * load-more row.
     */
    private HashMap<Integer, List<NewItem>> positionItems;
    private OnDataChangedListener dataListener;

    public FiveSpecialNewsAdapter(Context context, RecyclerViewWithHeaderFooter recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
        this.context = context;
    }

    /**
     * Returns false for a category with no hidden articles, so such a category gets no load-more
     * row.
     */
    private boolean hasItems(int position) {
        return positionItems.containsKey(position) && positionItems.get(position).size() > 0;
    }

    /**
     * 12345 marks the load-more rows built in groupByCategory, and the same number is used as
     * their view type.
     */
    private boolean isLoadMore(NewItem newItem) {
        return newItem.getType() == 12345;
    }

    /**
     * Walks the current rows and remembers the position of the latest category row. When the next
     * category row, or the end of the list, is reached while that position is the requested one,
     * the hidden articles are appended at that point, after the category's visible articles and
     * its load-more row. The backward scan then removes that load-more row. Example: cat(0),
     * a1..a5, more(0), cat(8) with positionItems {0: [a6, a7]} becomes cat(0), a1..a5, a6, a7,
     * cat(8).
     */
    private void expandPosition(NewItem loadMoreItem) {
        int position = loadMoreItem.position;

        List<NewItem> newItems = new ArrayList<>();
        int indexPosition = -1;
        for (int i = 0; i < items.size(); i++) {
            NewItem newItem = items.get(i);
            if (isCategory(newItem)) {
                if (indexPosition != -1 && indexPosition == position) {
                    newItems.addAll(positionItems.get(position));
                }
                indexPosition = newItem.position;
            }
            newItems.add(newItem);
        }

        if (indexPosition != -1 && indexPosition == position) {
            newItems.addAll(positionItems.get(position));
        }

        for (int i = newItems.size() - 1; i > 0; i--) {
            NewItem newItem = newItems.get(i);
            if (isLoadMore(newItem) && newItem.position == position) {
                newItems.remove(i);
                break;
            }
        }

        setItems(newItems);

        // Only mode 1 notifies, and the listener may be left unset.
        if (dataListener != null && displayMode == 1) {
           dataListener.onDataChanged();
        }
    }

    /**
     * 如果是分组显示模式，将数据进行分组
     * @param newItems 原有的文章列表
     * @return 分组后的文章列表
     */
    private List<NewItem> groupByCategory(List<NewItem> newItems) {
        if (displayMode == 2) {
            return newItems;
        }

        // Example: a category row at index 0 followed by seven articles leaves a1 to a5 visible
        // and hides a6 and a7 under key 0. The result is the category, a1 to a5, and a load-more
        // row with position 0.
        List<NewItem> groupItems = new ArrayList<>();

        //将一个分类下超出五条的数据放入一个队列里，稍候处理
        int count = 0;
        for (int i = 0; i < newItems.size(); i++) {
            NewItem newsItem = newItems.get(i);
            if (isCategory(newsItem)) {
                // The index is taken before any rows are removed, so it identifies the category in
                // the incoming list, not in the final one.
                newsItem.position = i;
                groupItems = new ArrayList<>();
                positionItems.put(i, groupItems);
                count = 1;
            } else {
                // count is 1 at the category row, so articles one to five pass and the sixth
                // onward (count 6 and up) are hidden. Articles before the first category row
                // belong to no category and all stay.
                if (count > 5 && !positionItems.isEmpty()) {
                    // Hidden articles stay in newItems until the removal pass below, and they are
                    // also kept in this category's list for expandPosition.
                    newsItem.isVisible = false;
                    groupItems.add(newsItem);
                }
                count++;
            }
        }

        //删除被标记隐藏的文章
        for (int i = newItems.size() - 1; i >= 0; i--) {
            NewItem newsItem = newItems.get(i);
            if (!newsItem.isVisible) {
                // Removes rows from the list passed to setData itself. The scan runs backwards so
                // that each removal leaves the indices still to be visited unchanged.
                newItems.remove(i);
            }
        }

        //将分类展开更多的入口
        List<NewItem> result = new ArrayList<>();
        int position = -1;
        for (int i = 0; i < newItems.size(); i++) {
            NewItem newsItem = newItems.get(i);
            if (isCategory(newsItem)) {
                // A load-more row closing the previous category is added just before the next
                // category row, and only when that category has hidden articles.
                if (position != -1 && hasItems(position)) {
                    NewItem loadMoreItem = new NewItem();
                    loadMoreItem.setType(12345);
                    loadMoreItem.position = position;
                    result.add(loadMoreItem);
                }
                position = newsItem.position;
            }
            result.add(newsItem);
        }

        // Closes the last category, which has no category row after it.
        if (position != -1 && hasItems(position)) {
            NewItem loadMoreItem = new NewItem();
            loadMoreItem.setType(12345);
            loadMoreItem.position = position;
            result.add(loadMoreItem);
        }


        return result;
    }

    public void setData(List<NewItem> newItems, List<String> categoryTitles, int displayMode) {
        this.categoryTitles = categoryTitles;
        this.displayMode = displayMode;
        this.positionItems = new HashMap<>();
        // positionItems is replaced before grouping, so hidden articles from an earlier call never
        // mix with the new ones.
        setItems(groupByCategory(newItems));
    }

    public void setDataListener(OnDataChangedListener dataListener) {
        this.dataListener = dataListener;
    }

    @Override
    public void bindDataViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, int position) {
        NewItem newsItem = items.get(position);
        int itemViewType = getDataItemViewType(position);
        switch (itemViewType) {
            case 12345:/** 加载更多 */
                LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) holder;
                loadMoreViewHolder.bindLoadMore(newsItem);
                break;
            case 12346:
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                categoryViewHolder.bindCategory(newsItem);
                break;
            default:
                FiveNewsItemUtils.bindItem(recyclerView, holder, newsItem);
                break;
        }
    }

    @Override
    public RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        RecyclerViewWithHeaderFooter.RecyclerViewHolder viewHolder;
        switch (viewType) {
            case 12345:/** 加载更多 */
                View loadMoreView = LayoutInflater.from(context).inflate(R.layout.special_load_more_item_layout, parent, false);
                viewHolder = new LoadMoreViewHolder(loadMoreView);
                break;
            case 12346:
                View view = LayoutInflater.from(context).inflate(R.layout.five_special_category_divider, parent, false);
                viewHolder = new CategoryViewHolder(view);
                break;
            default:
                viewHolder = FiveNewsItemUtils.getViewHolder(parent, viewType);
                break;
        }
        return viewHolder;
    }


    @Override
    public int getDataItemViewType(int position) {
        NewItem newItem = items.get(position);
        int type;
        // The load-more check comes first, so a load-more row is never treated as a category or as
        // a news style.
        if (isLoadMore(newItem)) {
            type = 12345;
        } else if (isCategory(newItem)) {
            type = 12346;
        } else {
            type = FiveNewsItemUtils.getNewsItemStyle(newItem);
        }
        return type;
    }

    @Override
    public boolean isItemEnabled(int position) {
        // Category rows are never enabled, whatever the base adapter reports.
        return !isCategory(getItem(position)) && super.isItemEnabled(position);
    }

    @Override
    public void setItems(List<NewItem> newsItems) {
        super.setItems(AppUtil.setReadedProperty(context, newsItems));
    }

    public boolean isCategory(NewItem newItem) {
        // A row counts as a category only when its title is one of the titles given to setData and
        // it has no content id. Before setData the title list is empty, so nothing matches.
        return categoryTitles.contains(newItem.getTitle()) && TextUtils.isEmpty(newItem.getContentid());
    }

    public interface OnDataChangedListener {
        void onDataChanged();
    }

    private class LoadMoreViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {
        private View loadMoreLayout;
        private TextView loadMoreIcon;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            this.loadMoreLayout = itemView.findViewById(R.id.load_more_layout);
            this.loadMoreIcon = (TextView) itemView.findViewById(R.id.load_more_icon);
            BgTool.setTextColorAndIcon(itemView.getContext(), loadMoreIcon, R.string.text_icon_drop_down);
        }

        public void bindLoadMore(final NewItem item) {
            loadMoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured item carries the category position that expandPosition looks up
                    // in positionItems.
                    expandPosition(item);
                }
            });
        }
    }

    private class CategoryViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {
        TextView titleView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.news_item_category_title);
        }

        public void bindCategory(NewItem newItem) {
            titleView.setText(newItem.getTitle());
            ReadStyleHelper.setReadedStyle(context, newItem.getIsReaded(), titleView);
            titleView.setText(newItem.getTitle());
        }
    }
}
