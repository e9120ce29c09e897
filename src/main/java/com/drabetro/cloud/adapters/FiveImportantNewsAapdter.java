/*
 * Adapter for important-news lists that mix category headings with news rows. Any item with a
 * non-null category name becomes view type 401. It is drawn with important_news_category_layout,
 * shows only that name and cannot be clicked. Every other item takes its view type, holder and
 * binding from FiveNewsItemUtils, using the recycler view passed in.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.base.FiveNewsItemUtils;
import com.drabetro.cloud.entities.ImportantNews;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter.RecyclerViewHolder;

public class FiveImportantNewsAapdter extends RecyclerViewHeaderFooterAdapter<ImportantNews> {

    private RecyclerViewWithHeaderFooter recyclerView;

    public FiveImportantNewsAapdter(Context context, RecyclerViewWithHeaderFooter recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
    }

    @Override
    public void bindDataViewHolder(RecyclerViewHolder holder, int position) {
        ImportantNews item = items.get(position);
        int type = this.getDataItemViewType(position);
        // The type is worked out again from the item, so it matches the holder
        // createDataViewHolder built for this row.
        if (type != 401) {
            FiveNewsItemUtils.bindItem(recyclerView, holder, item);
        } else {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            categoryViewHolder.bind(item);
        }
    }

    @Override
    public RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 401) {
            return FiveNewsItemUtils.getViewHolder(parent, viewType);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.important_news_category_layout, parent, false);
            return new CategoryViewHolder(view);
        }
    }

    @Override
    public int getDataItemViewType(int position) {
        ImportantNews item = items.get(position);
        // The category name is checked first, so an item that has one is always a heading,
        // whatever news fields it also carries.
        if (item.getCategoryName() != null) { // 分类标题
            return 401;
        } else {
            return FiveNewsItemUtils.getNewsItemStyle(item);
        }
    }

    @Override
    public boolean isItemEnabled(int position) {
        // Heading rows report as disabled, so the adapter does not treat them as clickable news.
        return this.getDataItemViewType(position) != 401;
    }

    public class CategoryViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {
        public TextView titleView;
        public CategoryViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.category_title);
        }

        public void bind(ImportantNews item) {
            titleView.setText(item.getCategoryName());
        }
    }
}
