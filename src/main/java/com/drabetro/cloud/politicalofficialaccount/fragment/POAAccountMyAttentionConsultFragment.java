/*
 * Lists the signed-in member's consultations within one account in pages of 15. It passes the
 * "accountId" argument, the member id and true to requestMyConsultPOAList, where
 * POAAccountMyConsultFragment passes false.
 */
package com.drabetro.cloud.politicalofficialaccount.fragment;

import android.os.Bundle;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.consult.entity.ConsultListDataEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

public class POAAccountMyAttentionConsultFragment extends POAMyAttentionConsultFragment {

    private String accountId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Same key as POAAccountMyConsultFragment, so both read and write one stored refresh time.
        this.cacheKey = "MY_POA_CONSULT_LIST";
        accountId = getArguments().getString("accountId");
    }

    @Override
    protected void requestConsultList(int page,final CmsSubscriber<ConsultListDataEntity> subscriber) {
        String memberId=AccountUtils.getMemberId(currentActivity);
        CTMediaCloudRequest.getInstance().requestMyConsultPOAList(accountId,memberId,true,page,15,ConsultListDataEntity.class, subscriber);
    }
}
