/*
 * Shows the information module of the home page as one nested list. The adapter is created with
 * the list it serves and this view as its click listener. bindData replaces the items, and
 * onItemClick maps a position back to its item for POANewsItemUtils.openDetail.
 */
package com.drabetro.cloud.politicalofficialaccount.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.cloud.politicalofficialaccount.adapter.POAInfoListAdapter;
import com.drabetro.cloud.politicalofficialaccount.entity.POAHomeItemEntity;
import com.drabetro.cloud.politicalofficialaccount.utils.POANewsItemUtils;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

/**
 * The information module of the home page (POAInfoListAdapter). A tap opens the item.
 */
public class POAInfoModuleListView extends LinearLayout implements RecyclerViewHeaderFooterAdapter.OnItemClickListener {
    private final POAInfoListAdapter adapter;

    public POAInfoModuleListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        RecyclerViewWithHeaderFooter listView = new RecyclerViewWithHeaderFooter(context);
        // The adapter takes listView as well as the context, so the list must be created first.
        adapter = new POAInfoListAdapter(context, listView);
        adapter.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bindData(POAHomeItemEntity itemEntity) {
        // Replaces the items on every bind, so a reused module never keeps the previous module's
        // articles.
        adapter.setItems(itemEntity.getInformation());
    }

    @Override
    public void onItemClick(int position, View view) {
        // Looks up the item by position in the adapter's current items before opening it.
        POANewsItemUtils.openDetail(getContext(), adapter.getItem(position), view);
    }
}
