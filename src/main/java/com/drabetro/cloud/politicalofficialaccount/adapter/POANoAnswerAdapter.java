/*
 * Shows POAItemEntity questions in a plain recycler list. Each row is inflated from
 * poa_no_answer_item, and NoAnswerViewHolder looks up its child views once. Each bind then copies
 * the avatar, nickname, question text and date into those views and shows or hides a hint view.
 */
package com.drabetro.cloud.politicalofficialaccount.adapter;

import app.base.core.image.ImageLoadUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.adapters.BaseRecyclerViewAdapter;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.politicalofficialaccount.entity.POAItemEntity;

public class POANoAnswerAdapter extends BaseRecyclerViewAdapter<POAItemEntity> {

    public POANoAnswerAdapter(Context context) {
        // Only the context is stored, and onCreateViewHolder later uses it to inflate rows.
        this.context = context;
    }

    @Override public void onBindViewHolder(BaseRecyclerViewViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns nothing but NoAnswerViewHolder.
        NoAnswerViewHolder noAnswerViewHolder = (NoAnswerViewHolder) holder;
        noAnswerViewHolder.bindEntity(items.get(position));
    }

    @Override public BaseRecyclerViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the view, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.poa_no_answer_item, parent, false);
        return new NoAnswerViewHolder(view);
    }

    class NoAnswerViewHolder extends BaseRecyclerViewViewHolder {
        ImageView image;
        TextView nickname;
        TextView question;
        TextView date;
        TextView hintView;

        public NoAnswerViewHolder(View itemView) {
            // No click listener is given to the base holder for these rows.
            super(itemView, null);
            image = (ImageView) itemView.findViewById(R.id.platform_ask_img);
            nickname = (TextView) itemView.findViewById(R.id.platform_ask_name);
            question = (TextView) itemView.findViewById(R.id.platform_question);
            date = (TextView) itemView.findViewById(R.id.platform_ask_date);
            hintView = (TextView) itemView.findViewById(R.id.paltform_question_img_hint);
        }

        public void bindEntity(POAItemEntity item) {
            ImageLoadUtils.displayImage(item.getMemberAvatar(), image, ImageOptionsUtils.getListOptions(16));
            nickname.setText(item.getNickname());
            question.setText(item.getQuestion());
            date.setText(item.getCreatedStr());
            // The hint is set to GONE rather than INVISIBLE, so it takes no space. Both branches
            // set the visibility because a reused holder may still carry the previous row's state.
            if (item.isHasQuestionThumbs()) {
                hintView.setVisibility(View.VISIBLE);
            } else {
                hintView.setVisibility(View.GONE);
            }
        }
    }
}
