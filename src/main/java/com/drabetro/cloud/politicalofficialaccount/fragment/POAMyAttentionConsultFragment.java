/*
 * Lists the signed-in member's consultations from requestPOAMyConsultList with true, 15 per page.
 * It reuses the base list, paging and refresh handling with the ask button hidden.
 * POAMyConsultFragment makes the same query with false.
 */
package com.drabetro.cloud.politicalofficialaccount.fragment;

import android.os.Bundle;
import android.view.View;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.consult.entity.ConsultListDataEntity;
import com.drabetro.cloud.consult.entity.ConsultNewsItem;
import com.drabetro.cloud.consult.utils.ConsultNewItemUtils;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

public class POAMyAttentionConsultFragment extends POAConsultListFragment {
    /**
     * Behaves the same as the inherited onItemClick.
     */
    @Override
    public void onItemClick(int position, View view) {
        ConsultNewsItem item = adapter.getItem(position);
        ConsultNewItemUtils.openDetail(currentActivity, item, view);
    }

    /**
     * Replaces the base initData without calling it, so no afterLogin registration happens here;
     * the ask button that would need it is hidden in initView.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Shared with POAMyConsultFragment, so both keep one stored refresh time.
        this.cacheKey = "POA_MY_CONSULT_LIST";
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        askQuestionsLayout.setVisibility(View.GONE);
    }

    @Override
    protected void requestConsultList(int page,final CmsSubscriber<ConsultListDataEntity> subscriber) {
        String memberId=AccountUtils.getMemberId(currentActivity);
        CTMediaCloudRequest.getInstance().requestPOAMyConsultList(memberId,true,page,15,ConsultListDataEntity.class, subscriber);
    }
}
