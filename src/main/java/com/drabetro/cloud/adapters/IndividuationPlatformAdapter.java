/*
 * Shows a list of official-account cards, each with a name, description, avatar, 16:9 cover and
 * follow button. onBindViewHolder fills the texts and images and resizes the card and cover on
 * every bind. Two listeners are kept apart. holderListener is given to each holder when it is
 * created and handles taps on the whole item. itemClickListener is read only when the follow
 * button is tapped, so it can be set at any time.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.ctmediacloud.util.DeviceUtils;
import com.drabetro.cloud.base.AppImageUtils;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.cloud.views.IndividuationPlatformView;
import com.cytero.librarys.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class IndividuationPlatformAdapter extends BaseRecyclerViewAdapter<PlatformDetailEntity> {

    private IndividuationPlatformView.OnPlatformItemClickListener itemClickListener;
    /**
     * Passed only in onCreateViewHolder, so it must be set before the list creates its holders.
     */
    private ItemClickListener holderListener;

    public IndividuationPlatformAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewViewHolder holder, final int position) {
        SimpleViewHolder viewHolder = (SimpleViewHolder) holder;
        viewHolder.nameView.setText(items.get(position).getAccountName());
        viewHolder.introView.setText(items.get(position).getDesc());
        ImageLoader.getInstance().displayImage(items.get(position).getAvatar(), viewHolder.avatarView, ImageOptionsUtils.getHeadOptions());
        int width = DeviceUtils.getScreenWidth(context);
        // These casts require the card to sit directly in the RecyclerView and the cover to sit
        // inside a RelativeLayout.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)viewHolder.cardView.getLayoutParams();
        RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams)viewHolder.coverView.getLayoutParams();
        layoutParams.setMargins((int)context.getResources().getDimension(R.dimen.DIMEN_10DP), 0, (int)context.getResources().getDimension(R.dimen.DIMEN_10DP), 0);
        // The float subtraction is truncated back to int. Example: on a 1080 px screen where the
        // 58dp dimen is 174 px, the cover is 1080 - 348 = 732 px wide and 732 / 16 * 9 = 405 px
        // high.
        width -= context.getResources().getDimension(R.dimen.DIMEN_58DP) * 2;
        coverParams.width = width;
        coverParams.height = width / 16 * 9;
        viewHolder.coverView.setLayoutParams(coverParams);
        viewHolder.cardView.setLayoutParams(layoutParams);

        // A bgmode of 0 or an empty background image shows the default drawable. Otherwise the
        // image is loaded through AppImageUtils, which is also given that drawable as its default.
        if(items.get(position).getBgmode() == 0 || StringUtils.isEmpty(items.get(position).getBgimg())) {
            viewHolder.coverView.setImageResource(R.drawable.platform_home_default_bg);
        } else {
            AppImageUtils.setNewsItemImage(context, items.get(position).getBgimg(),
                    viewHolder.coverView, ImageOptionsUtils.getListOptions(1), R.drawable.platform_home_default_bg);
        }

        // The follow button shows only for accounts whose issubscribed is 0. It is set on both
        // branches because holders are recycled.
        if (items.get(position).getIssubscribed() == 0) {
            viewHolder.followView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.followView.setVisibility(View.GONE);
        }

        // A new listener is attached on each bind and reports the position that this bind was
        // given.
        viewHolder.followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.individuation_platform_item, parent, false);
        return new SimpleViewHolder(view, holderListener);
    }

    public void setItemClickListener(IndividuationPlatformView.OnPlatformItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public void setHolderListener(ItemClickListener holderListener) {
        this.holderListener = holderListener;
    }

    public static class SimpleViewHolder extends BaseRecyclerViewViewHolder {

        public TextView nameView;
        public TextView introView;
        public ImageView coverView;
        public ImageView followView;
        public ImageView avatarView;
        public CardView cardView;

        public SimpleViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            nameView = (TextView) itemView.findViewById(R.id.individuation_platform_name_tv);
            introView = (TextView) itemView.findViewById(R.id.individuation_platform_introduction_tv);
            coverView = (ImageView) itemView.findViewById(R.id.individuation_platform_iv);
            followView = (ImageView) itemView.findViewById(R.id.individuation_platform_follow_iv);
            avatarView = (ImageView) itemView.findViewById(R.id.individuation_platform_user_icon);
            cardView = (CardView) itemView.findViewById(R.id.individuation_platform_item);
        }
    }
}
