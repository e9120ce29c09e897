/*
 * Maps the entries of a consultation detail list to five row kinds: the question, a reply, a
 * prompt to evaluate, the user's own evaluation and someone else's evaluation. getItemType picks
 * the kind from which fields of an entity are set. The adapter passes that type to
 * createViewHolder, and bindItem works it out again from the entity to cast the holder, so an
 * entity must not change kind between the two calls. applyRateLabel styles a rating label with the
 * theme color and picks its wording from a rating of 1 to 3; both evaluation rows use it. The
 * prompt row starts POAConsultEvaluationActivity for a result with request code 111.
 */
package com.drabetro.cloud.politicalofficialaccount.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.ShapeUtils;
import com.drabetro.cloud.politicalofficialaccount.activity.POAConsultEvaluationActivity;
import com.drabetro.cloud.politicalofficialaccount.entity.ConsultEvaluationEntity;
import com.drabetro.cloud.politicalofficialaccount.entity.ConsultReply;
import com.drabetro.cloud.politicalofficialaccount.entity.POAConsultDetailEntity;
import com.drabetro.cloud.politicalofficialaccount.entity.POAConsultDetailItemEntity;
import com.drabetro.cloud.politicalofficialaccount.view.POAConsultAnswerView;
import com.drabetro.cloud.politicalofficialaccount.view.POAConsultQuestionView;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class POAConsultDetailItemUtils {
    public static final int ITEM_TYPE_QUESTION = 12;
    public static final int ITEM_TYPE_ANSWER = 13;
    public static final int ITEM_TYPE_EVALUATION = 14;
    public static final int ITEM_TYPE_GO_EVALUATION = 15;
    public static final int ITEM_TYPE_MY_EVALUATION = 16;

    /**
     * Any type not matched below, ITEM_TYPE_EVALUATION included, falls through to an
     * EvaluationViewHolder.
     */
    public static RecyclerViewWithHeaderFooter.RecyclerViewHolder createViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_QUESTION: {
                // Question and answer rows are custom views built in code rather than inflated,
                // and each becomes the holder's itemView.
                POAConsultQuestionView questionView = new POAConsultQuestionView(parent.getContext());
                return new QuestionViewHolder(questionView);
            }
            case ITEM_TYPE_ANSWER: {
                POAConsultAnswerView answerView = new POAConsultAnswerView(parent.getContext());
                return new AnswerViewHolder(answerView);
            }
            case ITEM_TYPE_GO_EVALUATION: {
                // Inflated with the parent but attachToRoot false, so the layout's root params
                // apply while the RecyclerView still does the attaching.
                View goEvaluationView = LayoutInflater.from(parent.getContext()).inflate(R.layout.poa_consult_detail_go_evaluation_item_view, parent, false);
                return new GoEvaluationViewHolder(parent.getContext(), goEvaluationView);
            }
            case ITEM_TYPE_MY_EVALUATION: {
                View myEvaluationView = LayoutInflater.from(parent.getContext()).inflate(R.layout.poa_consult_detail_my_evaluation_item, parent, false);
                return new MyEvaluationViewHolder(parent.getContext(), myEvaluationView);
            }
        }
        View evaluationView = LayoutInflater.from(parent.getContext()).inflate(R.layout.poa_consult_detail_evaluation_item, parent, false);
        return new EvaluationViewHolder(parent.getContext(), evaluationView);
    }

    public static void bindItem(RecyclerViewWithHeaderFooter.RecyclerViewHolder viewHolder, POAConsultDetailItemEntity itemEntity) {
        // The type is recomputed from the entity rather than taken from the holder, so it matches
        // creation only if the entity's fields are unchanged.
        int viewType = getItemType(itemEntity);
        switch (viewType) {
            case ITEM_TYPE_QUESTION: {
                ((QuestionViewHolder) viewHolder).bind(itemEntity.getQuestion());
                break;
            }
            case ITEM_TYPE_ANSWER: {
                ((AnswerViewHolder) viewHolder).bind(itemEntity.getReply());
                break;
            }
            case ITEM_TYPE_GO_EVALUATION: {
                ((GoEvaluationViewHolder) viewHolder).bind(itemEntity.getEvaluation());
                break;
            }
            case ITEM_TYPE_MY_EVALUATION: {
                ((MyEvaluationViewHolder) viewHolder).bind(itemEntity.getEvaluation());
                break;
            }
            // Besides the four kinds above, getItemType returns only ITEM_TYPE_EVALUATION, which
            // lands here.
            default: {
                ((EvaluationViewHolder) viewHolder).bind(itemEntity.getEvaluation());
                break;
            }
        }
    }

    public static int getItemType(POAConsultDetailItemEntity entity) {
        // Checks run in order, so an entity with both a question and a reply becomes a question
        // row.
        if (entity.getQuestion() != null) {
            return ITEM_TYPE_QUESTION;
        }
        if (entity.getReply() != null) {
            return ITEM_TYPE_ANSWER;
        }
        // Example: rates 3, 2, 1 give ITEM_TYPE_MY_EVALUATION; rates 3, 0, 1 or a null evaluation
        // give ITEM_TYPE_GO_EVALUATION.
        if (entity.isMyConsult()) {
            ConsultEvaluationEntity evaluation = entity.getEvaluation();
            // Only a fully rated evaluation counts as done; otherwise the user is asked to evaluate
            if (evaluation != null && evaluation.getRate1() != 0 && evaluation.getRate2() != 0 && evaluation.getRate3() != 0) {
                return ITEM_TYPE_MY_EVALUATION;
            }
            return ITEM_TYPE_GO_EVALUATION;
        }
        // Entries for consults that are not the user's always use the read-only row, whatever
        // their evaluation holds.
        return ITEM_TYPE_EVALUATION;
    }

    /**
     * Text takes the theme color, and the background is built from the theme color, white and the
     * 2dp and 1dp dimensions.
     */
    public static void applyRateLabel(Context context, TextView textView, int rate, boolean showTips) {
        textView.setTextColor(ActivityUtils.getThemeColor(context));
        textView.setBackground(ShapeUtils.createRectangleGradientDrawableWithBorder
                (context.getResources().getDimension(R.dimen.DIMEN_2DP), ActivityUtils.getThemeColor(context),
                        Color.WHITE, context.getResources().getDimensionPixelSize(R.dimen.DIMEN_1DP)));

        String tips;
        // showTips picks the satisfaction wording; rates 1, 2 and 3 map to the three labels, and
        // any other rate, 0 included, keeps the default set just before the switch. Example: rate
        // 2 gives basic_satisfied, rate 0 gives satisfied.
        if (showTips) {
            tips = context.getString(R.string.satisfied);
            switch (rate) {
                case 1: {
                    tips = context.getString(R.string.satisfied);
                    break;
                }
                case 2: {
                    tips = context.getString(R.string.basic_satisfied);
                    break;
                }
                case 3: {
                    tips = context.getString(R.string.satisfied_not);
                    break;
                }
            }
        } else {
            // Same scheme with the solved wording. Example: rate 3 gives solve_not, rate 5 keeps
            // solve.
            tips = context.getString(R.string.solve);
            switch (rate) {
                case 1: {
                    tips = context.getString(R.string.solve);
                    break;
                }
                case 2: {
                    tips = context.getString(R.string.part_solve);
                    break;
                }
                case 3: {
                    tips = context.getString(R.string.solve_not);
                    break;
                }
            }
        }
        textView.setText(tips);
    }

    public static class QuestionViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {
        private POAConsultQuestionView questionView;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            // The cast holds only for holders built by createViewHolder, which passes a
            // POAConsultQuestionView.
            questionView = (POAConsultQuestionView) itemView;
        }

        public void bind(POAConsultDetailEntity entity) {
            questionView.bindData(entity);
        }
    }

    public static class AnswerViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {
        private POAConsultAnswerView answerView;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            answerView = (POAConsultAnswerView) itemView;
        }

        public void bind(ConsultReply reply) {
            answerView.bindData(reply);
        }
    }

    public static class GoEvaluationViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {
        private Context context;
        private TextView goEvaluationView, dayNumView;

        public GoEvaluationViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            goEvaluationView = itemView.findViewById(R.id.go_evaluation);
            dayNumView = itemView.findViewById(R.id.day_num);
        }

        public void bind(final ConsultEvaluationEntity entity) {
            // Set on every bind so the listener captures the current entity; a reused holder then
            // opens the evaluation for its new reply.
            goEvaluationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // startActivityForResult exists only on Activity, so with any other context
                    // the click does nothing; the "replyid" extra is null when there is no
                    // evaluation, and 111 is the request code the calling activity receives back.
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(new Intent(context, POAConsultEvaluationActivity.class).
                                putExtra("replyid", entity == null ? null : entity.getReplyid()), 111);
                    }
                }
            });
            int dayNum;
            // A reply_day of 0, or no evaluation yet, is shown as 3. For example, reply_day 7 gives
            // 7 and reply_day 0 gives 3.
            if (entity == null || entity.getReply_day() == 0) {
                dayNum = 3;
            } else {
                dayNum = entity.getReply_day();
            }
            // The notice string is a format pattern that takes the day count.
            String dayText = String.format(context.getString(R.string.go_evaluation_notice), dayNum);
            dayNumView.setText(dayText);
        }
    }

    public static class EvaluationViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {
        private TextView replyEvaluationView;
        private final Context context;

        public EvaluationViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            replyEvaluationView = itemView.findViewById(R.id.tv_reply_evaluation);
        }

        /**
         * Reads rate1 straight from the entity, so this row needs a non-null evaluation.
         */
        public void bind(ConsultEvaluationEntity entity) {
            // Shows only rate1, with the solved wording.
            applyRateLabel(context, replyEvaluationView, entity.getRate1(), false);
        }
    }

    public static class MyEvaluationViewHolder extends RecyclerViewWithHeaderFooter.RecyclerViewHolder {
        private Context context;
        private TextView attitudeView, solveView, satisfyView, evaluationTextView;
        private View dividerView;

        public MyEvaluationViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            dividerView = itemView.findViewById(R.id.line);
            // Colored once at construction with the theme color, since it does not depend on the
            // bound data.
            dividerView.setBackground(ShapeUtils.createRectangleGradientDrawable(0, ActivityUtils.getThemeColor(context)));
            attitudeView = itemView.findViewById(R.id.worker_attitude_reply_evaluation);
            solveView = itemView.findViewById(R.id.is_solve_reply_evaluation);
            satisfyView = itemView.findViewById(R.id.satisfy_result_reply_evaluation);
            evaluationTextView = itemView.findViewById(R.id.evaluation_text);
        }

        /**
         * getItemType picks this row only when the evaluation is non-null and all three rates are
         * non-zero, so the entity can be read without checks.
         */
        public void bind(ConsultEvaluationEntity entity) {
            // rate1 and rate3 use the solved wording and rate2 the satisfaction wording.
            applyRateLabel(context, attitudeView, entity.getRate1(), false);
            applyRateLabel(context, solveView, entity.getRate2(), true);
            applyRateLabel(context, satisfyView, entity.getRate3(), false);
            evaluationTextView.setText(entity.getText());
        }
    }
}
