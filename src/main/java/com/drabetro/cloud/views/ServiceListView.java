/*
 * Keeps its own list of services behind an anonymous BaseAdapter. setList copies the caller's
 * items into that list and notifies the adapter. GridView's item clicks are turned into
 * ItemClickListener calls that carry the tapped service. bindServiceView is static so that
 * IndividuationScrollView can build the same cell outside a grid.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import app.base.core.image.ImageLoadUtils;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.PersonalServiceItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The personal feed's service block: services in a grid of four columns; a tap goes to the
 * ItemClickListener.
 */
public class ServiceListView extends GridView {
    /**
     * Filled only by setList; the adapter and the click handler both index this list by position.
     */
    private final List<PersonalServiceItemEntity> services = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public ServiceListView(Context context) {
        super(context);
        setNumColumns(4);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return services.size();
            }

            @Override
            public Object getItem(int position) {
                return services.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The position doubles as the id, so ids do not follow a service across setList
                // calls.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Passes the recycled convertView along so GridView's scrap cells are refilled
                // rather than inflated again.
                return bindServiceView(getContext(), convertView, parent, services.get(position));
            }
        });
        // Registers GridView's own listener. The public setOnItemClickListener below is an
        // overload that takes ItemClickListener and only stores it.
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, services.get(position));
                }
            }
        });
    }

    /**
     * Fills a service cell (icon and name), inflating one when convertView is null.
     */
    static View bindServiceView(Context context, View convertView, ViewGroup parent, PersonalServiceItemEntity service) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.personal_service_item, parent, false);
        ((TextView) view.findViewById(R.id.service_title)).setText(service.getTitle());
        ImageLoadUtils.displayImage(service.getIcon(), (ImageView) view.findViewById(R.id.service_icon), ImageOptionsUtils.getListOptions(1));
        return view;
    }

    public void setList(List<PersonalServiceItemEntity> list) {
        // Clears the list first, so a null list empties the grid. Later changes to the caller's
        // list are not seen until the next call.
        services.clear();
        if (list != null) {
            services.addAll(list);
        }
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, PersonalServiceItemEntity service);
    }
}
