/*
 * Reuses the parent politics question list to page through search results for one keyword.
 * loadPage hands a subscriber to requestSearchPage, which reads the keyword from the arguments and
 * asks for 15 results per page. On success, onItemsLoaded stamps the keyword on each item, the
 * rows are cleared when nextPage is still 1, the new rows are appended, and then nextPage moves
 * forward or the list is marked as having no more data. The ask-questions entry is hidden. Host
 * code can call clearList and reloadIfEmpty to empty the list and fetch it again.
 */
package com.drabetro.cloud.politicalofficialaccount.fragment;

import android.os.Bundle;
import android.view.View;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.consult.adapter.ConsultNewsListAdapter;
import com.drabetro.cloud.consult.entity.ConsultNewsItem;
import com.drabetro.cloud.consult.utils.ConsultNewItemUtils;
import com.drabetro.cloud.listener.ListListener;
import com.drabetro.cloud.politicalofficialaccount.entity.POASearchResultListEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cytero.librarys.views.refresh.PullToRefreshBases;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import java.util.List;

public class POASearchConsultListFragment extends POAConsultListFragment implements ListListener, PullToRefreshBases.OnRefreshListener<RecyclerViewWithHeaderFooter>, RecyclerViewHeaderFooterAdapter.OnItemClickListener {
    protected String keyword;
    protected String listTag = "POA_CONSULT_LIST";

    public void clearList() {
        if (this.adapter != null) {
            this.adapter.clear();
        }
    }

    @Override
    protected ConsultNewsListAdapter createAdapter() {
        return new ConsultNewsListAdapter(this.currentActivity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.poa_consult_news_list_fragment;
    }

    @Override
    protected void initData(Bundle bundle) {
        // A refresh-time key of its own, so searches do not change the question list's time.
        this.cacheKey = "KEYWORD_POA_CONSULT_LIST";
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Search results have no ask-question entry, so it is hidden once the parent has built the
        // view.
        this.askQuestionsLayout.setVisibility(View.GONE);
    }

    @Override
    protected void loadPage(int page) {
        // The loading view is set to success before the request starts; onFailure and an empty
        // first page switch it to the failed or no-data state afterwards.
        this.loadingView.loadSuccess();
        requestSearchPage(page, new CmsSubscriber<POASearchResultListEntity>(this.currentActivity) {

            @Override
            public void onFailure(String message) {
                finishRefresh();
                loadingView.loadFailed();
            }

            @Override
            public void onSuccess(POASearchResultListEntity poaSearchResultListEntity) {
                finishRefresh();
                // A null or empty politics group shows the empty state on the first page. A later
                // page keeps the rows already shown.
                if (poaSearchResultListEntity == null || poaSearchResultListEntity.getPolitics() == null || poaSearchResultListEntity.getPolitics().getData() == null || poaSearchResultListEntity.getPolitics().getData().size() <= 0) {
                    if (page == 1) {
                        loadingView.loadNoData();
                    }
                    return;
                }
                loadingView.loadSuccess();
                onItemsLoaded(poaSearchResultListEntity.getPolitics().getData());
                // nextPage is read before it is updated below, so while the first page is being
                // loaded the old rows are dropped and replaced instead of appended to.
                if (nextPage == 1) {
                    adapter.clear();
                }
                adapter.addItems(poaSearchResultListEntity.getPolitics().getData());
                // For example, page 1 with a next page sets nextPage to 2. Without a next page,
                // nextPage is left as it was and the footer stops further loads.
                if (poaSearchResultListEntity.getPolitics().isNextpage()) {
                    nextPage = page + 1;
                } else {
                    refreshRecyclerView.setHasMoreData(false);
                }
            }
        });
    }

    @Override
    protected void onItemsLoaded(List<ConsultNewsItem> list) {
        if (list != null && list.size() > 0) {
            for (ConsultNewsItem consultNewsItem : list) {
                consultNewsItem.highlightWord = this.keyword;
            }
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        // The position goes straight to adapter.getItem; there are no header rows here, so it maps
        // to a question.
        ConsultNewItemUtils.openDetail(this.currentActivity, this.adapter.getItem(position), view);
    }

    public void reloadIfEmpty() {
        if (this.adapter != null && this.adapter.getDataCount() == 0) {
            // The parent may show this layout again, so it is hidden again before page 1 is
            // requested.
            this.askQuestionsLayout.setVisibility(View.GONE);
            loadPage(1);
        }
    }

    protected void requestSearchPage(int page, CmsSubscriber<POASearchResultListEntity> subscriber) {
        if (getArguments() != null) {
            // Read on every request, so the latest argument is used. Without arguments the last
            // keyword is kept, which is null before the first read.
            this.keyword = getArguments().getString("keyWord");
        }
        CTMediaCloudRequest.getInstance().requestPOAConsultSearchResultPolitics(AccountUtils.getMemberId(this.currentActivity), this.keyword, 15, page, POASearchResultListEntity.class, subscriber);
    }

    // Pull refresh is not used in search results; end both refresh states at once.
    @Override
    public void onPullDownToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> pullToRefreshBases) {
        this.refreshRecyclerView.onPullDownRefreshComplete();
        this.refreshRecyclerView.onPullUpRefreshComplete();
    }
}
