/*
 * Binds the rows of a consultation news list and routes taps to a detail screen. Each row has a
 * top view, a right-side picture view and a bottom bar. bind passes the item to all three and then
 * moves the bottom bar, depending on whether there is a thumbnail and how many lines the title
 * takes. getStatusText and applyStatusStyle use the same numbering, 0 to 6 with a fallback for any
 * other value, so a badge's text and color always match. openDetail records the click under a key
 * built from the content id and picks the detail activity from the politics type.
 */
package com.drabetro.cloud.consult.utils;

import app.base.core.record.ClickRecordUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.base.ShapeUtils;
import com.drabetro.cloud.consult.activity.ConsultTwoDetailActivity;
import com.drabetro.cloud.consult.entity.ConsultNewsItem;
import com.drabetro.cloud.consult.view.ConsultNewsItemBottomView;
import com.drabetro.cloud.consult.view.ConsultNewsItemTopView;
import com.drabetro.cloud.politicalofficialaccount.activity.POAConsultDetailActivity;
import com.drabetro.cloud.views.FiveNewsItemCenterView;
import com.cytero.librarys.utils.AnimationUtil;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class ConsultNewItemUtils {

    /**
     * The holder must be a ConsultRightPicViewHolder made by createViewHolder; other types throw
     * ClassCastException.
     */
    public static void bindViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, final ConsultNewsItem news) {
        ConsultRightPicViewHolder rightPicVHolder = (ConsultRightPicViewHolder) holder;
        rightPicVHolder.bind(news);
    }

    public static View createItemView(Context context) {
        // With a null root, the root element's layout_* attributes from the XML are not applied to
        // the returned view.
        return LayoutInflater.from(context).inflate(R.layout.consult_view_news_item_right, null);
    }

    /**
     * States 0 to 6 each map to their own string; any other value, negatives included, falls to
     * the pending-treatment text.
     */
    public static String getStatusText(Context context, int state) {
        String text;
        switch (state) {
            case 0:
                text = context.getString(R.string.pending_audit);
                break;
            case 1:
                text = context.getString(R.string.have_audit);
                break;
            case 2:
                text = context.getString(R.string.in_process);
                break;
            case 3:
                text = context.getString(R.string.poa_consult_finished);
                break;
            case 4:
                text = context.getString(R.string.deal_not);
                break;
            case 5:
                text = context.getString(R.string.poa_consult_transferred);
                break;
            case 6:
                text = context.getString(R.string.have_reply);
                break;
            default:
                text = context.getString(R.string.pending_treatment);
                break;
        }
        return text;
    }

    public static RecyclerViewWithHeaderFooter.RecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.consult_view_news_item_right, parent, false);
        return new ConsultRightPicViewHolder(view);
    }

    public static void applyStatusStyle(Context context, TextView textView, int state) {
        String statusText = getStatusText(context, state);
        float borderWidth = context.getResources().getDimension(R.dimen.DIMEN_1DP);
        int colorWhite = context.getResources().getColor(R.color.color_ffffff);
        int corner = (int) context.getResources().getDimension(R.dimen.DIMEN_D5P);

        // Some states share a color: 0 and 4 use ff7056, and 1, 5 and 6 use 21cc9d. Unknown states
        // get the grey 999999.
        int stateColor = 0;
        switch (state) {
            case 0:
                stateColor = context.getResources().getColor(R.color.color_ff7056);
                break;
            case 1:
                stateColor = context.getResources().getColor(R.color.color_21cc9d);
                break;
            case 2:
                stateColor = context.getResources().getColor(R.color.color_ffbf00);
                break;
            case 3:
                stateColor = context.getResources().getColor(R.color.color_aaaaaa);
                break;
            case 4:
                stateColor = context.getResources().getColor(R.color.color_ff7056);
                break;
            case 5:
                stateColor = context.getResources().getColor(R.color.color_21cc9d);
                break;
            case 6:
                stateColor = context.getResources().getColor(R.color.color_21cc9d);
                break;
            default:
                stateColor = context.getResources().getColor(com.zt.player.R.color.color_999999);
                break;
        }
        // The border and the text both use the state color, and white is passed as the shape's
        // other color. A new drawable is built on every call, so no two badges share one.
        Drawable background = ShapeUtils.createRectangleGradientDrawableWithBorder(borderWidth, stateColor, colorWhite, corner);
        textView.setBackgroundDrawable(background);
        textView.setText(statusText);
        textView.setTextColor(stateColor);
    }

    public static void openDetail(Context context, ConsultNewsItem news, View view) {
        Intent intent;
        // Type 2 opens the POA detail screen and every other value opens the general consult
        // detail. The two click-record prefixes keep the kinds apart even when their content ids
        // are equal.
        if (news.getPolitics_type() == 2) {
            ClickRecordUtils.markClicked(context, view, "POA_CONSULT" + news.getContentid());
            intent = new Intent(context, POAConsultDetailActivity.class);
        } else {
            ClickRecordUtils.markClicked(context, view, "CONSULT" + news.getContentid());
            intent = new Intent(context, ConsultTwoDetailActivity.class);
        }
        // Both activities get the id through the same "contentId" extra.
        intent.putExtra("contentId", news.getContentid());
        context.startActivity(intent);
        AnimationUtil.setActivityAnimation(context, 0);
    }

    public static class ConsultRightPicViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {

        private ConsultNewsItemTopView topView;
        private ConsultNewsItemBottomView bottomView;
        private FiveNewsItemCenterView centerView;

        public ConsultRightPicViewHolder(View itemView) {
            super(itemView);
            topView = itemView.findViewById(R.id.consult_news_item_top);
            centerView = itemView.findViewById(R.id.consult_news_item_right_pic);
            bottomView = itemView.findViewById(R.id.consult_news_item_bottom);
        }

        public void bind(final ConsultNewsItem news) {
            topView.bindData(news);
            // The center view is passed null as its first argument, along with this holder.
            centerView.bindData(null, news, this);
            bottomView.bindData(news, this);
            // The same LayoutParams object is changed on every bind, so each branch clears the
            // rules the other branch may have left on a recycled row; passing 0 removes a rule.
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
            // With no thumbnail, the bar sits 25dp below the top view and is no longer pinned to
            // the parent bottom or to the left of the picture.
            if (TextUtils.isEmpty(news.getThumb())) {
                params.topMargin = bottomView.getResources().getDimensionPixelSize(R.dimen.DIMEN_25DP);
                params.addRule(RelativeLayout.BELOW, R.id.consult_news_item_top);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                params.addRule(RelativeLayout.LEFT_OF, 0);
            } else {
                // 标题行数确定后再决定底部栏的位置
                topView.post(new Runnable() {
                    @Override
                    public void run() {
                        int lineCount = topView.getLineCount();
                        // A title of one or two lines leaves room beside the picture, so the bar
                        // goes to its left, aligned with the row bottom. Three or more lines push
                        // the bar below the picture with a 5dp gap.
                        if (lineCount < 3) {
                            params.addRule(RelativeLayout.BELOW, 0);
                            params.addRule(RelativeLayout.LEFT_OF, R.id.consult_news_item_right_pic);
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        } else {
                            params.addRule(RelativeLayout.LEFT_OF, 0);
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                            params.topMargin = bottomView.getResources().getDimensionPixelSize(R.dimen.DIMEN_5DP);
                            params.addRule(RelativeLayout.BELOW, R.id.consult_news_item_right_pic);
                        }
                        bottomView.setLayoutParams(params);
                    }
                });
            }
            // Applies the rules right away. With no thumbnail they are final; with a thumbnail the
            // rules from the previous bind stay until the posted runnable runs.
            bottomView.setLayoutParams(params);
            bottomView.setVisibility(View.VISIBLE);
        }
    }
}
