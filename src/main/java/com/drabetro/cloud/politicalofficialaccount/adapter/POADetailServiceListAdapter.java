/*
 * Lists an account's services by name, each row with a notification dot and a bottom divider
 * driven by flags on the entity. One layout serves every row. bind sets both flags on each call,
 * so recycled rows never keep another service's dot or divider.
 */
package com.drabetro.cloud.politicalofficialaccount.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.politicalofficialaccount.entity.POAServiceEntity;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class POADetailServiceListAdapter extends RecyclerViewHeaderFooterAdapter<POAServiceEntity> {
    public POADetailServiceListAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindDataViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, int position) {
        ((POADetailServiceViewHolder) holder).bind(items.get(position));
    }

    @Override
    public RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false so the row keeps the parent's layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.poa_detail_service_item_view, parent, false);
        return new POADetailServiceViewHolder(view);
    }

    class POADetailServiceViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {
        private TextView nameText;
        private View pointView, bottomLine;

        public POADetailServiceViewHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            pointView = itemView.findViewById(R.id.notification_point);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }

        public void bind(POAServiceEntity poaServiceEntity) {
            nameText.setText(poaServiceEntity.getName());
            // The dot shows only when the entity reports a new notification.
            pointView.setVisibility(poaServiceEntity.isHasNewNotification() ? View.VISIBLE : View.GONE);
            // The divider follows the entity's own flag rather than the row position, so whoever
            // fills the list decides which row hides it.
            bottomLine.setVisibility(poaServiceEntity.isIsBottomVisible() ? View.VISIBLE : View.GONE);
        }
    }
}
