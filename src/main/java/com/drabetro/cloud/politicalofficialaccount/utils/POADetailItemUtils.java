/*
 * Creates and fills the rows of an information list: article rows with a picture at the right,
 * big-picture rows and time rows. getItemType returns ITEM_TYPE_TIME when the entity has a time
 * string and ITEM_TYPE_NORMAL otherwise, so ITEM_TYPE_BIG_IMAGE comes only from a caller that
 * supplies it directly. bindItem works the type out again from the entity to cast the holder, so
 * it must match the type used at creation.
 */
package com.drabetro.cloud.politicalofficialaccount.utils;

import app.base.core.image.ImageLoadUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.politicalofficialaccount.entity.POAInfoItemEntity;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class POADetailItemUtils {
    public static final int ITEM_TYPE_NORMAL = 0;
    public static final int ITEM_TYPE_BIG_IMAGE = 1;
    public static final int ITEM_TYPE_TIME = 2;

    public static RecyclerViewWithHeaderFooter.RecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_BIG_IMAGE: {
                // Inflated with a null root, so the layout's root params are not applied; the same
                // holds for the other two layouts here.
                View bigPicView = LayoutInflater.from(parent.getContext()).inflate(R.layout.poa_detail_item_big_pic_view, null);
                return new BigPicViewHolder(parent.getContext(), bigPicView);
            }
            case ITEM_TYPE_TIME: {
                View timeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.poa_detail_item_time_view, null);
                return new TimeViewHolder(timeView);
            }
        }
        // Every type not matched above, ITEM_TYPE_NORMAL included, gets the right-picture layout.
        View normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.poa_detail_item_right_pic_view, null);
        return new RightPicViewHolder(parent.getContext(), normalView);
    }

    public static void bindItem(RecyclerViewWithHeaderFooter.RecyclerViewHolder viewHolder, POAInfoItemEntity itemEntity) {
        int viewType = getItemType(itemEntity);
        switch (viewType) {
            case ITEM_TYPE_BIG_IMAGE: {
                ((BigPicViewHolder) viewHolder).bind(itemEntity);
                break;
            }
            case ITEM_TYPE_TIME: {
                ((TimeViewHolder) viewHolder).bind(itemEntity);
                break;
            }
            default: {
                ((RightPicViewHolder) viewHolder).bind(itemEntity);
                break;
            }
        }
    }

    public static int getItemType(POAInfoItemEntity entity) {
        // Example: a non-empty time makes a time row even if title and thumb are set, while a null
        // or empty time makes a normal row.
        if (!TextUtils.isEmpty(entity.getTime())) {
            return ITEM_TYPE_TIME;
        }
        return ITEM_TYPE_NORMAL;
    }

    public static class BigPicViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {
        private Context context;
        private TextView titleView;
        private ImageView thumbView;

        public BigPicViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            titleView = itemView.findViewById(R.id.tv_title);
            thumbView = itemView.findViewById(R.id.iv_thumb);
        }

        public void bind(POAInfoItemEntity entity) {
            titleView.setText(entity.getTitle());

            // Uses list image options 15, while right-picture rows use 14.
            ImageLoadUtils.displayImage(entity.getThumb(), thumbView, ImageOptionsUtils.getListOptions(15));
        }
    }

    public static class RightPicViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {
        private Context context;
        private TextView titleView;
        private ImageView thumbView;

        public RightPicViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            titleView = itemView.findViewById(R.id.tv_title);
            thumbView = itemView.findViewById(R.id.iv_thumb);
        }

        public void bind(POAInfoItemEntity entity) {
            titleView.setText(entity.getTitle());

            ImageLoadUtils.displayImage(entity.getThumb(), thumbView, ImageOptionsUtils.getListOptions(14));
        }
    }

    public static class TimeViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {
        private TextView timeView;

        public TimeViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
        }

        public void bind(POAInfoItemEntity entity) {
            // Time rows show only the time text; title and thumb are not read.
            timeView.setText(entity.getTime());
        }
    }
}
