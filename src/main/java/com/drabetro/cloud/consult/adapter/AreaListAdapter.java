/*
 * Shows a list of question areas with a check mark on the selected ones. createDataViewHolder
 * inflates a row and wraps it in AreaViewHolder, which themes the check icon once.
 * bindDataViewHolder then paints each row from its entity's name and selection flag.
 */
package com.drabetro.cloud.consult.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.consult.entity.ConsultQuestionAreaEntity;
import com.cytero.librarys.utils.BgTool;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class AreaListAdapter extends RecyclerViewHeaderFooterAdapter<ConsultQuestionAreaEntity> {

    public AreaListAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindDataViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder recyclerViewHolder, int position) {
        AreaViewHolder holder = (AreaViewHolder) recyclerViewHolder;
        holder.bind(items.get(position));
    }

    @Override
    public RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.consult_area_item_view, null);
        return new AreaViewHolder(parent.getContext(), itemView);
    }

    class AreaViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {

        private View rootView;
        private TextView nameText;
        private TextView selectIcon;

        public AreaViewHolder(Context context, View view) {
            super(view);
            rootView = view;
            nameText = (TextView) view.findViewById(R.id.tv_name);
            selectIcon = (TextView) view.findViewById(R.id.select_icon);
            // The theme color is set again after BgTool applies the icon and its color, so the
            // final call, using the adapter's context, decides the color that stays.
            selectIcon.setTextColor(ActivityUtils.getThemeColor(context));
            BgTool.setTextColorAndIcon(context, selectIcon, R.string.text_icon_check);
            selectIcon.setTextColor(ActivityUtils.getThemeColor(AreaListAdapter.this.context));
        }

        public void bind(final ConsultQuestionAreaEntity areaEntity) {
            // A recycled row may have shown a selected entity before, so the background and the
            // icon's visibility are both reset on every bind. A selected row gets the f9f9f9
            // background and a visible check; any other row gets white and a hidden check.
            rootView.setBackgroundColor(AreaListAdapter.this.context.getResources().getColor(areaEntity.isSelected() ? R.color.color_f9f9f9 : R.color.color_ffffff));
            nameText.setText(areaEntity.getName());
            selectIcon.setVisibility(areaEntity.isSelected() ? View.VISIBLE : View.GONE);
        }
    }
}
