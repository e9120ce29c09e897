/*
 * Shows a paged list of info items for the current member, filtered by the "content_type"
 * argument, below a slide header. The page field holds the next page to fetch: a pull-down resets
 * it to 1, and each non-empty reply that reports a next page raises it by one. afterViewInit loads
 * the first page directly, while a retry after failure goes through refreshIfStale and a
 * pull-down. Every reply, success or failure, stamps the refresh time, stored in seconds under
 * cacheKey.
 */
package com.drabetro.cloud.politicalofficialaccount.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.politicalofficialaccount.adapter.POAInfoListAdapter;
import com.drabetro.cloud.politicalofficialaccount.entity.POAInfoItemEntity;
import com.drabetro.cloud.politicalofficialaccount.entity.POASearchInfoListEntity;
import com.drabetro.cloud.politicalofficialaccount.utils.POANewsItemUtils;
import com.drabetro.cloud.views.BaseSlideNewsView;
import com.drabetro.cloud.views.FiveSlideNewsView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsBackgroundSubscriber;
import com.cytero.librarys.utils.TimerUtils;
import com.cytero.librarys.utils.XmlUtils;
import com.cytero.librarys.views.refresh.PullToRefreshBases;
import com.cytero.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import java.util.List;

public class POAInfoListFragment extends BaseFragment implements PullToRefreshBases.OnRefreshListener<RecyclerViewWithHeaderFooter>, LoadingView.OnFailedClickListener, RecyclerViewHeaderFooterAdapter.OnItemClickListener {
    protected PullToRefreshRecyclerView refreshRecyclerView;
    protected RecyclerViewWithHeaderFooter recyclerView;
    protected POAInfoListAdapter adapter;
    protected BaseSlideNewsView slideNewsView;
    protected LoadingView loadingView;
    /**
     * Next page to request, not the page on screen; starts at 1.
     */
    protected int page = 1;
    /**
     * Number of items asked for in each request.
     */
    protected int pageSize = 20;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    protected int contentType;
    protected String cacheKey;
    protected long lastRefreshTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.five_fragment_newsitem;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        cacheKey = "poa_info_list";
        // Read here, before the views exist, so afterViewInit can show the label and
        // refreshIfStale can compare against it.
        lastRefreshTime = XmlUtils.getInstance(currentActivity).getKeyLongValue(cacheKey, 0);
        if (null != getArguments()) {
            contentType = getArguments().getInt("content_type");
        }
    }

    @Override
    protected void initView(View rootView) {
        refreshRecyclerView = findView(R.id.newslistview);
        refreshRecyclerView.setPullLoadEnabled(false);
        refreshRecyclerView.setScrollLoadEnabled(true);
        refreshRecyclerView.setOnRefreshListener(this);
        loadingView = findView(R.id.loading_view);
        loadingView.setFailedClickListener(this);
        recyclerView = refreshRecyclerView.getRefreshableView();
        slideNewsView = new FiveSlideNewsView(currentActivity);
        LinearLayout headerView = new LinearLayout(currentActivity);
        headerView.addView(slideNewsView);
        recyclerView.addHeaderView(headerView);
        adapter = new POAInfoListAdapter(currentActivity, recyclerView);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(int position, View view) {
        POAInfoItemEntity item = adapter.getItem(position);
        POANewsItemUtils.openDetail(currentActivity, item, view);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
        page = 1;
        loadInfoList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
        loadInfoList();
    }

    @Override
    protected void afterViewInit() {
        if(refreshRecyclerView!=null) {
            String label = TimerUtils.formatFreshDateTime(lastRefreshTime * 1000);
            refreshRecyclerView.setLastUpdatedLabel(label);
        }
        // Skips a second load while the loading view already shows loading.
        if (loadingView.isLoading()) return;
        loadingView.startLoading();
        // Calls the request directly rather than through doPullRefreshing, using page as it
        // stands, which is 1 on first show.
        loadInfoList();
    }

    @Override
    public void onFailedClick() {
        // Zeroing the time and forcing the refresh each make refreshIfStale start a pull-down, and
        // the pull-down resets page to 1.
        lastRefreshTime = 0;
        loadingView.loadSuccess();
        refreshIfStale(true);
    }

    protected void loadInfoList() {
        requestInfoList(new CmsBackgroundSubscriber<POASearchInfoListEntity>(currentActivity) {
            @Override
            public void onSuccess(POASearchInfoListEntity entity) {
                finishRefresh();
                // An empty later page only ends the pull state; page and the rows already shown
                // are kept.
                if (null == entity || null == entity.getData() || entity.getData().size() <= 0) {
                    if (page == 1) {
                        loadingView.loadNoData();
                    }
                    return;
                }
                // Captured before page is raised below, so the reply to page 1 still clears the
                // adapter. Example: page 1 with nextpage true sets page to 2, clears the adapter
                // and adds the new rows.
                boolean firstPage = page == 1;
                if (entity.isNextpage()) {
                    page++;
                } else {
                    refreshRecyclerView.setHasMoreData(false);
                }
                // The hook sees every non-empty page, first or later, before the adapter changes.
                onInfoListLoaded(entity.getData());
                if (firstPage) {
                    adapter.clear();
                }
                adapter.addItems(entity.getData());
            }

            @Override
            public void onFailure(String message) {
                finishRefresh();
                // A failed later page keeps the rows and page as they were and shows no failure
                // view.
                if (page == 1) {
                    loadingView.loadFailed();
                }
            }
        });
    }

    protected void onInfoListLoaded(List<POAInfoItemEntity> listEntities) {

    }

    // Refreshes when the last refresh is older than five minutes, never happened, or is forced.
    protected void refreshIfStale(boolean force) {
        if (refreshRecyclerView == null) {
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        // Example: saved 1000 and now 1301 gives 301 > 300, so it refreshes; at now 1250 it
        // refreshes only when forced.
        if (now - lastRefreshTime > 300 || lastRefreshTime == 0 || force) {
            refreshRecyclerView.doPullRefreshing(true, 50);
        }
    }

    protected void requestInfoList(CmsBackgroundSubscriber<POASearchInfoListEntity> subscriber) {
        // Member id, contentType and page are read when each request is made.
        CTMediaCloudRequest.getInstance().requestPOAInfoList(AccountUtils.getMemberId(currentActivity),
                contentType, "", page, pageSize, POASearchInfoListEntity.class, subscriber);
    }

    /**
     * Runs on success and failure alike, so the saved time marks the last reply, not the last
     * successful one; the callbacks set the no-data or failure view after it.
     */
    protected void finishRefresh() {
        loadingView.loadSuccess();
        refreshRecyclerView.onPullDownRefreshComplete();
        refreshRecyclerView.onPullUpRefreshComplete();
        String label = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
        lastRefreshTime = System.currentTimeMillis() / 1000;
        XmlUtils.getInstance(currentActivity).saveKey(cacheKey, lastRefreshTime);
        refreshRecyclerView.setLastUpdatedLabel(label);
    }
}
