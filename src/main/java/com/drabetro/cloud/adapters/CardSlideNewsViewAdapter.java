/*
 * Binds NewItem entries into card_slide_view_item cards, each with a title, a thumbnail, an
 * optional tag and a size worked out from the screen width. A single item fills the full width
 * with no elevation or margins. With several items, each card is narrower and raised. The click
 * listener must be set before holders are created, because onCreateViewHolder hands the current
 * listener to each holder and the holder keeps it.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;
import app.base.core.image.ImageLoadUtils;
import app.base.common.utils.NewsTagUtils;
import com.drabetro.ctmediacloud.util.DeviceUtils;

public class CardSlideNewsViewAdapter extends BaseRecyclerViewAdapter<NewItem> {

    /**
     * Only read when a holder is created; holders that already exist keep the listener they were
     * given.
     */
    protected BaseRecyclerViewAdapter.ItemClickListener itemClickListener;
    public CardSlideNewsViewAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewViewHolder holder, int position) {
        final SimpleViewHolder simpleViewHolder = (SimpleViewHolder)holder;
        final NewItem newItem = items.get(position);
        simpleViewHolder.titleView.setText(newItem.getTitle());
        // Poster id 0 takes its tag from the app id. Other items get the fixed -2 tag only when
        // has_ident is set, and no tag otherwise.
        if (newItem.getPoster_id() == 0) {
            NewsTagUtils.showNewsTag(context, simpleViewHolder.tagLayout, simpleViewHolder.tagView, simpleViewHolder.tagIconView, newItem.getAppid(), R.color.color_ffffff, true);
        } else {
            if (newItem.isHas_ident()) {
                NewsTagUtils.showNewsTag(context, simpleViewHolder.tagLayout, simpleViewHolder.tagView, simpleViewHolder.tagIconView, -2, R.color.color_ffffff, true);
            } else {
                simpleViewHolder.tagLayout.setVisibility(View.GONE);
            }
        }
        ImageLoadUtils.displayImage(newItem.getThumb(), simpleViewHolder.imageView, ImageOptionsUtils.getListOptions(10));
        int windowWidth = DeviceUtils.getScreenWidth(context); //屏幕宽度
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) simpleViewHolder.cardView.getLayoutParams();
        // Holders are recycled between the two cases, so each branch sets elevation, compat
        // padding, width, margins and height itself. Single item on a 1080 px screen: width is
        // 1080, and height is 1080 / 16 * 9 in integer maths, that is 67 * 9 = 603.
        if (getItemCount() == 1) {
            simpleViewHolder.cardView.setCardElevation(0);
            simpleViewHolder.cardView.setMaxCardElevation(0);
            simpleViewHolder.cardView.setUseCompatPadding(false);
            params.width = windowWidth;
            //动态设置布局属性
            params.setMargins(0, 0, 0, 0);  //view的四边 间隔
            params.height = params.width / 16 * 9;
        } else {
            simpleViewHolder.cardView.setUseCompatPadding(true);
            simpleViewHolder.cardView.setMaxCardElevation(context.getResources().getDimension(R.dimen.DIMEN_4DP));
            simpleViewHolder.cardView.setCardElevation(context.getResources().getDimension(R.dimen.DIMEN_4DP));
            // Several items on a 1080 px screen, where DIMEN_24DP is 72 px and DIMEN_4DP is 12 px:
            // width is 1080 - 144 = 936. Height is 936 / 16 * 9 + 24 = 58 * 9 + 24 = 546, where
            // the division is integer division.
            params.width = (int) (windowWidth - context.getResources().getDimension(R.dimen.DIMEN_24DP) * 2);
            //动态设置布局属性
            params.setMargins((int) context.getResources().getDimension(R.dimen.DIMEN_2DP), 0, (int) context.getResources().getDimension(R.dimen.DIMEN_2DP), 0);  //view的四边 间隔
            // The extra height is twice the elevation set above.
            params.height = (int) (params.width / 16 * 9 + context.getResources().getDimension(R.dimen.DIMEN_4DP)*2);
        }
        simpleViewHolder.cardView.setLayoutParams(params);
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_slide_view_item, parent, false);
        return new SimpleViewHolder(view, itemClickListener);
    }
    public static class SimpleViewHolder extends BaseRecyclerViewViewHolder  {
        public TextView titleView;
        public ImageView imageView;
        public TextView tagView;
        public LinearLayout tagLayout;
        public TextView tagIconView;
        public CardView cardView;
        public SimpleViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            titleView = (TextView)view.findViewById(R.id.tv_title_card_slide);
            imageView = (ImageView)view.findViewById(R.id.iv_card_slide);
            tagView = (TextView)view.findViewById(R.id.tv_tag_card_slide);
            tagLayout = (LinearLayout) view.findViewById(R.id.tag_ll_card_slide);
            tagIconView = (TextView) view.findViewById(R.id.tv_tag_ic_card_slide);
            cardView = (CardView)view.findViewById(R.id.card_view_slide_item);
        }
    }

    /**
     * Only holders created after this call get the new listener.
     */
    public void setOnItemClickListener(BaseRecyclerViewAdapter.ItemClickListener listener ) {
        itemClickListener = listener;
    }
}
