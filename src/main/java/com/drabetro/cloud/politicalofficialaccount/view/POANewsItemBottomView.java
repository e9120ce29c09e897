/*
 * Shows an information item's published string as 12sp text in the bottom bar of its row.
 */
package com.drabetro.cloud.politicalofficialaccount.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.politicalofficialaccount.entity.POAInfoItemEntity;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

/**
 * The bottom bar of an information row: the publish time.
 */
public class POANewsItemBottomView extends TextView {

    public POANewsItemBottomView(Context context) {
        this(context, null);
    }

    public POANewsItemBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(getResources().getColor(R.color.color_999999));
    }

    /**
     * Only entity is read; recyclerView and holder take no part in the result. The text is set on
     * every call, replacing a reused row's earlier date.
     */
    public void bindData(RecyclerViewWithHeaderFooter recyclerView, POAInfoItemEntity entity, RecyclerViewWithHeaderFooter.RecyclerViewHolder holder) {
        setText(entity.getPublished());
    }
}
