/*
 * Lists the attached media files for a consult item, letting ConsultFileItemUtils create each
 * holder by view type and then fill it.
 */
package com.drabetro.cloud.consult.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.cloud.broken.entities.BrokeMediaIndex;
import com.drabetro.cloud.consult.utils.ConsultFileItemUtils;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class ConsultFileListAdapter extends RecyclerViewHeaderFooterAdapter<BrokeMediaIndex> {

    /**
     * Kept from construction and handed to the helper on every bind, together with the holder and
     * the item, so the helper can work with the list that shows the rows.
     */
    private final RecyclerView recyclerView;

    public ConsultFileListAdapter(Context context, RecyclerView recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
    }

    @Override
    public void bindDataViewHolder(final RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, int position) {
        ConsultFileItemUtils.bindViewHolder(recyclerView, holder, items.get(position));
    }

    @Override
    public RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return ConsultFileItemUtils.createViewHolder(parent, viewType);
    }
}
