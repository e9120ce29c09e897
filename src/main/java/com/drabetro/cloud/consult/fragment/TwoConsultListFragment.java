/*
 * Shows the consult list for one area, reusing the parent list fragment while fetching pages for
 * the area id taken from the menuItem argument. The ask button opens ConsultEditTabActivity in
 * consult mode. It does so at once if checkLogin passes, or later through afterLogin when a login
 * of type ADDCONSULT succeeds. A first-consult local broadcast is sent only while the stored flag
 * is still true.
 */
package com.drabetro.cloud.consult.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.consult.activity.ConsultEditTabActivity;
import com.drabetro.cloud.consult.entity.ConsultAreaItemEntity;
import com.drabetro.cloud.consult.entity.ConsultListDataEntity;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.politicalofficialaccount.fragment.POAConsultListFragment;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cytero.librarys.utils.AnimationUtil;
import com.cytero.librarys.utils.XmlUtils;

import de.greenrobot.event.EventBus;

public class TwoConsultListFragment extends POAConsultListFragment {

    private ConsultAreaItemEntity menuItem;
    private int areaId;

    @Override
    protected void requestConsultList(int page, CmsSubscriber<ConsultListDataEntity> subscriber) {
        // Pages hold 15 items. areaId stays 0 if no menuItem was passed.
        CTMediaCloudRequest.getInstance().requestConsultMainList(15, page,
                areaId, ConsultListDataEntity.class, subscriber);
    }

    @Override
    protected void openConsultEdit() {
        Intent intent = new Intent(currentActivity, ConsultEditTabActivity.class);
        intent.putExtra("isConsult", true);
        startActivity(intent);
        AnimationUtil.setActivityAnimation(currentActivity,0);
    }


    @Override
    public void afterLogin(LoginAccountEntity accountEntity) {
        // Only a successful login started for adding a consult opens the editor. Other login
        // events are ignored.
        if (accountEntity.isSuccess && accountEntity.loginType == LoginType.ADDCONSULT) {
           openConsultEdit();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        cacheKey = "CONSULT_LIST";
        firstConsultAction = "first_consult";
        // afterLogin is registered by name for LoginAccountEntity events.
        EventBus.getDefault().register(this, "afterLogin", LoginAccountEntity.class);
        // Arguments must be present here; a null bundle would throw before the area id is read.
        menuItem = (ConsultAreaItemEntity) getArguments().getSerializable("menuItem");
        if (menuItem != null) {
            areaId = menuItem.getAreaid();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ask_questions_rl:
                if (checkLogin(LoginType.ADDCONSULT)) {
                    openConsultEdit();
                }
                break;
        }
    }


    @Override
    protected void sendFirstConsultBroadcast() {
        // The flag defaults to true when nothing is stored. It is saved as false after the
        // broadcast, so the broadcast is sent once until the stored value changes.
        firstConsult = XmlUtils.getInstance(currentActivity).getKeyBooleanValue("isfirstconsult", true);
        if (firstConsult) {
            Intent intent = new Intent(firstConsultAction);
            LocalBroadcastManager.getInstance(currentActivity).sendBroadcast(intent);
            XmlUtils.getInstance(currentActivity).saveKey("isfirstconsult", false);
        }
    }

}
