/*
 * Shows the question module of the home page as a banner picture above a nested list. The
 * constructor builds the views once and registers this view as the adapter's click listener.
 * bindData may then run again with other modules, so it sets the banner's visibility both ways and
 * always replaces the adapter's items. A tap is turned back into its ConsultNewsItem by position
 * and handed to ConsultNewItemUtils.openDetail.
 */
package com.drabetro.cloud.politicalofficialaccount.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.syxwnet.com.syfb.R;

import app.base.core.image.ImageLoadUtils;

import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.consult.adapter.ConsultNewsListAdapter;
import com.drabetro.cloud.consult.utils.ConsultNewItemUtils;
import com.drabetro.cloud.politicalofficialaccount.entity.POAHomeItemEntity;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import java.util.ArrayList;

/**
 * The question module of the home page: its banner picture (when there is one) over the
 * questions (ConsultNewsListAdapter). A tap on a question opens its detail.
 */
public class POAConsultModuleListView extends LinearLayout implements RecyclerViewHeaderFooterAdapter.OnItemClickListener {
    private final ImageView bannerView;
    private final ConsultNewsListAdapter adapter;

    public POAConsultModuleListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        bannerView = new ImageView(context);
        bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The banner is full width and a fixed 98dp high; centre crop fills that box whatever the
        // picture's shape.
        addView(bannerView, new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.DIMEN_98DP)));
        RecyclerViewWithHeaderFooter listView = new RecyclerViewWithHeaderFooter(context);
        adapter = new ConsultNewsListAdapter(context);
        adapter.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bindData(POAHomeItemEntity itemEntity) {
        // TextUtils.isEmpty counts both null and "" as no banner.
        if (TextUtils.isEmpty(itemEntity.getBanner())) {
            bannerView.setVisibility(GONE);
        } else {
            // Made visible again because an earlier bind may have hidden this same view.
            bannerView.setVisibility(VISIBLE);
            ImageLoadUtils.displayImage(itemEntity.getBanner(), bannerView, ImageOptionsUtils.getListOptions(15));
        }
        // setItems ignores null, so a module without questions gets an empty list of its own.
        adapter.setItems(itemEntity.getPolitics() == null ? new ArrayList<>() : itemEntity.getPolitics());
    }

    @Override
    public void onItemClick(int position, View view) {
        // position indexes the items passed by the last bindData.
        ConsultNewItemUtils.openDetail(getContext(), adapter.getItem(position), view);
    }
}
