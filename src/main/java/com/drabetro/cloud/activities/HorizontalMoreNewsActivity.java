/*
 * Shows a paged, pull-to-refresh list of news for one list id taken from the launching intent,
 * fetching pages of 20 through CTMediaCloudRequest. initData reads the title and list id, initView
 * wires up the loading view, the refresh view and the adapter, and afterViewInit starts the first
 * load. loadNews, appendNews and the refresh callbacks share the page counter and the loading
 * view's loading flag. The flag stops requests from overlapping, page 1 means the adapter is
 * cleared before results are added, and each appended page moves the counter on. Tapping a row
 * opens that item's news detail screen.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.adapters.FiveNewsItemAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cytero.librarys.views.refresh.PullToRefreshBases;
import com.cytero.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

public class HorizontalMoreNewsActivity extends BaseActivity implements PullToRefreshBases.OnRefreshListener<RecyclerViewWithHeaderFooter>, RecyclerViewHeaderFooterAdapter.OnItemClickListener {
    /**
     * Falls back to 0 when the intent has no "list_id" extra, and is sent to the server as a
     * string.
     */
    private int listId;
    private String title;
    private LoadingView loadingView;
    private PullToRefreshRecyclerView pullToRefreshView;
    private RecyclerViewWithHeaderFooter recyclerView;
    private FiveNewsItemAdapter adapter;
    /**
     * One-based number of the page the next request asks for. Retry and pull-down reset it to 1,
     * and it only moves on after a non-empty page is appended.
     */
    private int page = 1;
    private int pageSize = 20;

    /**
     * Only reached with a non-empty result. For example, the first load with page 1 clears the
     * adapter, adds 20 items and leaves page at 2. The server's next-page flag then decides
     * whether scroll loading keeps asking for more.
     */
    private void appendNews(NewsItemEntity result) {
        if (page == 1) {
            adapter.clear();
        }
        adapter.addItems(result.getLists());
        page ++;
        pullToRefreshView.setHasMoreData(result.isNextpage());
    }

    /**
     * While true, loadNews shows the full-screen loading state. It is cleared on the first
     * success, or when a later page fails.
     */
    private boolean isFirstLoad = true;

    /**
     * The same request serves both pull-down refresh and scroll loading, so the header and the
     * footer are both closed.
     */
    private void stopRefreshing() {
        pullToRefreshView.onPullDownRefreshComplete();
        pullToRefreshView.onPullUpRefreshComplete();
    }

    private void loadNews() {
        if (loadingView.isLoading()) {
            return;
        }
        if (isFirstLoad) {
            loadingView.startLoading();
        }
        // The flag is set before the request goes out, so another pull or scroll during the
        // request returns at the check above.
        loadingView.setIsLoading(true);
        CTMediaCloudRequest.getInstance().requestMoreNewsList("" + listId, page,
                pageSize, NewsItemEntity.class,
                new CmsSubscriber<NewsItemEntity>(activity) {
                    @Override
                    public void onSuccess(NewsItemEntity results) {
                        isFirstLoad = false;
                        stopRefreshing();
                        // For a null or empty result, the flag is cleared here and page is not
                        // advanced. Only page 1 shows the no-data state; an empty later page
                        // leaves the current list as it is.
                        if (results == null || results.getLists() == null || results.getLists().size() == 0) {
                            loadingView.setIsLoading(false);
                            if (page == 1) {
                                loadingView.loadNoData();
                            }
                            return;
                        }
                        loadingView.loadSuccess();
                        appendNews(results);
                    }

                    @Override
                    public void onFailure(String msg) {
                        stopRefreshing();
                        // A failed page 1 shows the failed state, and its click resets page to 1
                        // and reloads. A failed later page keeps the list and leaves page
                        // unchanged, so the next scroll load asks for the same page again.
                        if (page == 1) {
                            loadingView.loadFailed();
                        } else {
                            isFirstLoad = false;
                            loadingView.loadSuccess();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_horizontal_more_news;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        listId = getIntent().getIntExtra("list_id", 0);
    }

    @Override
    protected void initView() {
        TitleView titleView = findView(R.id.title_view);
        titleView.setTitle(title);
        loadingView = findView(R.id.loading_view);
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                page = 1;
                loadNews();
            }
        });

        pullToRefreshView = findView(R.id.pull_to_recyclerview);
        recyclerView = pullToRefreshView.getRefreshableView();
        pullToRefreshView.setOnRefreshListener(this);
        // The pull-up gesture is off, so loading more is left to scroll loading.
        pullToRefreshView.setPullLoadEnabled(false);
        pullToRefreshView.setScrollLoadEnabled(true);
        adapter = new FiveNewsItemAdapter(activity, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void afterViewInit() {
        loadNews();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(int position, View view) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        NewItem item = adapter.getItem(position);
        ActivityUtils.startNewsDetailActivity(activity, intent, bundle, item, true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
        // While a later page is still loading, page stays with it, so its result is not taken for
        // page 1. That load's end closes the header.
        if (!loadingView.isLoading()) {
            page = 1;
            loadNews();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
        // Asks for whatever page the counter holds, so each call appends the next page. It is
        // ignored while a request is in flight.
        loadNews();
    }
}
