/*
 * Creates and binds rows that each hold one service module view, built in code rather than
 * inflated from a layout. createViewHolder makes a new POAServiceView with the parent's context
 * and wraps it in a holder. bindViewHolder casts the holder back and passes the item entity,
 * together with its type id, to that view.
 */
package com.drabetro.cloud.politicalofficialaccount.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.cloud.politicalofficialaccount.entity.POAServiceItemEntity;
import com.drabetro.cloud.politicalofficialaccount.view.POAServiceView;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class POAServiceUtils
{
    public static void bindViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, POAServiceItemEntity itemEntity)
    {
        ((ServiceViewHolder) holder).bindData(itemEntity);
    }

    public static RecyclerViewWithHeaderFooter.RecyclerViewHolder createViewHolder(ViewGroup parent, int viewType)
    {
        POAServiceView serviceView = new POAServiceView(parent.getContext());
        return new ServiceViewHolder(serviceView);
    }

    public static class ServiceModuleViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder
    {
        protected ServiceModuleViewHolder()
        {
            super(null);
        }

    }

    /**
     * Holds a row whose item view is the POAServiceView itself, so the constructor's cast works
     * only when it is given that type.
     */
    public static class ServiceViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder
    {
        private POAServiceView serviceView;

        public ServiceViewHolder(View itemView)
        {
            super(itemView);
            serviceView = (POAServiceView) itemView;
            // The params are set here because a view built in code has no layout params of its own.
            serviceView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        public void bindData(POAServiceItemEntity itemEntity)
        {
            // The view receives the entity and its type_id as two separate arguments, both read
            // from the same entity.
            serviceView.bindData(itemEntity, itemEntity.getType_id());
        }
    }
}
