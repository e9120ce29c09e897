/*
 * Maps a news item's style number to a row layout and holder type, and binds items into those
 * holders. getViewHolder picks the holder by view type, and bindItem casts by the style computed
 * again from the item, so the two switches must stay in step. Style 0 is the gallery, 2 the big
 * picture, 4 the platform view, and every other value the right-picture layout. The three Offical
 * holders run their parent's bindData and then apply the official-account style to the bottom bar.
 */
package com.drabetro.cloud.officialaccount;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.base.FiveNewsItemUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.NewsListPlatformViewHolder;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

/**
 * Description : 列表样式
 */
public class ListItemUtils extends FiveNewsItemUtils {

    /**
     * Recomputes the style from the item instead of reading the holder's view type. If that style
     * ever differed from the one used at creation, the cast would throw ClassCastException. Styles
     * 1 and 3 both fall to the default right-picture holder.
     */
    public static void bindItem(final RecyclerViewWithHeaderFooter recyclerView, RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, NewItem item) {
        switch (FiveNewsItemUtils.getNewsItemStyle(item)) {
            case 0:
                ((OfficalGalleryViewHolder) holder).bindData(recyclerView, item);
                break;
            case 2:
                ((OfficalBigPicViewHolder) holder).bindData(recyclerView, item);
                break;
            case 4:
                ((NewsListPlatformViewHolder) holder).bindData(item);
                break;
            default:
                ((OfficalRightPicViewHolder) holder).bindData(recyclerView, item);
                break;
        }
    }

    public static RecyclerViewWithHeaderFooter.RecyclerViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Every case, including default, assigns a holder, so null is never returned.
        RecyclerViewWithHeaderFooter.RecyclerViewHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new OfficalGalleryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.five_news_item_sytle_gallery_pic, parent, false));
                break;
            case 2:
                holder = new OfficalBigPicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.five_news_item_sytle_big_pic, parent, false));
                break;
            case 4:
                // This holder alone is also given the context.
                holder = new NewsListPlatformViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.view_news_list_paltform, parent, false));
                break;
            default:
                holder = new OfficalRightPicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.five_news_item_sytle_right_pic, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Big-picture row that binds like its parent and then restyles the bottom bar for official
     * accounts. The gallery and right-picture holders below follow the same pattern.
     */
    public static class OfficalBigPicViewHolder extends BigPicViewHolder {

        public OfficalBigPicViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item) {
            super.bindData(recyclerView, item);
            // Applying the style after super.bindData means the base bind cannot undo it on the
            // same bottom view.
            bottomView.applyOfficialAccountStyle();
        }
    }

    public static class OfficalGalleryViewHolder extends GalleryViewHolder {

        public OfficalGalleryViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item) {
            super.bindData(recyclerView, item);
            // Same order as the big-picture holder: bind first, then restyle.
            bottomView.applyOfficialAccountStyle();
        }
    }

    public static class OfficalRightPicViewHolder extends RightPicViewHolder {

        public OfficalRightPicViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(RecyclerViewWithHeaderFooter recyclerView, NewItem item) {
            super.bindData(recyclerView, item);
            // Same order as above, for the right-picture style that covers every unmatched style
            // number.
            bottomView.applyOfficialAccountStyle();
        }
    }

}
