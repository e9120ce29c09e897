/*
 * Fills a module slot with one centred, 98dp-high line showing the poa_subscribe_notice string. It
 * has no bindData, so it looks the same whatever data its slot would have held.
 */
package com.drabetro.cloud.politicalofficialaccount.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.syxwnet.com.syfb.R;

/**
 * The home-page module shown when a module has nothing else to show: a follow prompt.
 */
public class SubscribeView extends TextView {
    public SubscribeView(Context context) {
        super(context);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.DIMEN_98DP)));
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.color_999999));
        setText(R.string.poa_subscribe_notice);
    }
}
