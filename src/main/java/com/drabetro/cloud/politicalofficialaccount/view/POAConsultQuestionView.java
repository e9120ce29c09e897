/*
 * Builds the question row of a detail page in code: three stacked text views with 10dp padding,
 * filled from a POAConsultDetailEntity by bindData. It mirrors POAConsultAnswerView, but has no
 * background and a larger, bold title.
 */
package com.drabetro.cloud.politicalofficialaccount.view;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.politicalofficialaccount.entity.POAConsultDetailEntity;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The question row of a detail page: title, text and date.
 */
public class POAConsultQuestionView extends LinearLayout {
    private final TextView titleText;
    private final TextView contentText;
    private final TextView dateText;

    public POAConsultQuestionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        int padding = getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP);
        setPadding(padding, padding, padding, padding);
        // The title is 18sp and bold, so it stands above the 15sp text and the 12sp date.
        titleText = addText(18, R.color.color_333333);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        contentText = addText(15, R.color.color_333333);
        dateText = addText(12, R.color.color_999999);
    }

    private TextView addText(int sp, int color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(sp);
        textView.setTextColor(getResources().getColor(color));
        addView(textView);
        return textView;
    }

    /**
     * Only the text changes per bind, so a reused row shows the new question without rebuilding
     * views; a null field shows as empty text.
     */
    public void bindData(POAConsultDetailEntity entity) {
        titleText.setText(entity.getTitle());
        contentText.setText(entity.getContent());
        dateText.setText(entity.getPublished());
    }
}
