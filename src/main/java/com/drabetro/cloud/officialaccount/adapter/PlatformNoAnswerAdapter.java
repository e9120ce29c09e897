/*
 * Lists unanswered platform questions. Each row shows the asker's avatar, nickname, question text
 * and creation time, plus a hint when the question has images. The constructor sets the inherited
 * context field, which onCreateViewHolder then uses to inflate rows.
 */
package com.drabetro.cloud.officialaccount.adapter;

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
import com.drabetro.cloud.officialaccount.entity.PlatformQAEntity;

public class PlatformNoAnswerAdapter extends BaseRecyclerViewAdapter<PlatformQAEntity> {

    public PlatformNoAnswerAdapter(Context context) {
        // The base adapter's context field is assigned here rather than through a super
        // constructor. onCreateViewHolder inflates with it, so the context passed in must not be
        // null.
        this.context = context;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewViewHolder holder, int position) {
        ((PlatformNoAnswerViewHolder) holder).bind(items.get(position));
    }

    @Override
    public BaseRecyclerViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlatformNoAnswerViewHolder(LayoutInflater.from(context).inflate(R.layout.platform_no_answer_item, parent, false));
    }


    class PlatformNoAnswerViewHolder extends BaseRecyclerViewViewHolder {
        TextView questionText, nameText, dateText, hintText;
        ImageView avatar;

        public PlatformNoAnswerViewHolder(View itemView) {
            super(itemView, null);
            avatar = (ImageView) itemView.findViewById(R.id.platform_ask_img);
            nameText = (TextView) itemView.findViewById(R.id.platform_ask_name);
            questionText = (TextView) itemView.findViewById(R.id.platform_question);
            dateText = (TextView) itemView.findViewById(R.id.platform_ask_date);
            hintText = (TextView) itemView.findViewById(R.id.paltform_question_img_hint);

        }


        public void bind(PlatformQAEntity platformQAEntity) {

            // The avatar goes through ImageLoadUtils with list image options from
            // ImageOptionsUtils.
            ImageLoadUtils.displayImage(platformQAEntity.getMemberAvatar(), avatar, ImageOptionsUtils.getListOptions(16));
            nameText.setText(platformQAEntity.getNickname());
            questionText.setText(platformQAEntity.getQuestion());
            dateText.setText(platformQAEntity.getCreatedStr());
            // Both branches set visibility, so a recycled row that showed the hint hides it again
            // for a question without images.
            if (platformQAEntity.isHasQuestionThumbs()) {
                hintText.setVisibility(View.VISIBLE);
            } else {
                hintText.setVisibility(View.GONE);
            }
        }
    }

}
