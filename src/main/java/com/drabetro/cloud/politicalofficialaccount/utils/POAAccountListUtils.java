/*
 * Builds and fills the rows of an account list shown in a RecyclerViewWithHeaderFooter, and opens
 * an account's detail screen. An adapter asks getItemViewType for each position and passes that
 * type to createViewHolder and later to bindAccountItem, which casts the holder back by the same
 * type. Type 4 yields a MoreAccountViewHolder and every other value an AccountViewHolder, so the
 * two calls must agree. bindServiceItem reuses the account row for service entries. The detail
 * helpers start POADetailActivity with the id under the "accountid" extra, and the "more" row
 * starts POAMoreActivity.
 */
package com.drabetro.cloud.politicalofficialaccount.utils;

import app.shared.core.text.HighlightUtils;
import app.base.core.image.ImageLoadUtils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.politicalofficialaccount.activity.POADetailActivity;
import com.drabetro.cloud.politicalofficialaccount.activity.POAMoreActivity;
import com.drabetro.cloud.politicalofficialaccount.entity.POAAccountEntity;
import com.drabetro.cloud.politicalofficialaccount.entity.POAServiceEntity;
import com.cytero.librarys.utils.AnimationUtil;
import com.cytero.librarys.utils.BgTool;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import java.util.List;

public class POAAccountListUtils {
    // Type 4 is the "more" entry shown at displayItemCount when the list is longer than that
    public static int getItemViewType(List<POAAccountEntity> items, int position, int displayItemCount) {
        // A null list throws here, before any limit is checked.
        int itemCount = items.size();
        // A non-positive limit turns the "more" row off, so every position is a plain account row
        // of type 3.
        if (displayItemCount <= 0) {
            return 3;
        }
        // Example: 5 items with a limit of 5 give type 3 everywhere; 8 items with a limit of 5
        // give type 4 at position 5 and type 3 elsewhere, so the caller decides how many positions
        // to show.
        if (itemCount <= displayItemCount) {
            return 3;
        }
        return position == displayItemCount ? 4 : 3;
    }

    /**
     * viewType must be the value getItemViewType gave for this holder's position, or the cast
     * throws ClassCastException; for type 4 the entity is not read and may be null.
     */
    public static void bindAccountItem(RecyclerViewWithHeaderFooter.RecyclerViewHolder viewHolder, POAAccountEntity accountEntity, int viewType) {
        switch (viewType) {
            case 4:
                ((MoreAccountViewHolder) viewHolder).bind();
                break;
            default:
                ((AccountViewHolder) viewHolder).bind(accountEntity);
                break;
        }
    }

    /**
     * The holder must have been created with a type other than 4, since only AccountViewHolder has
     * bindService.
     */
    public static void bindServiceItem(RecyclerViewWithHeaderFooter.RecyclerViewHolder viewHolder, POAServiceEntity serviceEntity) {
        ((AccountViewHolder) viewHolder).bindService(serviceEntity);
    }

    public static RecyclerViewWithHeaderFooter.RecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 4:
                // Inflated with a null root, so the layout's root params are dropped; the holder
                // constructor sets its own.
                View moreView = LayoutInflater.from(parent.getContext()).inflate(R.layout.poa_more_account_item_view, null);
                return new MoreAccountViewHolder(moreView, parent.getContext());
        }
        // Also inflated with a null root, but unlike the "more" row no layout params are set on it
        // here.
        View accountView = LayoutInflater.from(parent.getContext()).inflate(R.layout.poa_account_item_view, null);
        return new AccountViewHolder(accountView);
    }

    public static void openAccountDetail(Context context, POAAccountEntity accountEntity) {
        // A null entity throws before any intent is built.
        openAccountDetailById(context, accountEntity.getAccount_id());
    }

    public static void openAccountDetailById(Context context, String accountId) {
        Intent intent = new Intent(context, POADetailActivity.class);
        intent.putExtra("accountid", accountId);
        context.startActivity(intent);
        AnimationUtil.setActivityAnimation(context, 0);
    }

    public static class AccountViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private View lineView;

        public AccountViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.account_icon);
            nameView = itemView.findViewById(R.id.account_name);
            lineView = itemView.findViewById(R.id.line);
        }

        public void bind(POAAccountEntity entity) {
            // Reset to visible first because holders are reused; without it, a row whose divider
            // was hidden would stay hidden when rebound to an entry that wants the line.
            lineView.setVisibility(View.VISIBLE);
            if (!entity.isIsBottomVisible()) {
                lineView.setVisibility(View.GONE);
            }
            nameView.setText(entity.getAccount_name());
            // Runs after setText, so it receives the view already holding the new name.
            HighlightUtils.setHighlightText(nameView, entity.getHighlightWord());

            ImageLoadUtils.displayImage(entity.getAvatar(), iconView, ImageOptionsUtils.getListOptions(9));
        }

        /**
         * Leaves lineView as it is, so the divider keeps whatever visibility the holder last had.
         */
        public void bindService(POAServiceEntity entity) {
            nameView.setText(entity.getName());
            HighlightUtils.setHighlightText(nameView, entity.highlightWord);
            ImageLoadUtils.displayImage(entity.getIco(), iconView, ImageOptionsUtils.getListOptions(9));
        }
    }

    public static class MoreAccountViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {
        private TextView noticeView, noticeIconView;
        /**
         * The parent's context from createViewHolder, later used to start POAMoreActivity.
         */
        private Context context;

        public MoreAccountViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            // The view is inflated with no parent, so the layout's own root params are dropped.
            // This sets full width and wrap-content height.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            noticeView = itemView.findViewById(R.id.notice);
            noticeIconView = itemView.findViewById(R.id.notice_icon);
            // Set once in the constructor because the icon does not depend on any bound data.
            BgTool.setTextColorAndIcon(context, noticeIconView, R.string.text_icon_scroll_right, com.zt.player.R.color.color_999999, true);
        }

        // Set when bound, because the adapter gives every row its own click listener before binding.
        public void bind() {
            // Each bind replaces any earlier listener on the row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, POAMoreActivity.class);
                    context.startActivity(intent);
                    AnimationUtil.setActivityAnimation(context, 0);
                }
            });
        }
    }
}
