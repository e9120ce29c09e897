/*
 * Shows a consult question's title and marks the search word in it. Binding sets the title first
 * and then passes the view and word to HighlightUtils, which works on the text already in the
 * view.
 */
package com.drabetro.cloud.consult.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.shared.core.text.HighlightUtils;

import com.drabetro.cloud.consult.entity.ConsultNewsItem;

/**
 * The title of a consult row; a search keyword in highlightWord is highlighted. getLineCount tells
 * the row where to put its bottom bar once laid out.
 */
public class ConsultNewsItemTopView extends TextView {

    public ConsultNewsItemTopView(Context context) {
        super(context);
    }

    public ConsultNewsItemTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The order matters: the title must be set before the highlight is applied, or the next
     * setText would drop it.
     */
    public void bindData(ConsultNewsItem news) {
        setText(news.getTitle());
        HighlightUtils.setHighlightText(this, news.highlightWord);
    }
}
