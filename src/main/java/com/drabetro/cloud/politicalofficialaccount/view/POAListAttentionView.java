/*
 * Shows an information item's source as a 13sp text and hides itself when that source is empty.
 */
package com.drabetro.cloud.politicalofficialaccount.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.politicalofficialaccount.entity.POAInfoItemEntity;

/**
 * The account an information row comes from (its source); hidden when there is none.
 */
public class POAListAttentionView extends TextView {

    public POAListAttentionView(Context context) {
        this(context, null);
    }

    /**
     * Size and colour are set after super, so they override any values given in XML attributes.
     */
    public POAListAttentionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setTextColor(getResources().getColor(R.color.color_666666));
    }

    public void bindData(POAInfoItemEntity entity) {
        setText(entity.getSource());
        // Visibility is set on every bind, so a row reused after one with a source hides again
        // when this item has none.
        setVisibility(TextUtils.isEmpty(entity.getSource()) ? GONE : VISIBLE);
    }
}
