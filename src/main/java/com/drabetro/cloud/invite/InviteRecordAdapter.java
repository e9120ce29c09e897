/*
 * Shows invite records as table rows in a header/footer RecyclerView. createDataViewHolder
 * inflates one row layout per holder, and bindDataViewHolder hands the position to that holder,
 * which reads the adapter's shared items list and context. Rows alternate between white and a
 * light fill colour by position. The last row drops its three divider lines and uses a layered
 * bottom shape instead, so the table has a closed end.
 */
package com.drabetro.cloud.invite;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.entities.InviteCodeItem;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class InviteRecordAdapter extends RecyclerViewHeaderFooterAdapter<InviteCodeItem> {

    public InviteRecordAdapter(Context context) {
        super(context);
    }


    @Override
    public void bindDataViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, int position) {
        ((InviteRecordViewHolder) holder).bind(position);
    }

    @Override
    public RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params but
        // leaves attaching it to the RecyclerView.
        return new InviteRecordViewHolder(LayoutInflater.from(context).inflate(R.layout.invite_record_table_content, parent, false));
    }

    class InviteRecordViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {

        private TextView dateText, numText, okNumText;
        private View itemBg, leftLine, rightLine, bottomLine;

        public InviteRecordViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.invite_date);
            numText = (TextView) itemView.findViewById(R.id.invite_num);
            okNumText = (TextView) itemView.findViewById(R.id.invite_ok_num);
            itemBg = itemView.findViewById(R.id.invite_table_item_bg);
            leftLine = itemView.findViewById(R.id.left_line);
            rightLine = itemView.findViewById(R.id.right_line);
            bottomLine = itemView.findViewById(R.id.bottom_line);
        }

        /**
         * Reads straight from items by position, so it must run against the same list the adapter
         * counts. Every view state is set on each call because holders are recycled between
         * positions.
         */
        public void bind(int position) {
            InviteCodeItem item = items.get(position);
            dateText.setText(item.getTime());
            numText.setText(item.getInvitenum());
            okNumText.setText(item.getInvitenumok());

            // Even positions get white and odd positions get the resource colour; for example
            // positions 0, 1 and 2 come out white, grey, white.
            int itemColor = position % 2 == 0 ? Color.WHITE : context.getResources().getColor(R.color.color_FCFCFC);

            // With 5 items only position 4 is the bottom. The lines are set in both directions so
            // a recycled holder that was once the bottom row gets its lines back.
            boolean isBottom = position == items.size() - 1;
            leftLine.setVisibility(isBottom ? View.GONE : View.VISIBLE);
            rightLine.setVisibility(isBottom ? View.GONE : View.VISIBLE);
            bottomLine.setVisibility(isBottom ? View.GONE : View.VISIBLE);

            if (isBottom) {
                // mutate() gives this drawable its own state, so recolouring its fill layer below
                // does not change other drawables loaded from the same resource.
                LayerDrawable bottomBackground = (LayerDrawable) context.getResources().getDrawable(R.drawable.shape_invite_record_bottom).mutate();
                GradientDrawable fillLayer = (GradientDrawable) bottomBackground.getDrawable(0);
                // The fill layer takes the row's alternating colour, so the bottom shape still
                // follows the stripe pattern.
                fillLayer.setColor(itemColor);
                itemBg.setBackground(bottomBackground);
            } else {
                // Non-bottom rows replace any layered background left over from a recycled bottom
                // row with a plain colour.
                itemBg.setBackgroundColor(itemColor);
            }

        }

    }
}
