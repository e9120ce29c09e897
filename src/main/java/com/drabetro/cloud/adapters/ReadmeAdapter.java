/*
 * Fills a header/footer-capable RecyclerView with news sections, and each item becomes either a
 * horizontal scroll row or a titled grid of video news. getDataItemViewType maps each entity to
 * 400 or 401. createDataViewHolder builds the matching holder, and bindDataViewHolder recomputes
 * the same type to pick the holder cast. The read-id list and menu id from setReadInfo are shared
 * by every holder: they go to the scroll view, to each grid adapter and to the "more" intent. They
 * are only present if setReadInfo ran before binding. The constructor's pageSource is passed to
 * every created view and every launched activity.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.activities.ReadmeVideoNewsActvity;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.ReadmeNewsItemEntity;
import com.drabetro.cloud.views.ReadmeScrollView;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import java.util.ArrayList;

public class ReadmeAdapter extends RecyclerViewHeaderFooterAdapter<ReadmeNewsItemEntity> {

    /**
     * Sent as the "menu_id" extra and given to each grid adapter; stays 0 until setReadInfo is
     * called.
     */
    private int menuId;
    /**
     * Held by reference and handed to scroll views, grid adapters and intents as is; null until
     * setReadInfo is called.
     */
    private ArrayList<String> readIdList;
    private String pageSource;

    public ReadmeAdapter(Context context, String pageSource) {
        super(context);
        this.pageSource = pageSource;
    }

    /**
     * Nothing is refreshed here, so the new values reach only holders bound after this call.
     */
    public void setReadInfo(ArrayList<String> readIdList, int menuId) {
        this.readIdList = readIdList;
        this.menuId = menuId;
    }

    @Override
    public void bindDataViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, int position) {
        final ReadmeNewsItemEntity entity = items.get(position);
        // The type is derived from the entity again, so this cast always matches the holder class
        // that createDataViewHolder chose for the same type.
        if (getDataItemViewType(position) == 400) {
            ((ScrollViewHolder) holder).bindData(entity);
        } else {
            ((VideoNewsViewHolder) holder).bindData(entity);
        }
    }

    @Override
    public RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 400) {
            // The scroll row is built in code rather than inflated, and it gets the page source at
            // construction.
            return new ScrollViewHolder(new ReadmeScrollView(context, pageSource));
        } else {
            // Inflating with a null parent means the layout root's own layout_* attributes are not
            // turned into layout params.
            View view = LayoutInflater.from(context).inflate(R.layout.readme_video_news_layout, null);
            return new VideoNewsViewHolder(view);
        }
    }

    private class VideoNewsViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {
        TextView titleView;
        View rootView;
        View moreLayout;
        GridView gridView;
        View lineView;

        VideoNewsViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = (TextView) itemView.findViewById(com.zt.player.R.id.title);
            moreLayout = itemView.findViewById(R.id.more_layout);
            gridView = (GridView) itemView.findViewById(R.id.gridview);
            lineView = itemView.findViewById(R.id.line);
        }

        void bindData(final ReadmeNewsItemEntity entity) {
            lineView.setBackgroundColor(ActivityUtils.getThemeColor(context));
            titleView.setText(entity.getPart_name());
            // A new listener on every bind captures the entity now shown, so a recycled holder
            // never opens the previous item.
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Example: status "enable" with a non-empty link opens LinkActivity on that
                    // URL, while "enable" with an empty link, or any other status, opens the
                    // video-news list with the menu and content ids.
                    if ("enable".equals(entity.getStatus()) && !TextUtils.isEmpty(entity.getLink())) {
                        intent.setClass(context, LinkActivity.class);
                        intent.putExtra("title", entity.getPart_name());
                        intent.putExtra("url", entity.getLink());
                        intent.putExtra("pageSource", pageSource);
                    } else {
                        intent.setClass(context, ReadmeVideoNewsActvity.class);
                        intent.putExtra("module_menu_id", entity.getMenu_id());
                        intent.putExtra("menu_id", menuId);
                        intent.putExtra("content_id", entity.getContent_id());
                        intent.putExtra("title", entity.getPart_name());
                        intent.putStringArrayListExtra("readIdList", readIdList);
                        intent.putExtra("pageSource", pageSource);
                    }
                    context.startActivity(intent);
                }
            });
            // A fresh grid adapter is made on every bind, so any state it keeps lasts only until
            // this holder is bound again.
            final ReadmeGridAdapter gridAdapter = new ReadmeGridAdapter(context, pageSource);
            gridAdapter.setReadInfo(readIdList, menuId);
            gridAdapter.setData(context, entity.getLists());
            gridView.setAdapter(gridAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NewItem newItem = new NewItem();
                    newItem.setContentid(entity.getContent_id());
                    // The tapped cell's title is greyed at once, and the null check covers cells
                    // whose layout has no title view.
                    TextView textView = (TextView) view.findViewById(com.zt.player.R.id.title);
                    if (null != textView) {
                        textView.setTextColor(context.getResources().getColor(com.zt.player.R.color.color_999999));
                    }
                    // The position is also recorded in the grid adapter, so the cell keeps its
                    // read look when the grid redraws.
                    gridAdapter.markItemRead(position);
                }
            });
        }
    }

    // 400: circle items shown in a scroll view, 401: video news items
    @Override
    public int getDataItemViewType(int position) {
        // Example: type "circle" gives 400, and any other type, including null, gives 401.
        if ("circle".equals(items.get(position).getType())) {
            return 400;
        }
        return 401;
    }

    private class ScrollViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {
        ReadmeScrollView scrollView;

        ScrollViewHolder(ReadmeScrollView itemView) {
            super(itemView);
            this.scrollView = itemView;
        }

        void bindData(ReadmeNewsItemEntity entity) {
            // The list is read at bind time, so the row sees whatever setReadInfo stored most
            // recently.
            scrollView.bindData(entity, readIdList);
        }
    }
}
