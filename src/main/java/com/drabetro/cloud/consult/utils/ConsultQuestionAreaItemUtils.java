/*
 * Creates and binds the cells of a question-area picker list, each showing an area name. A
 * selected entity gets a filled rounded rectangle in the theme color with white text, and an
 * unselected one gets the shape_rectangle_dedede_corners_2 drawable with 333333 text. The
 * selection lives in ConsultQuestionAreaEntity, so a chip changes its look only when it is bound
 * again after isSelected changes.
 */
package com.drabetro.cloud.consult.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.ShapeUtils;
import com.drabetro.cloud.consult.entity.ConsultQuestionAreaEntity;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class ConsultQuestionAreaItemUtils {

    public static void bindViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, final ConsultQuestionAreaEntity entity) {
        // The cast assumes the holder came from createViewHolder here; any other type throws
        // ClassCastException.
        AreaViewHolder areaViewHolder = (AreaViewHolder) holder;
        areaViewHolder.bind(entity);
    }

    public static void bindViewHolderWithPosition(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, final ConsultQuestionAreaEntity entity, int position) {
        AreaViewHolder areaViewHolder = (AreaViewHolder) holder;
        areaViewHolder.bindWithPosition(entity, position);
    }

    public static RecyclerViewWithHeaderFooter.RecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.consult_question_area_item_view, parent, false);
        return new AreaViewHolder(parent.getContext(), view);
    }

    public static class AreaViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {

        private Context context;
        private TextView nameText;

        public AreaViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            nameText = itemView.findViewById(R.id.tv_name);
        }

        public void bind(ConsultQuestionAreaEntity entity) {
            nameText.setText(entity.getName());
            // The selected background is built anew on each bind from the current theme color,
            // with a 2dp corner radius.
            int themeColor = ActivityUtils.getThemeColor(context);
            float corner = context.getResources().getDimension(R.dimen.DIMEN_2DP);
            GradientDrawable drawableSelect = ShapeUtils.createRectangleGradientDrawable(corner, themeColor);
            // mutate gives this view its own copy of the drawable's state, so changing it does not
            // affect other views that load the same resource.
            Drawable drawableNormal = context.getResources().getDrawable(R.drawable.shape_rectangle_dedede_corners_2).mutate();
            if (entity.isSelected()) {
                nameText.setBackgroundDrawable(drawableSelect);
                nameText.setTextColor(context.getResources().getColor(R.color.color_ffffff));
            } else {
                nameText.setBackgroundDrawable(drawableNormal);
                nameText.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
        }

        public void bindWithPosition(ConsultQuestionAreaEntity entity, int position) {
            bind(entity);
        }
    }
}
