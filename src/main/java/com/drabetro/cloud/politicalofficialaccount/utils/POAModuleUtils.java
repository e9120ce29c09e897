/*
 * Maps home page items to four module rows: subscribe, service list, consult list and info list.
 * Each row is a custom view created in code that serves as the holder's itemView. Service, consult
 * and info rows get the whole item through bindData, while subscribe rows receive nothing.
 * getItemType decides the row by which of the item's lists or fields are filled, and bindItem
 * recomputes it to cast the holder, so an item must keep its kind between creation and binding.
 */
package com.drabetro.cloud.politicalofficialaccount.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.drabetro.cloud.politicalofficialaccount.entity.POAHomeItemEntity;
import com.drabetro.cloud.politicalofficialaccount.view.POAConsultModuleListView;
import com.drabetro.cloud.politicalofficialaccount.view.POAInfoModuleListView;
import com.drabetro.cloud.politicalofficialaccount.view.POAServiceView;
import com.drabetro.cloud.politicalofficialaccount.view.SubscribeView;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class POAModuleUtils {
    public static final int ITEM_TYPE_SUBSCRIBE = 1;
    public static final int ITEM_TYPE_SERVICE = 2;
    public static final int ITEM_TYPE_CONSULT = 3;
    public static final int ITEM_TYPE_INFO = 4;

    /**
     * Checks run in priority order. Example: an item with both a non-empty service list and a
     * non-empty information list is a service row; an item with only a non-empty banner is a
     * consult row; an item with nothing filled is a subscribe row.
     */
    public static int getItemType(POAHomeItemEntity itemEntity) {
        // 0 matches no case here: createViewHolder then builds an info list view and bindItem
        // binds nothing.
        if (itemEntity == null) {
            return 0;
        }
        if (itemEntity.getService() != null && itemEntity.getService().size() > 0) {
            return ITEM_TYPE_SERVICE;
        }
        if (itemEntity.getInformation() != null && itemEntity.getInformation().size() > 0) {
            return ITEM_TYPE_INFO;
        }
        // A consult row needs either a non-empty politics list or a non-empty banner string.
        if ((itemEntity.getPolitics() != null && itemEntity.getPolitics().size() > 0) || !TextUtils.isEmpty(itemEntity.getBanner())) {
            return ITEM_TYPE_CONSULT;
        }
        return ITEM_TYPE_SUBSCRIBE;
    }

    public static RecyclerViewWithHeaderFooter.RecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_SUBSCRIBE: {
                SubscribeView subscribeView = new SubscribeView(parent.getContext());
                return new SubscribeViewHolder(subscribeView);
            }
            case ITEM_TYPE_SERVICE: {
                POAServiceView poaServiceView = new POAServiceView(parent.getContext());
                return new ServiceListViewHolder(poaServiceView);
            }
            case ITEM_TYPE_CONSULT: {
                POAConsultModuleListView poaConsultModuleListView = new POAConsultModuleListView(parent.getContext());
                return new ConsultListViewHolder(poaConsultModuleListView);
            }
        }
        // Reached for ITEM_TYPE_INFO and for any unmatched type, including the 0 returned for a
        // null item.
        POAInfoModuleListView poaInfoModuleListView = new POAInfoModuleListView(parent.getContext());
        return new InfoListViewHolder(poaInfoModuleListView);
    }

    public static void bindItem(RecyclerViewWithHeaderFooter.RecyclerViewHolder holderView, POAHomeItemEntity itemEntity) {
        int viewType = getItemType(itemEntity);
        switch (viewType) {
            // Subscribe rows take nothing from the item.
            case ITEM_TYPE_SUBSCRIBE: {
                break;
            }
            case ITEM_TYPE_SERVICE: {
                ((ServiceListViewHolder) holderView).bind(itemEntity);
                break;
            }
            case ITEM_TYPE_CONSULT: {
                ((ConsultListViewHolder) holderView).bind(itemEntity);
                break;
            }
            case ITEM_TYPE_INFO: {
                ((InfoListViewHolder) holderView).bind(itemEntity);
                break;
            }
        }
    }

    public static class SubscribeViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {
        private SubscribeView subscribeView;

        public SubscribeViewHolder(View itemView) {
            super(itemView);
            // The cast holds only for holders built by createViewHolder with ITEM_TYPE_SUBSCRIBE.
            subscribeView = (SubscribeView) itemView;
        }
    }

    public static class ServiceListViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {
        private POAServiceView serviceView;

        public ServiceListViewHolder(View itemView) {
            super(itemView);
            serviceView = (POAServiceView) itemView;
        }

        public void bind(POAHomeItemEntity itemEntity) {
            // The whole item is handed over, and the view reads the fields it needs.
            serviceView.bindData(itemEntity);
        }
    }

    public static class ConsultListViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {
        private POAConsultModuleListView consultView;

        public ConsultListViewHolder(View itemView) {
            super(itemView);
            consultView = (POAConsultModuleListView) itemView;
        }

        public void bind(POAHomeItemEntity itemEntity) {
            consultView.bindData(itemEntity);
        }
    }

    public static class InfoListViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {
        private POAInfoModuleListView infoView;

        public InfoListViewHolder(View itemView) {
            super(itemView);
            infoView = (POAInfoModuleListView) itemView;
        }

        public void bind(POAHomeItemEntity itemEntity) {
            infoView.bindData(itemEntity);
        }
    }
}
