/*
 * Lists consult departments as spinner rows, each showing the department name and a check icon.
 * The icon is visible only when the entity reports isSelected. Selection is read from each entity
 * at bind time, so the check only moves when rows are rebound after the entities change.
 */
package com.drabetro.cloud.politicalofficialaccount.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.consult.entity.ConsultDepartmentEntity;
import com.cytero.librarys.utils.BgTool;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class POAConsultRankSpinnerAdapter extends RecyclerViewHeaderFooterAdapter<ConsultDepartmentEntity> {
    public POAConsultRankSpinnerAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindDataViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, int position) {
        ((POAConsultRankSpinnerViewHolder) holder).bind(items.get(position));
    }

    @Override
    public RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the row's root layout attributes are not applied
        // against the parent, unlike adapters that inflate with the parent and attachToRoot false.
        View view = View.inflate(parent.getContext(), R.layout.poa_consult_rank_spinner_item_view, null);
        return new POAConsultRankSpinnerViewHolder(parent.getContext(), view);
    }

    class POAConsultRankSpinnerViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {


        private TextView nameText;
        private TextView selectIcon;

        public POAConsultRankSpinnerViewHolder(Context context, View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            selectIcon = (TextView) itemView.findViewById(R.id.select_icon);
            // The icon's colour and glyph are the same on every row, so they are set once here and
            // bind only toggles visibility.
            selectIcon.setTextColor(ActivityUtils.getThemeColor(context));
            BgTool.setTextColorAndIcon(context, selectIcon, R.string.text_icon_check);
        }

        public void bind(ConsultDepartmentEntity entity) {
            nameText.setText(entity.getName());
            // Both states are set, so a recycled row that showed the check hides it for an
            // unselected department.
            selectIcon.setVisibility(entity.isSelected() ? View.VISIBLE : View.GONE);

        }
    }

}
