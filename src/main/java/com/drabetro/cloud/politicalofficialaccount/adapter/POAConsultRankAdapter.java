/*
 * Shows a satisfaction ranking. The first item gets a themed header card with the label and
 * percentage, and each later item gets a compact row with its rank number, name and percentage.
 * getDataItemViewType doubles as the rank: 111 marks the header at position 0, and every other
 * position returns position + 1. createDataViewHolder picks the layout from that value, and
 * bindDataViewHolder passes it as the rank to display.
 */
package com.drabetro.cloud.politicalofficialaccount.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.ShapeUtils;
import com.drabetro.cloud.politicalofficialaccount.entity.POARankItem;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class POAConsultRankAdapter extends RecyclerViewHeaderFooterAdapter<POARankItem> {

    /**
     * Text placed before the first item's score; only the header holder reads it.
     */
    private String label;

    public POAConsultRankAdapter(Context context) {
        super(context);
        // Default label from resources. setLabel replaces it, but rows already bound keep the old
        // text until they are rebound.
        label = context.getResources().getString(R.string.satisfaction);
    }

    @Override
    public void bindDataViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, int position) {
        // The cast relies on position 0 having been created as the header holder, since
        // getDataItemViewType returns 111 only there.
        if (position == 0) {
            ((POAConsultRankFirstViewHolder) holder).bind(items.get(position));
        } else {
            ((POAConsultRankOthersViewHolder) holder).bind(items.get(position), getDataItemViewType(position));
        }
    }

    @Override
    public RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // Only 111 yields the header layout; every other type is a rank and shares one row layout.
        if (viewType == 111) {
            View headView = LayoutInflater.from(context).inflate(R.layout.poa_consult_rank_first_item_view, parent, false);
            return new POAConsultRankFirstViewHolder(parent.getContext(), headView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.poa_consult_rank_others_item_view, parent, false);
            return new POAConsultRankOthersViewHolder(parent.getContext(), view);
        }

    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int getDataItemViewType(int position) {
        if (position == 0) {
            return 111;//当只是第一个时，返回一个特定的值
        } else if (position == 1) {
            return 2;//当是第二个时，返回2
        } else if (position == 2) {
            return 3;//当是第三个时，返回3
        }
        // Positions 1 and 2 already return 2 and 3, the same as this formula; for example position
        // 7 returns 8. Only position 0 departs from it.
        return position + 1;
    }


    class POAConsultRankFirstViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {

        private RelativeLayout background;
        private TextView rankText, nameText, scoreText;
        private Context context;

        public POAConsultRankFirstViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            background = (RelativeLayout) itemView.findViewById(R.id.rl_background);
            rankText = (TextView) itemView.findViewById(R.id.first_icon);
            nameText = (TextView) itemView.findViewById(R.id.group_name);
            scoreText = (TextView) itemView.findViewById(R.id.fraction);

            // Text colour and background depend only on the theme, so they are set once here
            // rather than on each bind.
            rankText.setTextColor(ActivityUtils.getThemeColor(context));
            background.setBackground(ShapeUtils.createRectangleGradientDrawable(context.getResources().getDimension(R.dimen.DIMEN_10DP), ActivityUtils.getThemeColor(context)));
        }

        public void bind(POARankItem poaRankItem) {
            nameText.setText(poaRankItem.getName());
            // Joins the label, a full-width colon, the rate and a percent sign; with a rate of 85
            // the text ends in "：85%".
            scoreText.setText(label + "：" + poaRankItem.getRate() + "%");
        }
    }

    class POAConsultRankOthersViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {

        private TextView rankText, nameText, scoreText;
        private Context context;

        public POAConsultRankOthersViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            rankText = (TextView) itemView.findViewById(R.id.first_icon);
            nameText = (TextView) itemView.findViewById(R.id.group_name);
            scoreText = (TextView) itemView.findViewById(R.id.fraction);
        }

        /**
         * rank is the view type from getDataItemViewType, so it is always 2 or more here.
         */
        public void bind(POARankItem poaRankItem, int rank) {
            nameText.setText(poaRankItem.getName());
            scoreText.setText(poaRankItem.getRate() + "%");
            rankText.setText(rank + "");
            // Used as both the width and height of the rank circle.
            int iconSize = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_20DP);
            // Ranks 2 and 3 get white text on a circle whose two gradient colours are equal, so
            // the circle is a single solid colour. Every other rank gets dark text. The default
            // clears the background so a recycled row that showed rank 2 or 3 loses its circle.
            switch (rank) {
                case 2:
                    int secondColor = context.getResources().getColor(R.color.color_f15d1c);
                    rankText.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                    rankText.setBackground(ShapeUtils.createCircleGradientDrawable(iconSize, iconSize, new int[]{secondColor, secondColor}, GradientDrawable.Orientation.LEFT_RIGHT));
                    break;
                case 3:
                    int thirdColor = context.getResources().getColor(R.color.color_fdaa57);
                    rankText.setTextColor(context.getResources().getColor(R.color.color_ffffff));
                    rankText.setBackground(ShapeUtils.createCircleGradientDrawable(iconSize, iconSize, new int[]{thirdColor, thirdColor}, GradientDrawable.Orientation.LEFT_RIGHT));
                    break;
                default:
                    rankText.setTextColor(context.getResources().getColor(R.color.color_333333));
                    rankText.setBackground(null);
                    break;
            }
        }
    }
}
