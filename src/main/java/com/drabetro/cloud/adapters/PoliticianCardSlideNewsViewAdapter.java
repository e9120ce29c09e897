/*
 * Extends the card slide adapter with a politician item layout that adds a location view, whose
 * taps go to a separate OnLocationClickListener. onCreateViewHolder always builds a
 * PoliticianViewHolder, which is why onBindViewHolder can cast to it once the base class has bound
 * the shared views.
 */
package com.drabetro.cloud.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.syxwnet.com.syfb.R;

public class PoliticianCardSlideNewsViewAdapter extends CardSlideNewsViewAdapter {
    public PoliticianCardSlideNewsViewAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewViewHolder holder, final int position) {
        // The base bind runs first, and this override only adds the location tap handler.
        super.onBindViewHolder(holder, position);
        PoliticianViewHolder viewHolder = (PoliticianViewHolder) holder;
        viewHolder.locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The location listener is optional and is read at tap time.
                if (itemListener != null)
                    itemListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.politician_slide_view_item, parent, false);
        // itemClickListener is handed to the holder when it is created, so setOnItemClickListener
        // must run before any holders exist.
        return new PoliticianViewHolder(view, itemClickListener);
    }

    protected OnLocationClickListener itemListener;

    @Override
    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setItemListener(OnLocationClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public static class PoliticianViewHolder extends SimpleViewHolder {
        public LinearLayout locationView;

        public PoliticianViewHolder(View view, ItemClickListener listener) {
            super(view, listener);
            locationView = (LinearLayout) view.findViewById(R.id.politician_location);
        }
    }

    public interface OnLocationClickListener {
        void onItemClick(View clickView, int position);
    }
}
