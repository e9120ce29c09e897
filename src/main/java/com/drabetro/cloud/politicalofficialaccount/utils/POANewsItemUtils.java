/*
 * Creates and binds the two row layouts used for news items of a political official account, and
 * opens an item's detail screen. getLayoutType picks layout 1, a single right-side picture, when
 * the entity's thumb_ratio is nonzero, and layout 0, the three-picture gallery, otherwise.
 * createViewHolder inflates the holder that matches that number, and bindViewHolder works out the
 * number again to cast the holder back. The right-picture holder also places its bottom bar,
 * either at once or in a task posted to the title view that waits until the title's line count is
 * known.
 */
package com.drabetro.cloud.politicalofficialaccount.utils;

import app.base.core.record.ClickRecordUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.politicalofficialaccount.activity.POANewsDetailActivity;
import com.drabetro.cloud.politicalofficialaccount.entity.POAInfoItemEntity;
import com.drabetro.cloud.politicalofficialaccount.view.POAListAttentionView;
import com.drabetro.cloud.politicalofficialaccount.view.POANewsItemBottomView;
import com.drabetro.cloud.views.FiveNewsItemCenterView;
import com.drabetro.cloud.views.FiveNewsItemTopView;
import com.cytero.librarys.utils.AnimationUtil;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class POANewsItemUtils
{
    /**
     * The cast relies on createViewHolder having made this holder with the type that getLayoutType
     * gives for this same entity; a holder of the other layout would throw ClassCastException.
     */
    public static void bindViewHolder(RecyclerViewWithHeaderFooter recyclerView, RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, POAInfoItemEntity poaInfoItemEntity)
    {
        int layoutType = getLayoutType(poaInfoItemEntity);
        if (layoutType != 0)
        {
            ((POARightPicViewHolder) holder).bindData(recyclerView, poaInfoItemEntity);
        }
        else
        {
            ((POAGalleryViewHolder) holder).bindData(recyclerView, poaInfoItemEntity);
        }
    }

    public static int getLayoutType(POAInfoItemEntity poaInfoItemEntity)
    {
        // Example: a thumb_ratio of 0 gives 0, the gallery; any nonzero value gives 1, the right
        // picture.
        return poaInfoItemEntity.getThumb_ratio() != 0?1:0;
    }

    public static RecyclerViewWithHeaderFooter.RecyclerViewHolder createViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerViewWithHeaderFooter.RecyclerViewHolder holder;
        View view;
        // Any viewType other than 0 gets the right-picture layout, so the 1 from getLayoutType
        // lands here, and so would any other nonzero code.
        if (viewType != 0)
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.poa_view_news_item_right, parent, false);
            holder = new POARightPicViewHolder(view);
        }
        else
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.poa_news_item_sytle_gallery_pic, parent, false);
            holder = new POAGalleryViewHolder(view);
        }
        return holder;
    }

    public static void openDetail(Context context, POAInfoItemEntity entity, View item)
    {
        // The click record key is the content id with POA in front of it, so content id 42 is
        // recorded as POA42.
        String entityName = "POA" + entity.getContentid();
        ClickRecordUtils.markClicked(context, item, entityName);
        // The detail screen receives the content id and the entity's page source under the extras
        // contentid and pageSource; these key strings have to match the ones the detail screen
        // reads.
        Intent intent = new Intent(context, POANewsDetailActivity.class);
        intent.putExtra("contentid", entity.getContentid());
        intent.putExtra("pageSource", entity.getPageSource());
        context.startActivity(intent);
        AnimationUtil.setActivityAnimation(context, 0);
    }

    /**
     * Holds one row of the gallery layout: a top view, three picture cells, a bottom bar and an
     * attention view, found once in the constructor and reused on every bind.
     */
    public static class POAGalleryViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder
    {
        private FiveNewsItemCenterView gallery1View;
        private FiveNewsItemCenterView gallery2View;
        private FiveNewsItemCenterView gallery3View;
        private FiveNewsItemTopView topView;
        private POANewsItemBottomView poaNewsItemBottomView;
        private POAListAttentionView attentionView;

        public POAGalleryViewHolder(View itemView)
        {
            super(itemView);
            topView = itemView.findViewById(R.id.poa_news_item_top);
            gallery1View = itemView.findViewById(R.id.poa_news_item_gallery1);
            gallery2View = itemView.findViewById(R.id.poa_news_item_gallery2);
            gallery3View = itemView.findViewById(R.id.poa_news_item_gallery3);
            poaNewsItemBottomView = itemView.findViewById(R.id.poa_news_item_bottom);
            attentionView = itemView.findViewById(R.id.poa_attention_view);
        }

        /**
         * Every child view receives the same entity. The three gallery cells and the bottom bar
         * also get the recyclerView and this holder.
         */
        public void bindData(RecyclerViewWithHeaderFooter recyclerView, POAInfoItemEntity entity)
        {
            topView.bindData(entity);
            gallery1View.bindData(recyclerView, entity, this);
            gallery2View.bindData(recyclerView, entity, this);
            gallery3View.bindData(recyclerView, entity, this);
            poaNewsItemBottomView.bindData(recyclerView, entity, this);
            attentionView.bindData(entity);
        }
    }

    public static class POARightPicViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder
    {
        private FiveNewsItemCenterView rightPicView;
        private FiveNewsItemTopView topView;
        private POANewsItemBottomView poaNewsItemBottomView;
        private POAListAttentionView attentionView;
        /**
         * Holds the task most recently posted by bindData, or null after a bind with no picture; a
         * posted task compares itself with this field to tell whether it is still current.
         */
        private Runnable layoutTask;

        public POARightPicViewHolder(View itemView)
        {
            super(itemView);
            topView = itemView.findViewById(R.id.poa_news_item_top);
            rightPicView = itemView.findViewById(R.id.poa_news_item_right_pic);
            poaNewsItemBottomView = itemView.findViewById(R.id.poa_news_item_bottom);
            attentionView = itemView.findViewById(R.id.poa_attention_view);
        }

        public void bindData(RecyclerViewWithHeaderFooter recyclerView, POAInfoItemEntity entity)
        {
            topView.bindData(entity);
            rightPicView.bindData(recyclerView, entity, this);
            poaNewsItemBottomView.bindData(recyclerView, entity, this);
            attentionView.bindData(entity);

            // bindData edits this same params object now, and when there is a picture the posted
            // task edits it later; both hand it back through setLayoutParams.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) poaNewsItemBottomView.getLayoutParams();
            // A task posted for the item bound before this one must not place this item's bar.
            layoutTask = null;

            if (TextUtils.isEmpty(entity.getThumb()))
            {
                // With no picture the bar sits 25dp below the top view, and the layout does not
                // wait for the title's line count.
                layoutParams.topMargin = poaNewsItemBottomView.getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_25DP);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.poa_news_item_top);
                // A recycled row may still hold the rules of a row with a picture.
                layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            }
            else
            {
                // Place the bottom bar beside or below the picture once the title's line count is known
                topView.post(layoutTask = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Staleness is detected by identity: a rebind sets layoutTask to null or
                        // to a newer task, so every earlier task fails this check.
                        if (layoutTask != this)
                        {
                            return;
                        }
                        // Example: a 2-line title keeps the bar to the left of the picture and
                        // aligned to the row's bottom; a title of 3 or more lines takes the else
                        // branch.
                        if (topView.getLineCount() < 3)
                        {
                            // BELOW is cleared because a recycled row may still carry it from the
                            // no-picture case or the long-title case.
                            layoutParams.addRule(RelativeLayout.BELOW, 0);
                            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.poa_news_item_right_pic);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        }
                        else
                        {
                            // With 3 or more lines, the LEFT_OF and bottom rules are cleared and
                            // the bar moves under the picture with a 5dp gap.
                            layoutParams.addRule(RelativeLayout.LEFT_OF, 0);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                            layoutParams.topMargin = poaNewsItemBottomView.getContext().getResources().getDimensionPixelSize(R.dimen.DIMEN_5DP);
                            layoutParams.addRule(RelativeLayout.BELOW, R.id.poa_news_item_right_pic);
                        }

                        // setLayoutParams is called again so that the changed rules take effect at
                        // the next layout; editing the params object alone does not ask for a new
                        // layout.
                        poaNewsItemBottomView.setLayoutParams(layoutParams);
                    }
                });
            }

            // In the no-picture case this applies the new rules at once; in the picture case it
            // applies the params as they stand until the posted task runs.
            poaNewsItemBottomView.setLayoutParams(layoutParams);
        }
    }
}
