/*
 * Shows an information item's title and marks its search keyword within it.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.shared.core.text.HighlightUtils;

import com.drabetro.cloud.politicalofficialaccount.entity.POAInfoItemEntity;

/**
 * The title of an information row; a search keyword in highlightWord is highlighted. getLineCount
 * tells the row where to put its bottom bar once laid out.
 */
public class FiveNewsItemTopView extends TextView {

    public FiveNewsItemTopView(Context context) {
        super(context);
    }

    public FiveNewsItemTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindData(POAInfoItemEntity entity) {
        setText(entity.getTitle());
        // Called after setText and given the view itself, so it works on the title just set.
        HighlightUtils.setHighlightText(this, entity.highlightWord);
    }
}
