/*
 * Gives the news blocks of the personalised home a shared contract: subclasses draw an
 * IndividuationListEntity in bindData and report article taps through newsItemClickListener.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.drabetro.cloud.entities.IndividuationListEntity;

/**
 * A news block of the personalised home; a tap on one of its articles reports the article's index.
 */
public abstract class BaseIndividuationNewsView extends LinearLayout {
    /**
     * Null until setOnNewsItemClickListener runs, so subclasses must check it before calling.
     */
    protected OnNewsItemClickListener newsItemClickListener;

    public BaseIndividuationNewsView(Context context) {
        super(context);
    }

    public abstract void bindData(IndividuationListEntity entity);

    public void setOnNewsItemClickListener(OnNewsItemClickListener listener) {
        newsItemClickListener = listener;
    }

    public interface OnNewsItemClickListener {
        void onNewsItemClick(View v, int index);
    }
}
