/*
 * Builds a reply row in code: a vertical stack of three text views on a coloured background,
 * filled from a ConsultReply by bindData. The views are made once in the constructor and only
 * their text changes on each bind, so the same view can be reused for another reply.
 */
package com.drabetro.cloud.politicalofficialaccount.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.politicalofficialaccount.entity.ConsultReply;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A reply row of a detail page: the replying department, the reply and its date.
 */
public class POAConsultAnswerView extends LinearLayout {
    private final TextView nameText;
    private final TextView contentText;
    private final TextView dateText;

    public POAConsultAnswerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // RecyclerView layout params so the row fits a RecyclerView list: full width, with height
        // taken from its content.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(getResources().getColor(R.color.color_f9f9f9));
        int padding = getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP);
        setPadding(padding, padding, padding, padding);
        // The order of the addText calls sets the top-to-bottom order: department name, reply
        // text, date.
        nameText = addText(14, R.color.color_f15d1c);
        contentText = addText(15, R.color.color_333333);
        dateText = addText(12, R.color.color_999999);
    }

    /**
     * The size goes through setTextSize(float), so it is in sp, and color is a resource id
     * resolved here.
     */
    private TextView addText(int sp, int color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(sp);
        textView.setTextColor(getResources().getColor(color));
        addView(textView);
        return textView;
    }

    public void bindData(ConsultReply reply) {
        nameText.setText(reply.getName());
        contentText.setText(reply.getContent());
        // The published string is shown as sent, without date formatting.
        dateText.setText(reply.getPublished());
    }
}
