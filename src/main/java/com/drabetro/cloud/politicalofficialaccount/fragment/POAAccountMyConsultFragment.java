/*
 * Account-scoped form of POAMyConsultFragment. Pages of 15 come from requestMyConsultPOAList with
 * the "accountId" argument, the current member id and false, where
 * POAAccountMyAttentionConsultFragment passes true.
 */
package com.drabetro.cloud.politicalofficialaccount.fragment;

import android.os.Bundle;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.consult.entity.ConsultListDataEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

public class POAAccountMyConsultFragment extends POAMyConsultFragment {

    private String accountId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.cacheKey = "MY_POA_CONSULT_LIST";
        accountId = getArguments().getString("accountId");
    }

    @Override
    protected void requestConsultList(int page,final CmsSubscriber<ConsultListDataEntity> subscriber) {
        // The member id is read again for every page request.
        String memberId=AccountUtils.getMemberId(currentActivity);
        CTMediaCloudRequest.getInstance().requestMyConsultPOAList(accountId,memberId,false,page,15,ConsultListDataEntity.class, subscriber);
    }
}
