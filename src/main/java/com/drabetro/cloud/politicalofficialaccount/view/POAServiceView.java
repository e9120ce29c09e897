/*
 * Shows one grid of services, either as a named module of an account page or as the unnamed
 * service module of the home page. The constructor builds a header text, a four-column
 * RecyclerView and a 10dp divider once. Each bindData overload sets the header and divider for its
 * source and replaces the adapter's items. Taps come back through onItemClick, which finds the
 * service in the adapter's current items and opens it with POAServiceItemUtils.
 */
package com.drabetro.cloud.politicalofficialaccount.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.politicalofficialaccount.adapter.POAServiceItemAdapter;
import com.drabetro.cloud.politicalofficialaccount.entity.POAHomeItemEntity;
import com.drabetro.cloud.politicalofficialaccount.entity.POAServiceEntity;
import com.drabetro.cloud.politicalofficialaccount.entity.POAServiceItemEntity;
import com.drabetro.cloud.politicalofficialaccount.utils.POAServiceItemUtils;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;

import java.util.List;

/**
 * A service module: an optional name over a grid of services (POAServiceItemAdapter, which adds
 * the "more" cell) and a bottom line. A tap on a service opens it.
 */
public class POAServiceView extends LinearLayout implements RecyclerViewHeaderFooterAdapter.OnItemClickListener {
    private final TextView nameText;
    private final POAServiceItemAdapter adapter;
    private final View bottomLine;

    public POAServiceView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        int padding = getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP);
        nameText = new TextView(context);
        nameText.setTextSize(16);
        nameText.setTextColor(getResources().getColor(R.color.color_333333));
        // No bottom padding, so the grid starts right under the name.
        nameText.setPadding(padding, padding, padding, 0);
        addView(nameText);
        RecyclerView gridView = new RecyclerView(context);
        // Four columns: for example, seven services plus the added cell fill exactly two rows.
        gridView.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new POAServiceItemAdapter(context);
        adapter.setOnItemClickListener(this);
        gridView.setAdapter(adapter);
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bottomLine = new View(context);
        bottomLine.setBackgroundColor(getResources().getColor(R.color.color_f9f9f9));
        // The divider is a band 10dp high in the color_f9f9f9 resource.
        addView(bottomLine, new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP)));
    }

    /**
     * A module of an account page. Every type id shows the same grid.
     */
    public void bindData(POAServiceItemEntity itemEntity, int typeId) {
        nameText.setText(itemEntity.getType_name());
        // Set VISIBLE explicitly because the home-page overload hides the name, and the same view
        // may be bound either way.
        nameText.setVisibility(VISIBLE);
        bottomLine.setVisibility(itemEntity.isIsBottomVisible() ? VISIBLE : GONE);
        adapter.setItems(itemEntity.getData());
    }

    /**
     * The service module of the home page, without a name.
     */
    public void bindData(POAHomeItemEntity itemEntity) {
        // The home module has no name to show, and its divider is always on rather than driven by
        // an entity flag.
        nameText.setVisibility(GONE);
        bottomLine.setVisibility(VISIBLE);
        adapter.setItems(itemEntity.getService());
    }

    @Override
    public void onItemClick(int position, View view) {
        // These are the items as last passed to setItems; any position beyond them belongs to the
        // added cell.
        List<POAServiceEntity> services = adapter.getItems();
        // The trailing "more" cell has no service behind it.
        if (position < services.size()) {
            POAServiceItemUtils.openService(getContext(), services.get(position));
        }
    }
}
