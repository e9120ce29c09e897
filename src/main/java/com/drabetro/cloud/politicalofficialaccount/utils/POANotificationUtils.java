/*
 * Builds and binds the rows of a notification list, each showing a consult item's publish time,
 * title and status. createViewHolder inflates the same layout for every viewType and passes the
 * parent's context to the holder. The holder keeps that context so it can resolve strings while
 * binding. bindViewHolder casts the holder back and copies the item's fields into its text views.
 */
package com.drabetro.cloud.politicalofficialaccount.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.base.ShapeUtils;
import com.drabetro.cloud.consult.entity.ConsultNewsItem;
import com.drabetro.cloud.consult.utils.ConsultNewItemUtils;
import com.cytero.librarys.utils.BgTool;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class POANotificationUtils
{
    public static void bindViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, ConsultNewsItem item)
    {
        ((NotificationViewHolder) holder).bindData(item);
    }

    public static RecyclerViewWithHeaderFooter.RecyclerViewHolder createViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.poa_my_notification_item_view, parent, false);
        return new NotificationViewHolder(parent.getContext(), view);
    }

    public static class NotificationViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder
    {
        private Context context;
        private TextView titleText;
        private TextView statusText;
        private TextView timeText;

        public NotificationViewHolder(Context context, View itemView)
        {
            super(itemView);
            this.context = context;
            timeText = itemView.findViewById(com.zt.player.R.id.time);
            // The row background is set in code as a white rectangle whose corner size comes from
            // the 4dp dimension; this happens once per holder, not on each bind.
            itemView.findViewById(R.id.ll_bg).setBackground(ShapeUtils.createRectangleGradientDrawable(context.getResources().getDimension(R.dimen.DIMEN_4DP), Color.WHITE));
            titleText = itemView.findViewById(R.id.news_item_title);
            statusText = itemView.findViewById(R.id.status_text);
            BgTool.setTextBgIcon(context, itemView.findViewById(com.zt.player.R.id.icon), R.string.text_icon_scroll_right);
        }

        public void bindData(ConsultNewsItem item)
        {
            timeText.setText(item.getPublished());
            titleText.setText(item.getTitle());
            // ConsultNewItemUtils.getStatusText turns the status code into text, and String.format
            // then puts that text into the placeholder of the status_s format string.
            statusText.setText(String.format(context.getString(R.string.status_s), ConsultNewItemUtils.getStatusText(context, item.getStatus())));
        }
    }
}
