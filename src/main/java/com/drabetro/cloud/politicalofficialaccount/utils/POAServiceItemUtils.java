/*
 * Builds and binds the cells of a service grid, which may end with a fixed "more" cell, and opens
 * a tapped service. When hasMoreService is set, the list's extra position data.size() binds the
 * more cell with a null entity; every other position binds its entity's icon and name. openService
 * passes the entity's name, source, local flag and page source to ServiceRouter.
 */
package com.drabetro.cloud.politicalofficialaccount.utils;

import app.lib.core.service.ServiceRouter;
import app.base.core.image.ImageLoadUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.politicalofficialaccount.entity.POAServiceEntity;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import java.util.List;

public class POAServiceItemUtils
{
    public static void bindViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, List<POAServiceEntity> data, int position, boolean hasMoreService)
    {
        // Example: with 8 services and hasMoreService set to true, positions 0 to 7 bind services
        // and position 8 binds the more cell, so in that case the adapter has to report
        // data.size() + 1 items.
        if (hasMoreService && position == data.size())
        {
            ((ServiceViewHolder) holder).bindData(null, true);
        }
        else
        {
            ((ServiceViewHolder) holder).bindData(data.get(position), false);
        }
    }

    public static RecyclerViewWithHeaderFooter.RecyclerViewHolder createViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.poa_service_item_view, parent, false);
        return new ServiceViewHolder(view);
    }

    public static void openService(Context context, POAServiceEntity poaServiceEntity)
    {
        // The local flag is true only when getLocal() returns 1; any other value opens the service
        // as non-local.
        ServiceRouter.open(context, poaServiceEntity.getName(), poaServiceEntity.getFrom(), poaServiceEntity.getLocal() == 1, poaServiceEntity.getPageSource());
    }

    public static class ServiceViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder
    {
        private ImageView iconView;
        private TextView nameText;

        public ServiceViewHolder(View itemView)
        {
            super(itemView);
            iconView = itemView.findViewById(R.id.service_icon);
            nameText = itemView.findViewById(R.id.service_name);
        }

        public void bindData(POAServiceEntity serviceEntity, boolean isMore)
        {
            // The more cell uses a fixed string and drawable and never reads serviceEntity, which
            // is null in this case.
            if (isMore)
            {
                nameText.setText(R.string.more_service);
                iconView.setImageResource(R.drawable.poa_service_more);
            }
            else
            {
                ImageLoadUtils.displayImage(serviceEntity.getIco(), iconView, ImageOptionsUtils.getListOptions(19));
                nameText.setText(serviceEntity.getName());
            }
        }
    }
}
