/*
 * Shows a paged, pull-to-refresh list of consultations under a slide header, and lets a logged-in
 * user open the editor to ask a question. afterViewInit restores the last refresh time and starts
 * a pull-down, which calls loadPage(1); a pull-up calls loadPage(nextPage). loadPage sends its
 * request through requestConsultList, which subclasses override, and the callback fills listData,
 * the slide header and the adapter, then sets nextPage or ends paging. Every reply, success or
 * failure, stamps the refresh time under cacheKey. A login prompt raised by the ask button resumes
 * through the EventBus afterLogin callback.
 */
package com.drabetro.cloud.politicalofficialaccount.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.base.ShapeUtils;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.consult.activity.ConsultEditTabActivity;
import com.drabetro.cloud.consult.adapter.ConsultNewsListAdapter;
import com.drabetro.cloud.consult.entity.ConsultListDataEntity;
import com.drabetro.cloud.consult.entity.ConsultNewsItem;
import com.drabetro.cloud.consult.utils.ConsultNewItemUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.entities.SlideNewsEntity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.listener.SingleTouchListener;
import com.drabetro.cloud.views.BaseSlideNewsView;
import com.drabetro.cloud.views.FiveSlideNewsView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cytero.librarys.utils.AnimationUtil;
import com.cytero.librarys.utils.BgTool;
import com.cytero.librarys.utils.DialogUtils;
import com.cytero.librarys.utils.StringUtils;
import com.cytero.librarys.utils.TimerUtils;
import com.cytero.librarys.utils.XmlUtils;
import com.cytero.librarys.views.refresh.PullToRefreshBases;
import com.cytero.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.zt.player.RecyclerViewVideoOnScrollListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class POAConsultListFragment extends BaseFragment implements RecyclerViewHeaderFooterAdapter.OnItemClickListener,
        PullToRefreshBases.OnRefreshListener<RecyclerViewWithHeaderFooter>, SingleTouchListener {

    protected PullToRefreshRecyclerView refreshRecyclerView;
    protected LoadingView loadingView;
    protected RecyclerViewWithHeaderFooter recyclerView;
    protected BaseSlideNewsView slideNewsView;
    /**
     * Page to request on the next pull-up; set to page + 1 only after a non-empty reply that
     * reports a next page.
     */
    protected int nextPage;
    protected ConsultNewsListAdapter adapter;
    protected RelativeLayout askQuestionsLayout;
    protected TextView askQuestionIcon;
    /**
     * Preference key holding the last refresh time in seconds; subclasses set their own key in
     * initData.
     */
    protected String cacheKey = "POA_CONSULT_LIST";
    protected boolean firstConsult;
    /**
     * Action of the local broadcast that sendFirstConsultBroadcast sends once.
     */
    protected String firstConsultAction = "first_poa_consult";

    /**
     * Seconds since the epoch; multiplied by 1000 when it is formatted as a label.
     */
    protected long lastRefreshTime = 0;
    /**
     * Last non-empty first-page reply; onSingleTouch reads its flash list.
     */
    protected ConsultListDataEntity listData;

    @Override
    protected int getLayoutId() {
        return R.layout.poa_consult_news_list_fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.cacheKey = "POA_CONSULT_LIST";
        // Routes LoginAccountEntity events to afterLogin, which resumes the ask flow after a
        // login; onDestroy unregisters.
        EventBus.getDefault().register(this, "afterLogin", LoginAccountEntity.class);
    }

    @Override
    protected void initView(View rootView) {
        refreshRecyclerView = findView(R.id.pull_to_refresh_recycler_view);
        refreshRecyclerView.setFooterBackgroundColor(getResources().getColor(R.color.color_ffffff));
        recyclerView = refreshRecyclerView.getRefreshableView();
        recyclerView.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        refreshRecyclerView.setPullLoadEnabled(false);
        refreshRecyclerView.setScrollLoadEnabled(true);
        refreshRecyclerView.setOnRefreshListener(this);
        refreshRecyclerView.setOnScrollListener(new RecyclerViewVideoOnScrollListener(recyclerView, imageLoader, true, true));
        slideNewsView = new FiveSlideNewsView(currentActivity);
        slideNewsView.setSingleTouchListener(this);
        LinearLayout headerView = new LinearLayout(currentActivity);
        headerView.addView(slideNewsView);
        recyclerView.addHeaderView(headerView);
        adapter = createAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        askQuestionsLayout = findView(R.id.ask_questions_rl);
        askQuestionsLayout.setOnClickListener(this);
        // Round 50dp by 50dp background filled with the theme gradient, running left to right.
        askQuestionsLayout.setBackground(ShapeUtils.createCircleGradientDrawable
                (getResources().getDimensionPixelSize(R.dimen.DIMEN_50DP),
                        getResources().getDimensionPixelSize(R.dimen.DIMEN_50DP),
                        TemplateManager.getGradientThemeColor(currentActivity), GradientDrawable.Orientation.LEFT_RIGHT));
        askQuestionIcon = findView(R.id.ask_question_icon);
        BgTool.setTextColorAndIcon(currentActivity, askQuestionIcon, R.string.text_icon_write_pen);
        loadingView = findView(R.id.loading_view);
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                // A retry after failure always goes back to the first page.
                loadPage(1);
            }
        });
    }

    /**
     * Hook for subclasses to supply another adapter; initView calls it once.
     */
    protected ConsultNewsListAdapter createAdapter() {
        return new ConsultNewsListAdapter(currentActivity);
    }

    @Override
    protected void afterViewInit() {
        // 0 when nothing has been saved under cacheKey yet.
        lastRefreshTime = XmlUtils.getInstance(currentActivity).getKeyLongValue(cacheKey, 0);
        if(refreshRecyclerView!=null) {
            String label = TimerUtils.formatFreshDateTime(lastRefreshTime * 1000);
            refreshRecyclerView.setLastUpdatedLabel(label);
        }
        // Starts a pull-down refresh, which reaches onPullDownToRefresh and loads page 1.
        refreshRecyclerView.doPullRefreshing(true, 50);
    }
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ask_questions_rl) {
            // checkLogin returns false as soon as it shows its dialog; the edit screen then opens
            // from afterLogin once a login tagged ADD_POA_CONSULT succeeds.
            if (checkLogin(LoginType.ADD_POA_CONSULT)) {
                openConsultEdit();
            }
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        ConsultNewsItem item = adapter.getItem(position);
        ConsultNewItemUtils.openDetail(currentActivity, item, view);
    }

    @Override
    public void onSingleTouch(int position) {
        // position indexes the flash list of listData, which is replaced by every non-empty
        // first page.
        if (null != listData && null != listData.getFlash() && listData.getFlash().size() > 0) {
            ConsultNewsItem slideItem = listData.getFlash().get(position);
            NewsItemEntity entity = new NewsItemEntity();
            List<NewItem> items = new ArrayList<>();
            items.add(slideItem);
            // The detail screen gets a one-item list, so position 0 is the touched slide.
            entity.setPosition(0);
            entity.setLists(items);
            Bundle bundle = new Bundle();
            bundle.putSerializable("entity", entity);
            Intent intent = new Intent();
            ActivityUtils.startNewsDetailActivity(currentActivity, intent, bundle, slideItem, true);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
        loadPage(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
        loadPage(nextPage);
    }

    public void afterLogin(LoginAccountEntity entity) {
        // Ignores failed logins and logins started for any other type.
        if (entity.isSuccess && entity.loginType == LoginType.ADD_POA_CONSULT) {
            openConsultEdit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void openConsultEdit() {
        startActivity(new Intent(currentActivity, ConsultEditTabActivity.class).putExtra("isConsult", false));
        AnimationUtil.setActivityAnimation(currentActivity, 0);
    }

    /**
     * Shows the list area at once, then requests the page; the callback replaces the rows for page
     * 1 and appends for later pages. Example: a reply to page 2 with nextpage true appends its
     * items and sets nextPage to 3; with nextpage false it appends and marks the list as having no
     * more data.
     */
    protected void loadPage(final int page){
        loadingView.loadSuccess();
        requestConsultList(page, new CmsSubscriber<ConsultListDataEntity>(currentActivity) {
            @Override
            public void onSuccess(ConsultListDataEntity result) {
                // Runs before the emptiness check, so the pull state clears and the refresh time
                // is saved even for an empty reply.
                finishRefresh();
                // Runs on every successful reply, but the broadcast it sends goes out only once.
                onDataLoaded();
                // The no-data view needs both the slides and the items to be empty, and only a
                // first page shows it. An empty later page keeps the rows already shown.
                if (null == result || (isListEmpty(result.getFlash()) && isListEmpty(extractItems(result)))) {
                    if (page == 1) {
                        loadingView.loadNoData();
                    }
                } else {
                    loadingView.loadSuccess();
                    List<ConsultNewsItem> listEntities = extractItems(result);
                    if (page == 1) {
                        // Kept for onSingleTouch, whose positions index result.getFlash().
                        listData = result;
                        if (null != result.getFlash()) {
                            List<NewItem> list = new ArrayList<>();
                            for (ConsultNewsItem item : result.getFlash()) {
                                // Each slide copies title and site id from its flash item and uses
                                // the item's icon as its thumb.
                                NewItem newItem = new NewItem();
                                newItem.setTitle(item.getTitle());
                                newItem.setSiteid(item.getSiteid());
                                newItem.setThumb(item.getIcon());
                                list.add(newItem);
                            }
                            SlideNewsEntity slideNewsEntity = new SlideNewsEntity();
                            slideNewsEntity.setLists(list);
                            slideNewsView.bindData(slideNewsEntity);
                        }
                        // The subclass hook sees the new first page before the adapter replaces
                        // its rows.
                        onItemsLoaded(listEntities);
                        adapter.setItems(listEntities);
                    } else {
                        adapter.addItems(listEntities);
                    }
                    // Without a next page, nextPage keeps its old value and the list is marked as
                    // having no more data.
                    if (result.isNextpage()) {
                        nextPage = page + 1;
                    } else {
                        refreshRecyclerView.setHasMoreData(false);
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                finishRefresh();
                // Shows the failure view for any page, including a failed later page.
                loadingView.loadFailed();
            }
        });
    }

    /**
     * Default query: all consultations, 15 per page; subclasses swap in their own request.
     */
    protected void requestConsultList(int page,CmsSubscriber<ConsultListDataEntity> subscriber) {
        CTMediaCloudRequest.getInstance().requestPOAConsultList(page, 15, ConsultListDataEntity.class, subscriber);
    }

    /**
     * Empty hook, called only for non-empty first pages.
     */
    protected void onItemsLoaded(List<ConsultNewsItem> listEntities){

    }

    /**
     * Rows come from getData(); the slides come separately from getFlash().
     */
    protected List<ConsultNewsItem> extractItems(ConsultListDataEntity result) {
        return result.getData();
    }

    /**
     * A null list and a list of size zero count the same.
     */
    protected boolean isListEmpty(List<ConsultNewsItem> list) {
        return null == list || list.size() == 0;
    }

    /**
     * Called on both success and failure, so the saved refresh time moves forward even when a
     * request fails.
     */
    protected void finishRefresh() {
        refreshRecyclerView.onPullDownRefreshComplete();
        refreshRecyclerView.onPullUpRefreshComplete();
        updateRefreshTime();
    }

    /**
     * Saves seconds but formats the label from milliseconds; for example 5123 ms is saved as 5.
     */
    protected void updateRefreshTime() {
        String label = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
        lastRefreshTime = System.currentTimeMillis() / 1000;
        XmlUtils.getInstance(currentActivity).saveKey(cacheKey, lastRefreshTime);
        refreshRecyclerView.setLastUpdatedLabel(label);
    }

    protected void onDataLoaded() {
        sendFirstConsultBroadcast();
    }

    /**
     * Returns at once; false means a dialog now offers the login screen, tagged with type so
     * afterLogin can tell why the login happened.
     */
    protected boolean checkLogin(final LoginType type) {
        AccountEntity accountEntity = AccountUtils.getAccountEntity(currentActivity);
        // A stored account without a member id counts as logged out.
        if (null == accountEntity || StringUtils.isEmpty(accountEntity.getMemberid())) {
            DialogUtils.getInstance(currentActivity).createAlertDialog(null, getString(R.string
                            .please_login), getString(R.string.login), null, new DialogUtils.OnAlertDialogListener() {
                @Override
                public void onPositiveClick(Dialog dialog, View btn) {
                    dialog.dismiss();
                    ActivityUtils.startLoginActivity(currentActivity, type);
                }

                @Override
                public void onNegativeClick(Dialog dialog, View btn) {
                    dialog.dismiss();
                }
            }
            ).show();

            return false;
        }
        return true;
    }

    protected void sendFirstConsultBroadcast() {
        // Defaults to true, so the first call sends the broadcast; once false is saved, every
        // later call does nothing.
        firstConsult = XmlUtils.getInstance(currentActivity).getKeyBooleanValue("FIRST_POA_CONSULT", true);
        if (firstConsult) {
            Intent intent = new Intent(firstConsultAction);
            LocalBroadcastManager.getInstance(currentActivity).sendBroadcast(intent);
            XmlUtils.getInstance(currentActivity).saveKey("FIRST_POA_CONSULT", false);
        }
    }
}
