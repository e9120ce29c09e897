/*
 * Shows the departments a question can be sent to, marking the selected one and drawing a divider
 * only where the entity asks for it. Rows are inflated and wrapped in DepartmentViewHolder, which
 * themes the check icon once at creation. bindDataViewHolder then sets the name, background, check
 * and divider from the entity.
 */
package com.drabetro.cloud.consult.adapter;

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

/**
 * 提问部门列表
 */
public class ConsultDepartmentListAdapter extends RecyclerViewHeaderFooterAdapter<ConsultDepartmentEntity> {

    public ConsultDepartmentListAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindDataViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder recyclerViewHolder, int position) {
        DepartmentViewHolder holder = (DepartmentViewHolder) recyclerViewHolder;
        holder.bind(items.get(position));
    }

    @Override
    public RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.consult_department_item_view, null);
        return new DepartmentViewHolder(parent.getContext(), itemView);
    }

    class DepartmentViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {

        private View rootView;
        private TextView nameText;
        private TextView selectIcon;
        private View bottomLine;

        public DepartmentViewHolder(Context context, View view) {
            super(view);
            rootView = view;
            nameText = (TextView) view.findViewById(R.id.tv_name);
            selectIcon = (TextView) view.findViewById(R.id.select_icon);
            bottomLine = view.findViewById(R.id.bottom_line);
            // The color is applied again after BgTool's call, so the last setTextColor, using the
            // adapter's context, is the one that remains on the icon.
            selectIcon.setTextColor(ActivityUtils.getThemeColor(context));
            BgTool.setTextColorAndIcon(context, selectIcon, R.string.text_icon_check);
            selectIcon.setTextColor(ActivityUtils.getThemeColor(ConsultDepartmentListAdapter.this.context));
        }

        public void bind(final ConsultDepartmentEntity departmentEntity) {
            // Every visual state is set on each bind because holders are recycled. A selected
            // entity gets the f9f9f9 background and a visible check, an unselected one white and
            // no check, and the bottom line follows isIsBottomVisible.
            rootView.setBackgroundColor(ConsultDepartmentListAdapter.this.context.getResources().getColor(departmentEntity.isSelected() ? R.color.color_f9f9f9 : R.color.color_ffffff));
            nameText.setText(departmentEntity.getName());
            selectIcon.setVisibility(departmentEntity.isSelected() ? View.VISIBLE : View.GONE);
            bottomLine.setVisibility(departmentEntity.isIsBottomVisible() ? View.VISIBLE : View.GONE);
        }
    }
}
