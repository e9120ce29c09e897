/*
 * Finds the avatar, name and title views once, in the constructor. bindData then overwrites all
 * three from a NewItem, so a recycled holder shows nothing from its previous row.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.core.image.ImageLoadUtils;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

/**
 * A news list row in the official-account (platform) style: the account's avatar and name over
 * the article title.
 */
public class NewsListPlatformViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {

    private ImageView avatarView;
    private TextView nameText;
    private TextView titleText;

    public NewsListPlatformViewHolder(Context context, View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.platform_avatar);
        nameText = itemView.findViewById(R.id.platform_name);
        titleText = itemView.findViewById(R.id.platform_title);
    }

    public void bindData(NewItem item) {
        // item must be non-null; the avatar comes from its thumb and the name from its source
        // field.
        ImageLoadUtils.displayImage(item.getThumb(), avatarView, ImageOptionsUtils.getListOptions(16));
        nameText.setText(item.getSource());
        titleText.setText(item.getTitle());
    }
}
