/*
 * Shows a search result that was already fetched, passed in as the serialized "entity" argument or
 * through loadResults, as one flat list. buildSearchItems flattens up to three groups in a fixed
 * order: accounts, politics questions, then information. Each non-empty group adds a category
 * header row followed by one wrapped row per item, and every item gets the search keyword for
 * highlighting. The adapter is created in initView, and afterViewInit, loadResults and clearList
 * all work on it. Pull and scroll loading are switched off, so the rows change only when the list
 * is cleared and filled again. A row click opens a detail screen chosen by the row's item type.
 */
package com.drabetro.cloud.politicalofficialaccount.fragment;

import android.os.Bundle;
import android.view.View;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.consult.entity.ConsultNewsItem;
import com.drabetro.cloud.consult.utils.ConsultNewItemUtils;
import com.drabetro.cloud.politicalofficialaccount.adapter.POARecommendListAdapter;
import com.drabetro.cloud.politicalofficialaccount.entity.CategoryEntity;
import com.drabetro.cloud.politicalofficialaccount.entity.POAAccountEntity;
import com.drabetro.cloud.politicalofficialaccount.entity.POAInfoItemEntity;
import com.drabetro.cloud.politicalofficialaccount.entity.POASearchResultItemEntity;
import com.drabetro.cloud.politicalofficialaccount.entity.POASearchResultListEntity;
import com.drabetro.cloud.politicalofficialaccount.utils.POAAccountListUtils;
import com.drabetro.cloud.politicalofficialaccount.utils.POANewsItemUtils;
import com.drabetro.cloud.politicalofficialaccount.utils.POASearchResultItemUtils;
import com.cytero.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import java.util.ArrayList;
import java.util.List;

public class POARecommendFragment extends BaseFragment implements RecyclerViewHeaderFooterAdapter.OnItemClickListener {
    /**
     * Created in initView and null until then, which is why clearList, loadResults and onItemClick
     * check it first.
     */
    protected POARecommendListAdapter adapter;
    protected PullToRefreshRecyclerView refreshView;
    protected RecyclerViewWithHeaderFooter recyclerView;

    /**
     * The entities from the result are changed in place: the last one in each group has its bottom
     * divider hidden and gets the highlight word. For example, 2 accounts, no politics and 1
     * information item give 5 rows: header, account, account, header, info.
     */
    private List<POASearchResultItemEntity> buildSearchItems(POASearchResultListEntity poaSearchResultListEntity, String keyWord) {
        List<POASearchResultItemEntity> items = new ArrayList<>();
        if (!isGovEmpty(poaSearchResultListEntity)) {
            POASearchResultItemEntity accountHeader = new POASearchResultItemEntity();
            CategoryEntity accountCategory = new CategoryEntity();
            accountCategory.setName(this.currentActivity.getResources().getString(R.string.political_official_account));
            // The account header hides both of its dividers, while the politics and information
            // headers show both.
            accountCategory.setIsBottomVisible(false);
            accountCategory.setIsTopVisible(false);
            accountHeader.setCategory(accountCategory);
            items.add(accountHeader);
            // isGovEmpty has already ruled out a null group or list, so getData() is non-null with
            // at least one entry here.
            List<POAAccountEntity> accounts = poaSearchResultListEntity.getGov().getData();
            for (int i = 0; i < accounts.size(); i++) {
                POAAccountEntity poaAccountEntity = accounts.get(i);
                // Only the last row is switched off; earlier rows keep whatever bottom visibility
                // they arrived with.
                if (i == accounts.size() - 1) {
                    poaAccountEntity.setIsBottomVisible(false);
                }
                // keyWord is null when no "keyWord" argument was given.
                poaAccountEntity.setHighlightWord(keyWord);
                POASearchResultItemEntity accountRow = new POASearchResultItemEntity();
                accountRow.setAccount(poaAccountEntity);
                items.add(accountRow);
            }
        }
        if (!isPoliticsEmpty(poaSearchResultListEntity)) {
            POASearchResultItemEntity consultHeader = new POASearchResultItemEntity();
            CategoryEntity consultCategory = new CategoryEntity();
            consultCategory.setName(this.currentActivity.getResources().getString(R.string.politics_question));
            consultCategory.setIsBottomVisible(true);
            consultCategory.setIsTopVisible(true);
            consultHeader.setCategory(consultCategory);
            items.add(consultHeader);
            List<ConsultNewsItem> consults = poaSearchResultListEntity.getPolitics().getData();
            for (int i = 0; i < consults.size(); i++) {
                ConsultNewsItem consultNewsItem = consults.get(i);
                if (i == consults.size() - 1) {
                    consultNewsItem.setIsBottomVisible(false);
                }
                consultNewsItem.highlightWord = keyWord;
                POASearchResultItemEntity consultRow = new POASearchResultItemEntity();
                consultRow.setConsult(consultNewsItem);
                items.add(consultRow);
            }
        }
        if (!isInformationEmpty(poaSearchResultListEntity)) {
            POASearchResultItemEntity infoHeader = new POASearchResultItemEntity();
            CategoryEntity infoCategory = new CategoryEntity();
            infoCategory.setName(this.currentActivity.getResources().getString(R.string.information));
            infoCategory.setIsBottomVisible(true);
            infoCategory.setIsTopVisible(true);
            infoHeader.setCategory(infoCategory);
            items.add(infoHeader);
            List<POAInfoItemEntity> infos = poaSearchResultListEntity.getInformation().getData();
            for (int i = 0; i < infos.size(); i++) {
                POAInfoItemEntity poaInfoItemEntity = infos.get(i);
                if (i == infos.size() - 1) {
                    poaInfoItemEntity.setIsBottomVisible(false);
                }
                poaInfoItemEntity.highlightWord = keyWord;
                POASearchResultItemEntity infoRow = new POASearchResultItemEntity();
                infoRow.setInfo(poaInfoItemEntity);
                items.add(infoRow);
            }
        }
        return items;
    }

    /**
     * A null result, a null group, a null data list and a list with no rows all count as empty, so
     * that group adds no header and no rows.
     */
    private boolean isGovEmpty(POASearchResultListEntity poaSearchResultListEntity) {
        return poaSearchResultListEntity == null || poaSearchResultListEntity.getGov() == null || poaSearchResultListEntity.getGov().getData() == null || poaSearchResultListEntity.getGov().getData().size() <= 0;
    }

    private boolean isInformationEmpty(POASearchResultListEntity poaSearchResultListEntity) {
        return poaSearchResultListEntity == null || poaSearchResultListEntity.getInformation() == null || poaSearchResultListEntity.getInformation().getData() == null || poaSearchResultListEntity.getInformation().getData().size() <= 0;
    }

    private boolean isPoliticsEmpty(POASearchResultListEntity poaSearchResultListEntity) {
        return poaSearchResultListEntity == null || poaSearchResultListEntity.getPolitics() == null || poaSearchResultListEntity.getPolitics().getData() == null || poaSearchResultListEntity.getPolitics().getData().size() <= 0;
    }

    @Override
    protected void afterViewInit() {
        // With no arguments, or no "entity" among them, the adapter is left untouched and the list
        // stays empty until loadResults is called.
        POASearchResultListEntity poaSearchResultListEntity;
        String keyWord = null;
        if (getArguments() != null) {
            poaSearchResultListEntity = (POASearchResultListEntity) getArguments().getSerializable("entity");
            keyWord = getArguments().getString("keyWord");
        } else {
            poaSearchResultListEntity = null;
        }
        if (poaSearchResultListEntity != null) {
            this.adapter.setItems(buildSearchItems(poaSearchResultListEntity, keyWord));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.five_fragment_newsitem;
    }

    @Override
    protected void initData(Bundle bundle) {
    }

    @Override
    protected void initView(View view) {
        this.refreshView = findView(R.id.newslistview);
        // All three loading modes are off, so the refresh view never asks for more data, and this
        // fragment has no loading code of its own.
        this.refreshView.setPullLoadEnabled(false);
        this.refreshView.setScrollLoadEnabled(false);
        this.refreshView.setPullRefreshEnabled(false);
        this.recyclerView = this.refreshView.getRefreshableView();
        this.adapter = new POARecommendListAdapter(this.recyclerView, this.currentActivity);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onItemClick(int position, View view) {
        // position is used directly as an index into the adapter items. It must lie inside the
        // current item list.
        if (this.adapter != null && this.adapter.getItems() != null && this.adapter.getItems().size() > 0) {
            POASearchResultItemEntity poaSearchResultItemEntity = this.adapter.getItems().get(position);
            // Item type 2 opens the consult detail, type 3 opens the account detail, and any other
            // type goes to the information detail.
            switch (POASearchResultItemUtils.getItemType(poaSearchResultItemEntity)) {
                case 2:
                    ConsultNewItemUtils.openDetail(this.currentActivity, poaSearchResultItemEntity.getConsult(), view);
                    return;
                case 3:
                    POAAccountListUtils.openAccountDetail(this.currentActivity, poaSearchResultItemEntity.getAccount());
                    return;
                default:
                    POANewsItemUtils.openDetail(this.currentActivity, poaSearchResultItemEntity.getInfo(), view);
                    return;
            }
        }
    }

    /**
     * Emptying the adapter lets the next loadResults call fill it again.
     */
    public void clearList() {
        if (this.adapter != null) {
            this.adapter.clear();
        }
    }

    /**
     * Only fills an empty list. With 5 rows already shown this does nothing, so callers must call
     * clearList first to replace the results. Before initView the adapter is null and the call is
     * ignored.
     */
    public void loadResults(POASearchResultListEntity poaSearchResultListEntity, String keyWord) {
        if (this.adapter != null && this.adapter.getDataCount() == 0) {
            this.adapter.setItems(buildSearchItems(poaSearchResultListEntity, keyWord));
        }
    }
}
