/*
 * Rebuilds one horizontal LinearLayout of service cells on every bindData call, inflating each
 * cell fresh through ServiceListView.bindServiceView. Each cell's tap goes to the listener field
 * as it stands at tap time.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.drabetro.cloud.entities.PersonalServiceItemEntity;

import java.util.List;

/**
 * The personalised home's service row: services side by side in a horizontal scroll; a tap
 * reports the service's index.
 */
public class IndividuationScrollView extends HorizontalScrollView {
    private final LinearLayout container;
    private OnIndividuationServiceItemClickListener serviceItemClickListener;

    public IndividuationScrollView(Context context) {
        super(context);
        // Hides only the scroll bar; the row still scrolls by touch.
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        addView(container);
    }

    public void bindData(List<PersonalServiceItemEntity> services) {
        // Old cells are removed first, so a second call replaces the row and a null list leaves it
        // empty.
        container.removeAllViews();
        if (services == null) {
            return;
        }
        for (int i = 0; i < services.size(); i++) {
            // A null convertView makes bindServiceView inflate a new cell, laid out for container
            // but not yet attached to it.
            View view = ServiceListView.bindServiceView(getContext(), null, container, services.get(i));
            // The loop index is copied to a final local so each cell reports its own position; for
            // example, the third cell reports 2.
            final int index = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (serviceItemClickListener != null) {
                        serviceItemClickListener.onServiceItemClick(v, index);
                    }
                }
            });
            container.addView(view);
        }
    }

    public void setOnIndividuationServiceItemClickListener(OnIndividuationServiceItemClickListener listener) {
        serviceItemClickListener = listener;
    }

    public interface OnIndividuationServiceItemClickListener {
        void onServiceItemClick(View v, int index);
    }
}
