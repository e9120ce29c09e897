/*
 * Lists consultations for one account, taken from the "accountId" argument, in pages of 15 through
 * requestPOAConsultList. The list, paging, refresh handling and hidden ask button all come from
 * POAMyAttentionConsultFragment.
 */
package com.drabetro.cloud.politicalofficialaccount.fragment;

import android.os.Bundle;

import com.drabetro.cloud.consult.entity.ConsultListDataEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

public class POAAccountConsultFragment extends POAMyAttentionConsultFragment {

    private String accountId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.cacheKey = "POA_ACCOUNT_CONSULT_LIST";
        // Needs an arguments bundle; getArguments() returning null throws here.
        accountId = getArguments().getString("accountId");
    }

    @Override
    protected void requestConsultList(int page, final CmsSubscriber<ConsultListDataEntity> subscriber) {
        CTMediaCloudRequest.getInstance().requestPOAConsultList(accountId, page, 15, ConsultListDataEntity.class, subscriber);
    }
}
