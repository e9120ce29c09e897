/*
 * Draws the bottom bar of a consult row as a horizontal line of two texts built in code, a status
 * pill on the left and the publish time after it. A row calls bindData for each item to refill
 * both texts.
 */
package com.drabetro.cloud.consult.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.consult.entity.ConsultNewsItem;
import com.drabetro.cloud.consult.utils.ConsultNewItemUtils;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

/**
 * The bottom bar of a consult row: the status pill and the publish time.
 */
public class ConsultNewsItemBottomView extends LinearLayout {

    private TextView statusText;
    private TextView timeText;

    public ConsultNewsItemBottomView(Context context) {
        this(context, null);
    }

    /**
     * The status text is added first, so it always sits left of the time. Both texts take their
     * sizes in sp, so they follow the user's font scale.
     */
    public ConsultNewsItemBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.DIMEN_4DP);
        statusText = new TextView(context);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        statusText.setPadding(padding, 0, padding, 0);
        addView(statusText);
        timeText = new TextView(context);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        timeText.setTextColor(getResources().getColor(R.color.color_999999));
        // Only a left padding, giving the gap between the status pill and the time.
        timeText.setPadding(getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP), 0, 0, 0);
        addView(timeText);
    }

    /**
     * The status code goes to ConsultNewItemUtils.applyStatusStyle, which styles statusText for
     * it; the time is shown as the server's published string, with no formatting here.
     */
    public void bindData(ConsultNewsItem news, RecyclerViewWithHeaderFooter.RecyclerViewHolder holder) {
        ConsultNewItemUtils.applyStatusStyle(getContext(), statusText, news.getStatus());
        timeText.setText(news.getPublished());
    }
}
