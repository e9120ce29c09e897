/*
 * Lets one detail list mix rows of different kinds: a question, replies and the evaluation. The
 * kind of a row can be read from which of the three references is non-null, and the flag marks the
 * member's own question.
 */
package com.drabetro.cloud.politicalofficialaccount.entity;

/**
 * One row of a question's detail page: the question, a reply or the evaluation (only one is
 * set). myConsult marks a question asked by the signed-in member.
 */
public class POAConsultDetailItemEntity {
    private POAConsultDetailEntity question;
    private ConsultReply reply;
    private ConsultEvaluationEntity evaluation;
    /**
     * Defaults to false, so a row counts as the member's own only after setMyConsult(true).
     */
    private boolean myConsult;

    public POAConsultDetailEntity getQuestion() {
        return question;
    }

    public void setQuestion(POAConsultDetailEntity question) {
        this.question = question;
    }

    public ConsultReply getReply() {
        return reply;
    }

    public void setReply(ConsultReply reply) {
        this.reply = reply;
    }

    public ConsultEvaluationEntity getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(ConsultEvaluationEntity evaluation) {
        this.evaluation = evaluation;
    }

    public boolean isMyConsult() {
        return myConsult;
    }

    public void setMyConsult(boolean myConsult) {
        this.myConsult = myConsult;
    }
}
