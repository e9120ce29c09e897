/*
 * Shows a news row's thumb, centre-cropped on a plain background, and hides itself when the item
 * has no thumb.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.core.image.ImageLoadUtils;

import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;

/**
 * The picture of a news row: shows the item's thumb, and is gone when the item has none.
 */
public class FiveNewsItemCenterView extends ImageView {

    public FiveNewsItemCenterView(Context context) {
        this(context, null);
    }

    public FiveNewsItemCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        // The background colour stays visible wherever no picture is drawn over it.
        setBackgroundColor(0xffeeeeee);
    }

    public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item, RecyclerView.ViewHolder holder) {
        // Visibility is reset on each bind, since a reused row may have been hidden for an item
        // without a thumb; recyclerView and holder are not read.
        setVisibility(TextUtils.isEmpty(item.getThumb()) ? GONE : VISIBLE);
        ImageLoadUtils.displayImage(item.getThumb(), this, ImageOptionsUtils.getListOptions(1));
    }
}
