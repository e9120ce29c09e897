/*
 * Renders a row of date tabs for a TV schedule, one per TvBroadcastDateEntity. The selected tab is
 * highlighted, and the tab whose time range holds the current time is relabeled as today. Binding
 * works in layers: theme-colored selection styling first, then the today label, then the style 2
 * overrides. The later layers win where they touch the same views. The click listener is captured
 * when a holder is created, so setOnDateClickListener has to come before the holders are built.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.TvBroadcastDateEntity;

import java.util.List;

/**
 * Date tabs for a TV schedule. style 1 is the default style with an underline, and 2 is a
 * compact style.
 */
public class TvBroadcastDateAdapter extends BaseRecyclerViewAdapter<TvBroadcastDateEntity> {
    /**
     * This is a styling mode, not a RecyclerView view type.
     */
    private int style;
    /**
     * Handed to each holder at creation, so changing it later does not reach holders that already
     * exist.
     */
    private ItemClickListener dateClickListener;
    /**
     * Read once here, so a theme change after construction is not picked up.
     */
    private int themeColor;

    public TvBroadcastDateAdapter(Context context, List<TvBroadcastDateEntity> items) {
        // Style 1 is used when none is given.
        this(context, items, 1);
    }

    public TvBroadcastDateAdapter(Context context, List<TvBroadcastDateEntity> items, int style) {
        // The base-class fields are set directly; the list is kept by reference, so later edits to
        // it show after a notify call.
        this.context = context;
        this.items = items;
        this.style = style;
        themeColor = ActivityUtils.getThemeColor(context);
    }

    @Override
    public BaseRecyclerViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tvb_date_item, parent, false);
        return new DateViewHolder(view, dateClickListener);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewViewHolder holder, int position) {
        final TvBroadcastDateEntity entity = items.get(position);
        DateViewHolder dateViewHolder = ((DateViewHolder) holder);
        dateViewHolder.weekView.setText(entity.getWeek());
        dateViewHolder.dayView.setText(entity.getDay());
        // The underline is tinted on every bind even when it ends up hidden, so it is already
        // colored once the tab is selected.
        dateViewHolder.selectLineView.setBackgroundColor(themeColor);
        if (entity.isSelected()) {
            dateViewHolder.dayView.setTextColor(themeColor);
            dateViewHolder.weekView.setTextColor(themeColor);
            dateViewHolder.selectLineView.setVisibility(View.VISIBLE);
        } else {
            dateViewHolder.weekView.setTextColor(context.getResources().getColor(R.color.color_333333));
            dateViewHolder.dayView.setTextColor(context.getResources().getColor(R.color.color_666666));
            dateViewHolder.selectLineView.setVisibility(View.GONE);
        }

        // Start and end are in seconds and are scaled to milliseconds, and the long literal keeps
        // the product in long arithmetic. Example: start 100 and end 200 cover 100,000 to 200,000
        // ms inclusive.
        long curTime = System.currentTimeMillis();
        if (curTime >= entity.getStartTime() * 1000L && curTime <= entity.getEndTime() * 1000L) {
            // Only the week label becomes the today text; the day text keeps its date.
            dateViewHolder.weekView.setText(context.getString(R.string.today_day));
        }

        // The compact style runs last, so it hides the underline even for the selected tab, swaps
        // in the dotted day text and replaces the earlier colors with white or grey.
        if (this.style == 2) {
            dateViewHolder.selectLineView.setVisibility(View.GONE);
            dateViewHolder.dayView.setText(entity.getDay_dot());
            if (entity.isSelected()) {
                dateViewHolder.weekView.setTextColor(Color.WHITE);
                dateViewHolder.dayView.setTextColor(Color.WHITE);
            } else {
                dateViewHolder.weekView.setTextColor(context.getResources().getColor(R.color.color_ababab));
                dateViewHolder.dayView.setTextColor(context.getResources().getColor(R.color.color_ababab));
            }
            dateViewHolder.weekDaySpaceView.setVisibility(View.GONE);
        }
    }

    class DateViewHolder extends BaseRecyclerViewViewHolder {

        public TextView weekView;
        public TextView dayView;
        public View selectLineView;
        public View weekDaySpaceView;

        public DateViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            weekView = (TextView) itemView.findViewById(R.id.week);
            dayView = (TextView) itemView.findViewById(R.id.day);
            selectLineView = itemView.findViewById(R.id.select_line);
            weekDaySpaceView = itemView.findViewById(R.id.week_day_space);
        }
    }

    /**
     * Only holders created after this call get the listener, because it is passed in at creation.
     */
    public void setOnDateClickListener(ItemClickListener listener) {
        this.dateClickListener = listener;
    }

}
