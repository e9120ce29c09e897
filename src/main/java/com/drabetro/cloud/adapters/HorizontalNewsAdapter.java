/*
 * Binds news items to fixed-width cards in a horizontal list, sized so two cards share the screen
 * width. Each card has a 16:9 cover image, a title, an optional source and the publish time. The
 * holder sizes its container and cover once, in its constructor, and bindData then fills the views
 * for each item.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import app.base.core.image.ImageLoadUtils;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.RoundImageView;
import com.drabetro.ctmediacloud.util.DeviceUtils;

public class HorizontalNewsAdapter extends BaseRecyclerViewAdapter<NewItem> {

    private ItemClickListener itemClickListener;

    public HorizontalNewsAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewViewHolder holder, int position) {
        HorizontalViewHolder newItemHolder = (HorizontalViewHolder) holder;
        NewItem newItem = items.get(position);
        newItemHolder.bindData(newItem);
    }

    @Override
    public BaseRecyclerViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_horizontal_news, parent, false);
        return new HorizontalViewHolder(view, itemClickListener);
    }

    class HorizontalViewHolder extends BaseRecyclerViewViewHolder {
        private LinearLayout container;
        private RoundImageView coverImage;
        private TextView titleView;
        private TextView sourceView;
        private TextView timeView;

        public HorizontalViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);

            container = (LinearLayout) itemView.findViewById(R.id.layout);
            coverImage = (RoundImageView) itemView.findViewById(R.id.iv_img);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            sourceView = (TextView) itemView.findViewById(R.id.tv_source);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);

            //图片高宽
            int screenWidth = DeviceUtils.getScreenWidth(context);
            // Subtracts the fixed gaps around the cards and splits the remaining width in two.
            // Example: if those dimens resolve to 45, 36 and 60 px, the gap is 45 + 72 + 60 = 177,
            // and on a 1080 px screen each card is (1080 - 177) / 2 = 451 px wide.
            int spaceWidth = dpToPx(15) + dpToPx(12) * 2 + dpToPx(20);
            int itemWidth = (screenWidth - spaceWidth) / 2;
            ViewGroup.LayoutParams containerParams = container.getLayoutParams();
            containerParams.width = itemWidth;
            container.setLayoutParams(containerParams);

            ViewGroup.LayoutParams lp = coverImage.getLayoutParams();
            lp.width = itemWidth;
            // The division runs first: 451 / 16 = 28, and 28 times 9 gives a cover 252 px high.
            lp.height = itemWidth / 16 * 9;
            coverImage.setLayoutParams(lp);
        }

        /**
         * Looks up a dimen resource whose name is built from the dp value, such as DIMEN_12DP,
         * instead of scaling by screen density. When no such resource exists the id is 0,
         * getDimensionPixelSize throws, and the method returns 0, which shrinks that gap to
         * nothing.
         */
        protected int dpToPx(int dp) {
            Resources res = context.getResources();
            final int id = res.getIdentifier("DIMEN_" + dp + "DP", "dimen", context.getPackageName());
            try {
                return res.getDimensionPixelSize(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }

        public void bindData(NewItem item) {
            // A null item leaves the holder showing its previous contents.
            if (item == null) {
                return;
            }
            //图片
            ImageLoadUtils.displayImage(item.getThumb(), coverImage, ImageOptionsUtils.getListOptions(14));
            //标题
            titleView.setText(item.getTitle());
            //来源
            if (!TextUtils.isEmpty(item.getSource())) {
                // Visibility is set on both branches because holders are recycled.
                sourceView.setText(item.getSource());
                sourceView.setVisibility(View.VISIBLE);
            } else {
                sourceView.setVisibility(View.GONE);
            }
            //时间
            timeView.setText(item.getPublished());
        }
    }
}
