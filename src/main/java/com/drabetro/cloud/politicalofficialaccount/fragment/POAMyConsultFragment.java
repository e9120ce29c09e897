/*
 * Lists the signed-in member's consultations from requestPOAMyConsultList with false, 15 per page,
 * on the base list's paging and refresh logic with the ask button hidden. It shares its
 * refresh-time key with POAMyAttentionConsultFragment.
 */
package com.drabetro.cloud.politicalofficialaccount.fragment;

import android.os.Bundle;
import android.view.View;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.consult.entity.ConsultListDataEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

public class POAMyConsultFragment extends POAConsultListFragment {
    @Override
    protected void initData(Bundle savedInstanceState) {
        this.cacheKey = "POA_MY_CONSULT_LIST";
    }


    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        askQuestionsLayout.setVisibility(View.GONE);
    }

    @Override
    protected void requestConsultList(int page, final CmsSubscriber<ConsultListDataEntity> subscriber) {
        // The member id is read again for every page.
        String memberId=AccountUtils.getMemberId(currentActivity);
        CTMediaCloudRequest.getInstance().requestPOAMyConsultList(memberId,false,page,15,ConsultListDataEntity.class, subscriber);
    }
}
