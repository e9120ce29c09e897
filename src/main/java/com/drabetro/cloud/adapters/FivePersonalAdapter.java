/*
 * Adapter for a personal page built from PersonalNewItem rows of three kinds. A row with a service
 * is a service list (302). A row with neither a service nor a newItem is a titled divider (301).
 * Any other row is a news row styled by FiveNewsItemUtils. Service rows hold a ServiceListView of
 * fixed DIMEN_270DP height whose clicks go to the listener given to the constructor, and divider
 * lines take the theme color. getNewsItems and getNewsItem return the news part of the rows.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.FiveNewsItemUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.PersonalNewItem;
import com.drabetro.cloud.entities.PersonalServiceEntity;
import com.drabetro.cloud.entities.PersonalServiceItemEntity;
import com.drabetro.cloud.views.ServiceListView;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FivePersonalAdapter extends RecyclerViewHeaderFooterAdapter<PersonalNewItem> {

    protected RecyclerViewWithHeaderFooter recyclerView;
    private ServiceListView.ItemClickListener serviceItemClickListener;

    public FivePersonalAdapter(Context context, RecyclerViewWithHeaderFooter rv, ServiceListView.ItemClickListener listener) {
        super(context);
        recyclerView = rv;
        serviceItemClickListener = listener;
        this.context = context;
    }

    /**
     * Null rows are skipped, but a row's newItem is added even when it is null, so service and
     * divider rows add null entries. As long as no row is null, index i in the result matches data
     * position i.
     */
    public List<NewItem> getNewsItems() {
        List<NewItem> list = new ArrayList<>();
        for (int i = 0; i < getDataCount(); i++) {
            PersonalNewItem personalNewItem = this.getItem(i);
            if (personalNewItem != null) {
                list.add(personalNewItem.newItem);
            }
        }
        return list;
    }

    @Override
    public void bindDataViewHolder(RecyclerViewHolder holder, int position) {
        final PersonalNewItem personalNewItem = items.get(position);
        int type = this.getDataItemViewType(position);
        switch (type) {
            case 302: //服务
                ServiceViewHolder serviceViewHolder = (ServiceViewHolder) holder;
                // When services is null, the holder is bound to an empty list rather than keeping
                // its earlier content.
                if (personalNewItem.service.getServices() != null) {
                    serviceViewHolder.bindServices(personalNewItem.service.getServices().getShowServices());
                } else {
                    serviceViewHolder.bindServices(null);
                }
                break;
            case 301: //分割线
                DividerViewHolder dividerViewHolder = (DividerViewHolder) holder;
                dividerViewHolder.titleView.setText(personalNewItem.part_name);
                break;
            default:
                NewItem item = personalNewItem.newItem;
                FiveNewsItemUtils.bindItem(recyclerView, holder, item);
                break;
        }
    }

    @Override
    public RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 302:
                LinearLayout linearLayout = new LinearLayout(context);
                return new ServiceViewHolder(linearLayout);
            case 301:
                // Inflated with no parent, so the layout_ attributes on the layout's root are not
                // applied.
                View dividerView = LayoutInflater.from(context).inflate(R.layout.personal_divider_view_item, null);
                return new DividerViewHolder(dividerView);
            default:
                return FiveNewsItemUtils.getViewHolder(parent, viewType);
        }
    }

    @Override
    public int getDataItemViewType(int position) {
        PersonalNewItem personalNewItem = items.get(position);

        PersonalServiceEntity service = personalNewItem.service;
        // The service is checked first, so a row with a service is always a service row, even if
        // it also has a newItem.
        if (service != null) {//服务
            return 302;
        }

        NewItem item = personalNewItem.newItem;
        // The service is known to be null here, so this test comes down to newItem being null.
        if (item == null && service == null) {
            return 301; //分割线
        }
        return FiveNewsItemUtils.getNewsItemStyle(personalNewItem.newItem);
    }

    @Override
    public boolean isItemEnabled(int position) {
        PersonalNewItem personalNewItem = items.get(position);
        // Rows without a newItem, that is service and divider rows, are disabled. Null rows fall
        // through to the base rule.
        if (personalNewItem != null && personalNewItem.newItem == null) {
            return false;
        }
        return super.isItemEnabled(position);
    }

    /**
     * Returns null for service and divider rows.
     */
    public NewItem getNewsItem(int position) {
        PersonalNewItem item = this.getItem(position);
        return item.newItem;
    }

    class ServiceViewHolder extends RecyclerViewHolder {
        public ServiceListView serviceView;

        public ServiceViewHolder(ViewGroup itemView) {
            super(itemView);
            // Each holder builds its own ServiceListView, and the click listener is set only once,
            // when the holder is created.
            serviceView = new ServiceListView(context);
            itemView.addView(serviceView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    context.getResources().getDimensionPixelSize(R.dimen.DIMEN_270DP)));
            serviceView.setOnItemClickListener(serviceItemClickListener);
        }

        public void bindServices(List<PersonalServiceItemEntity> services) {
            serviceView.setList(services);
        }
    }

    class DividerViewHolder extends RecyclerViewHolder {
        public TextView titleView;

        public DividerViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(com.zt.player.R.id.title);
            // The line is colored once, when the holder is created, not on each bind.
            itemView.findViewById(R.id.vertical_line).setBackgroundColor(ActivityUtils.getThemeColor(context));
        }
    }
}
