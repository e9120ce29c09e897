/*
 * Shows or hides a news item's type tag by mapping its appid to a label string resource. For a
 * known appid, the label goes into tagView in the given colour and the icon view is always hidden.
 * For an appid without a label, the whole tag layout is hidden instead.
 */
package app.base.common.utils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

/**
 * The type label of a news item, by appid (-2 is an ad).
 */
public class NewsTagUtils {

    /**
     * Shows the appid's label in colorRes, or hides the tag layout for an appid without one.
     */
    public static void showNewsTag(Context context, LinearLayout tagLayout, TextView tagView, TextView tagIconView, int appid, int colorRes, boolean isCard) {
        int label = getTagLabel(appid);
        // 0 is never a valid resource id, so getTagLabel uses it to mean "no label". For example,
        // appid 6 falls through to default and hides the tag layout.
        if (label == 0) {
            tagLayout.setVisibility(View.GONE);
            return;
        }
        tagLayout.setVisibility(View.VISIBLE);
        tagIconView.setVisibility(View.GONE);
        // setText(int) resolves label as a string resource.
        tagView.setText(label);
        // colorRes must be a colour resource id, not an ARGB value, because it is looked up
        // through Resources.
        tagView.setTextColor(context.getResources().getColor(colorRes));
    }

    /**
     * Negative appids are special rows: -2 is an ad and -9 is stick. Every appid not listed here
     * returns 0.
     */
    private static int getTagLabel(int appid) {
        switch (appid) {
            case -2:
                return R.string.ad;
            case -9:
                return R.string.stick;
            case 1:
                return R.string.hot_article;
            case 2:
                return R.string.gallery;
            case 3:
                return R.string.link;
            case 4:
                return R.string.video;
            case 5:
                return R.string.audio;
            case 8:
                return R.string.vote;
            case 10:
                return R.string.special;
            case 11:
                return R.string.live;
            case 12:
                return R.string.activity;
            case 13:
                return R.string.survey;
            case 308:
                return R.string.platform_account;
            case 700:
                return R.string.political_official_account;
            default:
                return 0;
        }
    }
}
