/*
 * Backs a grid of NewItem cells: setData swaps the list and redraws, and getView binds each cell's
 * title and cover picture. A cell counts as read when the item's isReaded is 1 or its contentid is
 * in the read-id list it shares with the caller. markItemRead adds to that shared list, so the
 * adapter and its owner see the same ids.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import app.base.core.image.ImageLoadUtils;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid cells (cover and title) of a read-me section; titles of read articles are grey.
 */
public class ReadmeGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, and setData never stores null, so getCount can always be called.
     */
    private List<NewItem> items = new ArrayList<>();
    /**
     * The caller's own list object; while it is null, only the item's own isReaded flag can mark a
     * cell read.
     */
    private ArrayList<String> readIds;

    public ReadmeGridAdapter(Context context, String pageSource) {
        this.context = context;
    }

    /**
     * Keeps the caller's list of read content ids; markItemRead adds to it.
     */
    public void setReadInfo(ArrayList<String> readIds, int menuId) {
        this.readIds = readIds;
    }

    public void setData(Context context, List<NewItem> items) {
        this.context = context;
        // A null list becomes an empty one, so the grid shows no cells instead of failing in
        // getCount.
        this.items = items != null ? items : new ArrayList<NewItem>();
        notifyDataSetChanged();
    }

    /**
     * Records the cell's article as read and rebuilds the cells.
     */
    public void markItemRead(int position) {
        // position must be in range, or items.get throws.
        String contentId = items.get(position).getContentid();
        // Skips ids already present, so tapping the same cell twice adds its id once; with no read
        // list, only the redraw happens.
        if (readIds != null && !readIds.contains(contentId)) {
            readIds.add(contentId);
        }
        notifyDataSetChanged();
    }

    private boolean isRead(NewItem item) {
        return item.getIsReaded() == 1 || (readIds != null && readIds.contains(item.getContentid()));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NewItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused, so the title colour and picture must be set on every call, or
        // a reused cell would keep the previous item's colour.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.readme_grid_item, parent, false);
        NewItem item = items.get(position);
        TextView titleView = (TextView) view.findViewById(com.zt.player.R.id.title);
        titleView.setText(item.getTitle());
        // Example: an item with isReaded 0 whose contentid was added by markItemRead is drawn in
        // the grey colour after the redraw; unread items use the dark colour.
        titleView.setTextColor(context.getResources().getColor(isRead(item) ? com.zt.player.R.color.color_999999 : R.color.color_333333));
        ImageLoadUtils.displayImage(item.getThumb(), (ImageView) view.findViewById(R.id.readme_grid_image), ImageOptionsUtils.getListOptions(14));
        return view;
    }
}
