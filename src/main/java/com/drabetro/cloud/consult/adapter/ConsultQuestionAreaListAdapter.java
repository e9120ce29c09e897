/*
 * Shows question areas through ConsultQuestionAreaItemUtils, which creates the holders and binds
 * each entity.
 */
package com.drabetro.cloud.consult.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drabetro.cloud.consult.entity.ConsultQuestionAreaEntity;
import com.drabetro.cloud.consult.utils.ConsultQuestionAreaItemUtils;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class ConsultQuestionAreaListAdapter extends RecyclerViewHeaderFooterAdapter<ConsultQuestionAreaEntity> {
    /**
     * Column count for the position-aware bind; the default of zero selects the plain bind.
     */
    private int columnCount;

    public ConsultQuestionAreaListAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindDataViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder recyclerViewHolder, int position) {
        // A positive column count selects the helper's position-aware bind, which receives the
        // count. Zero or less falls back to the plain bind, which gets only the holder and the
        // entity.
        if (columnCount > 0) {
            ConsultQuestionAreaItemUtils.bindViewHolderWithPosition(recyclerViewHolder, items.get(position), columnCount);
        } else {
            ConsultQuestionAreaItemUtils.bindViewHolder(recyclerViewHolder, items.get(position));
        }
    }

    @Override
    public RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return ConsultQuestionAreaItemUtils.createViewHolder(parent, viewType);
    }
}
