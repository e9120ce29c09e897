/*
 * Serves a mixed search result list that holds accounts, consults, news items and category
 * headers. getItemType gives each entity a view type based on the payload it carries,
 * createViewHolder builds the holder for that type, and bindViewHolder works out the type again to
 * choose the binder. These three steps must agree on the codes 11, 2 and 3 and on the news codes 0
 * and 1. Account, consult and news rows are handed to POAAccountListUtils, ConsultNewItemUtils and
 * POANewsItemUtils, while category headers use the CategoryViewHolder defined here.
 */
package com.drabetro.cloud.politicalofficialaccount.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.consult.utils.ConsultNewItemUtils;
import com.drabetro.cloud.politicalofficialaccount.entity.CategoryEntity;
import com.drabetro.cloud.politicalofficialaccount.entity.POASearchResultItemEntity;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class POASearchResultItemUtils
{
    public static void bindViewHolder(RecyclerViewWithHeaderFooter recyclerView, RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, POASearchResultItemEntity itemEntity)
    {
        int type = getItemType(itemEntity);
        switch (type)
        {
            case 11:
                ((CategoryViewHolder) holder).bindData(itemEntity.getCategory());
                break;
            case 2:
                ConsultNewItemUtils.bindViewHolder(holder, itemEntity.getConsult());
                break;
            case 3:
                POAAccountListUtils.bindAccountItem(holder, itemEntity.getAccount(), 3);
                break;
            default:
                // The default branch covers news types 0 and 1; the entity's info is passed on,
                // and POANewsItemUtils casts the holder according to its own layout type.
                POANewsItemUtils.bindViewHolder(recyclerView, holder, itemEntity.getInfo());
        }
    }

    // 3: account, 2: consult, 0/1: news layout, 11: category
    public static int getItemType(POASearchResultItemEntity itemEntity)
    {
        // The checks run in a fixed order, so an entity that carries several payloads takes the
        // first match; for example, one with both an account and info gets type 3. An entity with
        // none of the three becomes a category header.
        if (itemEntity.getAccount() != null)
        {
            return 3;
        }
        if (itemEntity.getConsult() != null)
        {
            return 2;
        }
        if (itemEntity.getInfo() != null)
        {
            return POANewsItemUtils.getLayoutType(itemEntity.getInfo());
        }
        return 11;
    }

    public static RecyclerViewWithHeaderFooter.RecyclerViewHolder createViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerViewWithHeaderFooter.RecyclerViewHolder holder;
        View view;
        switch (viewType)
        {
            case 11:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.poa_category_item_view, parent, false);
                holder = new CategoryViewHolder(view);
                break;
            case 2:
                holder = ConsultNewItemUtils.createViewHolder(parent, viewType);
                break;
            case 3:
                holder = POAAccountListUtils.createViewHolder(parent, viewType);
                break;
            default:
                // Both news codes end up here, and POANewsItemUtils chooses the gallery or
                // right-picture layout from that same code.
                holder = POANewsItemUtils.createViewHolder(parent, viewType);
        }
        return holder;
    }

    public static boolean hasContent(POASearchResultItemEntity itemEntity)
    {
        // Returns false only for category headers, meaning entities with no account, consult or
        // info.
        return getItemType(itemEntity) != 11;
    }

    public static class CategoryViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder
    {

        private TextView nameText;
        private View topLineView;

        public CategoryViewHolder(View itemView)
        {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            topLineView = itemView.findViewById(R.id.top_line);
        }

        public void bindData(CategoryEntity categoryEntity)
        {
            // The top divider is shown when the category entity asks for it and set to GONE
            // otherwise, so each bind resets a recycled holder.
            topLineView.setVisibility(categoryEntity.isIsTopVisible() ? View.VISIBLE : View.GONE);
            nameText.setText(categoryEntity.getName());
        }
    }
}
