/*
 * Pages through the information group of a keyword search, built on the parent information list.
 * The parent's page field holds the page to request next, together with its pageSize. loadInfoList
 * sends the request through requestSearchInfoList and, on success, moves page forward when the
 * server reports more pages. It then stamps the keyword on each item through onInfoListLoaded and
 * appends the items, clearing the adapter first when page is still 1. clearList resets both the
 * page and the rows, so a later reloadIfEmpty starts again from the first page.
 */
package com.drabetro.cloud.politicalofficialaccount.fragment;

import android.os.Bundle;
import android.view.View;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.politicalofficialaccount.entity.POAInfoItemEntity;
import com.drabetro.cloud.politicalofficialaccount.entity.POASearchResultListEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsBackgroundSubscriber;
import com.cytero.librarys.utils.XmlUtils;
import com.cytero.librarys.views.refresh.PullToRefreshBases;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import java.util.List;

public class POASearchInfoListFragment extends POAInfoListFragment implements RecyclerViewHeaderFooterAdapter.OnItemClickListener, LoadingView.OnFailedClickListener, PullToRefreshBases.OnRefreshListener<RecyclerViewWithHeaderFooter> {
    /**
     * Set from the "keyWord" argument on each request and copied to every loaded item as its
     * highlight word.
     */
    protected String keyword;

    public void clearList() {
        // Going back to page 1 makes the next loadInfoList call fetch the first page again.
        this.page = 1;
        if (this.adapter != null) {
            this.adapter.clear();
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        this.cacheKey = "keyword_poa_info_list";
        // The last refresh time is stored under this search-only key and read back as 0 when
        // nothing has been saved yet.
        this.lastRefreshTime = XmlUtils.getInstance(this.currentActivity).getKeyLongValue(this.cacheKey, 0L);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    protected void loadInfoList() {
        requestSearchInfoList(new CmsBackgroundSubscriber<POASearchResultListEntity>(this.currentActivity) {

            @Override
            public void onFailure(String message) {
                finishRefresh();
                // A failure on a later page keeps the rows already shown; only the first page
                // shows the failed state.
                if (page == 1) {
                    loadingView.loadFailed();
                }
            }

            @Override
            public void onSuccess(POASearchResultListEntity poaSearchResultListEntity) {
                finishRefresh();
                if (poaSearchResultListEntity == null || poaSearchResultListEntity.getInformation() == null || poaSearchResultListEntity.getInformation().getData() == null || poaSearchResultListEntity.getInformation().getData().size() <= 0) {
                    if (page == 1) {
                        loadingView.loadNoData();
                    }
                    return;
                }
                // page is advanced before the clear check below, so the clear runs only when page
                // is still 1 at that point, for example on a first page that reports no next page.
                if (poaSearchResultListEntity.getInformation().isNextpage()) {
                    page++;
                } else {
                    refreshRecyclerView.setHasMoreData(false);
                }
                onInfoListLoaded(poaSearchResultListEntity.getInformation().getData());
                if (page == 1) {
                    adapter.clear();
                }
                adapter.addItems(poaSearchResultListEntity.getInformation().getData());
            }
        });
    }

    @Override
    protected void onInfoListLoaded(List<POAInfoItemEntity> list) {
        if (list != null && list.size() > 0) {
            for (POAInfoItemEntity poaInfoItemEntity : list) {
                poaInfoItemEntity.highlightWord = this.keyword;
            }
        }
    }

    /**
     * Loads only when the list has no rows, from the current value of page (1 after clearList).
     */
    public void reloadIfEmpty() {
        if (this.adapter != null && this.adapter.getDataCount() == 0) {
            loadInfoList();
        }
    }

    // The pull-down is switched off here, so retry loads the first page itself.
    @Override
    public void onFailedClick() {
        this.page = 1;
        this.loadingView.startLoading();
        loadInfoList();
    }

    protected void requestSearchInfoList(CmsBackgroundSubscriber<POASearchResultListEntity> cmsBackgroundSubscriber) {
        // Without arguments no request is sent, so the subscriber is never called and only the
        // no-data state is shown.
        if (getArguments() == null) {
            this.loadingView.loadNoData();
            return;
        }
        this.keyword = getArguments().getString("keyWord");
        // keyword, pageSize and page are all read when the request is built, so clearList or
        // onFailedClick must set page before this runs.
        CTMediaCloudRequest.getInstance().requestPOAConsultSearchResultInformation(AccountUtils.getMemberId(this.currentActivity), this.keyword, this.pageSize, this.page, POASearchResultListEntity.class, cmsBackgroundSubscriber);
    }

    // Pull refresh is not used in search results; end both refresh states at once.
    @Override
    public void onPullDownToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> pullToRefreshBases) {
        this.refreshRecyclerView.onPullDownRefreshComplete();
        this.refreshRecyclerView.onPullUpRefreshComplete();
    }
}
