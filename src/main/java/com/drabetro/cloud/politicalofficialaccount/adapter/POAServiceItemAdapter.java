/*
 * Lists POAServiceEntity rows, plus one extra trailing row while showExtraItem is true. Bind
 * passes POAServiceItemUtils the whole list, the position and the flag, not a single item, because
 * the extra row's position is one past the end of the data.
 */
package com.drabetro.cloud.politicalofficialaccount.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drabetro.cloud.politicalofficialaccount.entity.POAServiceEntity;
import com.drabetro.cloud.politicalofficialaccount.utils.POAServiceItemUtils;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class POAServiceItemAdapter extends RecyclerViewHeaderFooterAdapter<POAServiceEntity> {

    /**
     * Starts true and nothing in this class changes it, so the extra row is always counted.
     */
    private boolean showExtraItem = true;

    public POAServiceItemAdapter(Context context) {
        super(context);
    }

    @Override public void bindDataViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, int position) {
        POAServiceItemUtils.bindViewHolder(holder, items, position, showExtraItem);
    }

    @Override public RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return POAServiceItemUtils.createViewHolder(parent, viewType);
    }

    @Override public int getDataCount() {
        // With 4 entities this gives 5 rows. The fifth binds with position 4, which has no entry
        // in items.
        return showExtraItem ? super.getDataCount() + 1 : super.getDataCount();
    }
}
