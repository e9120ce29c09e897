/*
 * Turns NewItem records into rows for the recycler lists. getNewsItemStyle maps the item's
 * list_style to a view type, getViewHolder inflates the row for that type, and bindItem fills it
 * in. Every holder extends NewsViewHolder, which sets the title, its read styling and the bottom
 * bar. The picture holders then bind one or three picture views with the same item and holder.
 */
package com.drabetro.cloud.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import app.common.core.helper.ReadStyleHelper;

import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.FiveNewsItemBottomView;
import com.drabetro.cloud.views.FiveNewsItemCenterView;

/**
 * Rows of the news lists. The item's list_style picks the row: 0 gallery (three pictures), 2 big
 * picture, 4 platform (official-account lists only), anything else right picture.
 */
public class FiveNewsItemUtils {

    public static int getNewsItemStyle(NewItem item) {
        // Example: list_style 0, 2 and 4 pass through unchanged, while 1, 3 and any other value,
        // including a negative one, become 1.
        switch (item.getList_style()) {
            case 0:
            case 2:
            case 4:
                return item.getList_style();
            default:
                return 1;
        }
    }

    public static RecyclerViewWithHeaderFooter.RecyclerViewHolder getViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 4 has no case here, so like type 1 it falls to the default and gets the
        // right-picture layout.
        switch (viewType) {
            case 0:
                return new GalleryViewHolder(inflater.inflate(R.layout.five_news_item_sytle_gallery_pic, parent, false));
            case 2:
                return new BigPicViewHolder(inflater.inflate(R.layout.five_news_item_sytle_big_pic, parent, false));
            default:
                return new RightPicViewHolder(inflater.inflate(R.layout.five_news_item_sytle_right_pic, parent, false));
        }
    }

    /**
     * The cast expects a holder made by getViewHolder; any other holder type throws
     * ClassCastException.
     */
    public static void bindItem(RecyclerViewWithHeaderFooter recyclerView, RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, NewItem item) {
        ((NewsViewHolder) holder).bindData(recyclerView, item);
    }

    /**
     * Title and bottom line, shared by the three rows.
     */
    static class NewsViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {
        public FiveNewsItemBottomView bottomView;
        private final TextView titleView;

        NewsViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.news_item_title);
            bottomView = itemView.findViewById(R.id.news_item_bottom);
        }

        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item) {
            titleView.setText(item.getTitle());
            // The style comes from the item's isReaded flag, so rebinding a recycled row resets it
            // for the new item.
            ReadStyleHelper.setReadedStyle(itemView.getContext(), item.getIsReaded(), titleView);
            bottomView.bindData(item);
        }
    }

    public static class GalleryViewHolder extends NewsViewHolder {
        private final FiveNewsItemCenterView[] pictures;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            // The three slots are found by id in the gallery layout, and each one is later bound
            // to the same item.
            pictures = new FiveNewsItemCenterView[]{itemView.findViewById(R.id.news_item_gallery1),
                    itemView.findViewById(R.id.news_item_gallery2), itemView.findViewById(R.id.news_item_gallery3)};
        }

        @Override
        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item) {
            super.bindData(recyclerView, item);
            // Each slot receives the whole item and this holder, not a single picture URL.
            for (FiveNewsItemCenterView picture : pictures) {
                picture.bindData(recyclerView, item, this);
            }
        }
    }

    public static class BigPicViewHolder extends NewsViewHolder {
        private final FiveNewsItemCenterView pictureView;

        public BigPicViewHolder(View itemView) {
            super(itemView);
            pictureView = itemView.findViewById(R.id.news_item_pic);
        }

        @Override
        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item) {
            // super runs first, so the title and bottom bar are bound before the picture.
            super.bindData(recyclerView, item);
            pictureView.bindData(recyclerView, item, this);
        }
    }

    /** The same picture and bottom bar as the big picture row, laid out on the right. */
    public static class RightPicViewHolder extends BigPicViewHolder {

        public RightPicViewHolder(View itemView) {
            super(itemView);
        }
    }
}
