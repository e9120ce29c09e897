/*
 * Shows NewItem entries as slide rows, each with a title and a thumbnail, in a plain recycler
 * list. A click callback set through setHolderCallback is given to each FiveSlideViewHolder when
 * that holder is created. The callback should therefore be set before the list builds its rows,
 * since holders built earlier keep the value they were given.
 */
package com.drabetro.cloud.politicalofficialaccount.adapter;

import app.base.core.image.ImageLoadUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.adapters.BaseRecyclerViewAdapter;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;

public class POASlideNewsViewAdapter extends BaseRecyclerViewAdapter<NewItem> {

    /**
     * May stay null; it is read only when a holder is created.
     */
    protected ItemClickListener holderCallback;

    public POASlideNewsViewAdapter(Context context) {
        this.context = context;
    }

    @Override public void onBindViewHolder(BaseRecyclerViewViewHolder holder, int position) {
        FiveSlideViewHolder slideHolder = (FiveSlideViewHolder) holder;
        NewItem newItem = items.get(position);
        // A null entry leaves the reused holder untouched, so it keeps the title and image from
        // its last bind.
        if (newItem == null) {
            return;
        }
        slideHolder.title.setText(newItem.getTitle());
        ImageLoadUtils.displayImage(newItem.getThumb(), slideHolder.image, ImageOptionsUtils.getListOptions(15));
    }

    @Override public BaseRecyclerViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the context from the constructor, so that context must not be null when rows are
        // created.
        LayoutInflater inflater = LayoutInflater.from(context);
        View cellView = inflater.inflate(R.layout.poa_slide_view_item,
                parent, false);
        return new FiveSlideViewHolder(cellView, holderCallback);
    }

    public void setHolderCallback(ItemClickListener holderCallback) {
        this.holderCallback = holderCallback;
    }

    public class FiveSlideViewHolder extends BaseRecyclerViewViewHolder {

        /**
         * These fields are private, but onBindViewHolder can read them directly because an outer
         * class may access its inner class's private members.
         */
        private TextView title;
        private ImageView image;

        public FiveSlideViewHolder(View cellView, ItemClickListener callback) {
            super(cellView, callback);
            image = (ImageView) cellView.findViewById(R.id.poa_slide_image);
            title = (TextView) cellView.findViewById(R.id.poa_slide_title);
        }
    }
}
