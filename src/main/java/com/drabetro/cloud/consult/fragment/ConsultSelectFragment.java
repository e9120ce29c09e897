/*
 * Lets the user narrow a region through three cascading spinners (province, city, area) and then
 * pick one entry from the department list for that region. The chosen entry's cid and a
 * has-selection flag are exposed, and a registered listener is told when the flag changes.
 * afterViewInit starts the start-data load, and restoreSelection uses the result to prefill the
 * spinners. Each area-list response fills its spinner and requests the departments of that list's
 * parent region. The isConsult argument decides whether consult or political-official-account
 * endpoints serve both area and department requests. Selection state is shared between the
 * department-load callback and the list click handler.
 */
package com.drabetro.cloud.consult.fragment;

import app.consult.select.support.listener.SelectionChangeListener;
import app.consult.select.support.request.StartDataRequest;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.consult.adapter.ConsultDepartmentListAdapter;
import com.drabetro.cloud.consult.entity.ConsultAreaEntity;
import com.drabetro.cloud.consult.entity.ConsultDepartmentEntity;
import com.drabetro.cloud.consult.entity.ConsultDepartmentListDataEntity;
import com.drabetro.cloud.consult.entity.ConsultQuestionAreaEntity;
import com.drabetro.cloud.consult.entity.POAConsultAreaListEntity;
import com.drabetro.cloud.consult.view.ConsultSelectSpinner;
import com.drabetro.cloud.entities.ConsultStartDataEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ConsultSelectFragment extends BaseFragment {

    protected ConsultSelectSpinner provinceSpinner;
    protected ConsultSelectSpinner citySpinner;
    protected ConsultSelectSpinner areaSpinner;
    protected TextView noPoaNoticeView;
    protected RecyclerView poaSelectRecyclerView;
    protected TextView moduleNameView;

    protected OpenCmsClient groupRequest;
    protected OpenCmsClient areaRequest;
    private ConsultDepartmentListAdapter departmentAdapter;

    protected ConsultStartDataEntity startData;
    protected boolean isConsult;
    protected String title;
    protected LoadingView loadingView;
    protected List<ConsultAreaEntity> provinceList;
    protected List<ConsultAreaEntity> cityList;
    protected List<ConsultAreaEntity> areaList;
    protected List<ConsultDepartmentEntity> departmentList;
    protected String selectedCid;
    /**
     * Item 0 is marked selected whenever a new department list arrives, and this index is set
     * back to 0 with it.
     */
    protected int selectedDepartmentIndex = 0;
    public boolean hasSelection;

    /**
     * Clears the department list and the selection, and tells the listener false. Spinners below
     * the given level are then hidden and reset. Level 1 resets both city and area, because both
     * conditions hold. Level 2 resets only area, and level 3 resets no spinner.
     */
    protected void resetSpinners(int level) {
        hasSelection = false;
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(false);
        }
        selectedDepartmentIndex = 0;
        departmentAdapter.clear();
        if (level <= 1) {
            citySpinner.reset();
            citySpinner.setVisibility(View.GONE);
        }
        if (level <= 2) {
            areaSpinner.setVisibility(View.GONE);
            areaSpinner.reset();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.poa_consult_select_fragment;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Without arguments isConsult stays false, so the political-official-account title, notice
        // and endpoints are used.
        if (getArguments() != null) {
            isConsult = getArguments().getBoolean("isConsult", false);
        }
        if (isConsult) {
            title = getResources().getString(R.string.choose) + getResources().getString(R.string.department);
        } else {
            title = getResources().getString(R.string.choose) + getResources().getString(R.string.political_official_account);
        }
    }

    @Override
    protected void initView(View view) {
        provinceSpinner = findView(R.id.province_select_spinner);
        provinceSpinner.initText(getResources().getString(R.string.province), "");

        citySpinner = findView(R.id.city_select_spinner);
        citySpinner.initText(getResources().getString(R.string.poa_city), "");

        areaSpinner = findView(R.id.area_select_spinner);
        areaSpinner.initText(getResources().getString(R.string.poa_area), "");

        moduleNameView = findView(R.id.module_name);

        LinearLayoutManager layoutManager = new LinearLayoutManager(currentActivity);
        poaSelectRecyclerView = findView(R.id.poa_select_rv);
        poaSelectRecyclerView.setLayoutManager(layoutManager);
        departmentAdapter = new ConsultDepartmentListAdapter(currentActivity);
        poaSelectRecyclerView.setAdapter(departmentAdapter);

        loadingView = findView(R.id.loading_view);
        // A failed start-data load can be retried by tapping the failed state, which repeats the
        // whole start-data request.
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                loadStartData();
            }
        });

        noPoaNoticeView = findView(R.id.no_poa_notice);
        // The notice string is a format whose placeholder gets the same department or account word
        // that was chosen for the title.
        String noticeText = String.format(getString(R.string.no_poa_notice),
                isConsult ? getResources().getString(R.string.department) : getResources().getString(R.string.political_official_account));
        noPoaNoticeView.setText(noticeText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    public String getSelectedCid() {
        return selectedCid;
    }

    public ConsultStartDataEntity getStartData() {
        return startData;
    }

    /**
     * Runs asynchronously. A null result shows the no-data state and leaves startData null, so
     * restoreSelection is not reached. startData must be stored before restoreSelection runs,
     * because that method reads it.
     */
    protected void loadStartData() {
        StartDataRequest.requestStartData(new Subscriber<ConsultStartDataEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                loadingView.loadFailed();
            }

            @Override
            public void onNext(ConsultStartDataEntity consultStartDataEntity) {
                if (consultStartDataEntity == null) {
                    loadingView.loadNoData();
                } else {
                    startData = consultStartDataEntity;
                    loadingView.loadSuccess();
                    restoreSelection();
                }
            }
        });
    }

    // Prefills the spinners from the start data according to its level and loads the next list
    protected void restoreSelection() {
        // Example: level 2 with city id 0 shows the province name and loads that province's city
        // list at level 2. Level 2 with a known city loads that city's area list at level 3. When
        // start data prefills a spinner, that spinner's own list is never loaded here. Its clicks
        // are then ignored by the null-list checks.
        int level = startData.getLevel();
        if (level == 1) {
            if (startData.getProvince_id() != 0 && !TextUtils.isEmpty(startData.getProvince_name())) {
                provinceSpinner.setSingleText(startData.getProvince_name());
                loadAreaList(startData.getProvince_id(), level + 1);
                citySpinner.setVisibility(View.VISIBLE);
            } else {
                // With no usable province, the full province list is requested, using parent id 0
                // at level 1.
                loadAreaList(0, 1);
            }
        } else if (level == 2) {
            provinceSpinner.setSingleText(startData.getProvince_name());
            if (startData.getCity_id() != 0 && !TextUtils.isEmpty(startData.getCity_name())) {
                citySpinner.setSingleText(startData.getCity_name());
                loadAreaList(startData.getCity_id(), level + 1);
                areaSpinner.setVisibility(View.VISIBLE);
            } else {
                loadAreaList(startData.getProvince_id(), level);
            }
        } else {
            // Any level other than 1 or 2, including 0, lands here. Province and city names are
            // shown even when they are empty.
            provinceSpinner.setSingleText(startData.getProvince_name());
            citySpinner.setSingleText(startData.getCity_name());
            if (startData.getArea_id() != 0 && !TextUtils.isEmpty(startData.getArea_name())) {
                areaSpinner.setSingleText(startData.getArea_name());
                // With a known area, departments are loaded straight for that area and no area
                // list is requested, so areaList stays null.
                loadDepartments(0, 0, startData.getArea_id());
            } else {
                loadAreaList(startData.getCity_id(), level);
            }
        }

    }

    /**
     * id is the parent region whose children are requested, and level tells the callback which
     * list and spinner receive them. A failed request is ignored, so the spinner keeps its
     * previous contents.
     */
    protected void loadAreaList(final int id, final int level) {
        CmsSubscriber<POAConsultAreaListEntity> subscriber = new CmsSubscriber<POAConsultAreaListEntity>(currentActivity) {

            @Override
            public void onSuccess(POAConsultAreaListEntity data) {
                // For the province list there is no parent region, so departments are requested
                // with all three ids 0.
                if (level == 1) {
                    provinceList = data.getLists();
                    provinceSpinner.setAreaList(toQuestionAreas(provinceList));
                    loadDepartments(0, 0, 0);
                } else if (level == 2) {
                    cityList = data.getLists();
                    // For a city list, id is the province id, so the departments shown belong to
                    // that province.
                    loadDepartments(id, 0, 0);
                    citySpinner.setAreaList(toQuestionAreas(cityList));
                } else {
                    areaList = data.getLists();
                    // For an area list, id is the city id, so departments are requested for that
                    // city.
                    loadDepartments(0, id, 0);
                    areaSpinner.setAreaList(toQuestionAreas(areaList));
                }
            }

            @Override
            public void onFailure(String s) {

            }
        };
        // Each call replaces the handle stored in areaRequest, so only the latest area request is
        // kept.
        if (isConsult) {
            requestConsultAreas(id, level, subscriber);
        } else {
            requestPoaAreas(id, level, subscriber);
        }
    }

    /**
     * Every caller passes at most one non-zero id, which names the region level to filter by. A
     * non-empty response replaces the list, auto-selects its first item and reports a selection.
     * An empty or null response only shows the notice. It leaves departmentList, selectedCid and
     * hasSelection as they were.
     */
    protected void loadDepartments(int provinceId, int cityId, int areaId) {
        CmsSubscriber<ConsultDepartmentListDataEntity> subscriber = new CmsSubscriber<ConsultDepartmentListDataEntity>(currentActivity) {

            @Override
            public void onSuccess(ConsultDepartmentListDataEntity data) {
                if (data != null && data.getLists() != null && data.getLists().size() > 0) {
                    noPoaNoticeView.setVisibility(View.GONE);
                    departmentList = data.getLists();
                    // Auto-selecting item 0 means a region with departments always yields a cid
                    // without a tap.
                    departmentList.get(0).setSelected(true);
                    selectedDepartmentIndex = 0;
                    // Only the last item has its bottom flag set to false; the other items keep
                    // their own values.
                    departmentList.get(departmentList.size() - 1).setIsBottomVisible(false);
                    selectedCid = departmentList.get(0).getCid();
                    departmentAdapter.setItems(departmentList);
                    hasSelection = true;
                    if (selectionListener != null) {
                        selectionListener.onSelectionChanged(hasSelection);
                    }
                } else {
                    noPoaNoticeView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String s) {
            }
        };
        // Each call replaces the handle in groupRequest, so only the latest department request is
        // kept.
        if (isConsult) {
            requestConsultGroups(provinceId, cityId, areaId, subscriber);
        } else {
            loadPoaGroupList(provinceId, cityId, areaId, subscriber);
        }
    }

    protected void requestPoaAreas(final int id, final int level, CmsSubscriber<POAConsultAreaListEntity> subscriber) {
        areaRequest = CTMediaCloudRequest.getInstance().requestPOAAreaList(id, level,
                POAConsultAreaListEntity.class, subscriber);
    }

    protected void loadPoaGroupList(int provinceId, int cityId, int areaId, CmsSubscriber<ConsultDepartmentListDataEntity> subscriber) {
        groupRequest = CTMediaCloudRequest.getInstance().requestPOAGroupList(provinceId, cityId,
                areaId, ConsultDepartmentListDataEntity.class, subscriber);
    }

    protected void requestConsultAreas(final int id, final int level, CmsSubscriber<POAConsultAreaListEntity> subscriber) {
        areaRequest = CTMediaCloudRequest.getInstance().requestConsultAreaList(id, level,
                POAConsultAreaListEntity.class, subscriber);
    }

    protected void requestConsultGroups(int provinceId, int cityId, int areaId, CmsSubscriber<ConsultDepartmentListDataEntity> subscriber) {
        groupRequest = CTMediaCloudRequest.getInstance().requestConsultGroupList(provinceId, cityId,
                areaId, ConsultDepartmentListDataEntity.class, subscriber);
    }

    /**
     * Copies only each name, keeping the order, so a spinner click position indexes the source
     * area list directly. Null or empty input returns null rather than an empty list.
     */
    protected List<ConsultQuestionAreaEntity> toQuestionAreas(List<ConsultAreaEntity> itemList) {
        if (itemList == null || itemList.size() <= 0) {
            return null;
        }
        List<ConsultQuestionAreaEntity> list = new ArrayList<>();
        for (ConsultAreaEntity item : itemList) {
            ConsultQuestionAreaEntity questionArea = new ConsultQuestionAreaEntity();
            questionArea.setName(item.getName());
            list.add(questionArea);
        }
        return list;
    }

    @Override
    protected void afterViewInit() {
        // The start-data request is only started here. The spinner listeners below are attached
        // while it is still in flight.
        loadStartData();
        moduleNameView.setText(title);
        provinceSpinner.setOnItemClickListener(new RecyclerViewHeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (provinceList == null) {
                    return;
                }
                // Lower levels are reset before the new lists are requested. Otherwise stale city
                // or area entries and an old cid would remain. The city-list response handler then
                // requests this province's departments again.
                resetSpinners(1);
                ConsultAreaEntity province = provinceList.get(position);
                // The next level is derived from the clicked item. Example: a province at level 1
                // requests its cities at level 2.
                loadAreaList(province.getCurrent_id(), province.getLevel() + 1);
                loadDepartments(province.getCurrent_id(), 0, 0);
            }
        });
        citySpinner.setOnItemClickListener(new RecyclerViewHeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (cityList == null) {
                    return;
                }
                resetSpinners(2);
                ConsultAreaEntity city = cityList.get(position);
                loadAreaList(city.getCurrent_id(), city.getLevel() + 1);
                loadDepartments(0, city.getCurrent_id(), 0);
            }
        });
        areaSpinner.setOnItemClickListener(new RecyclerViewHeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (areaList == null) {
                    return;
                }
                // Resetting at level 3 keeps every spinner visible and only clears the department
                // list and the selection.
                resetSpinners(3);
                ConsultAreaEntity area = areaList.get(position);
                loadDepartments(0, 0, area.getCurrent_id());
            }
        });
        departmentAdapter.setOnItemClickListener(new RecyclerViewHeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Clicking the already-selected row does nothing. Since each new list resets the
                // index to 0, tapping the first row after a load is ignored.
                if (departmentList == null || selectedDepartmentIndex == position) {
                    return;
                }
                hasSelection = true;
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(hasSelection);
                }
                // The old row is unmarked before the new one is marked, so exactly one row stays
                // selected.
                departmentList.get(selectedDepartmentIndex).setSelected(false);
                selectedCid = departmentList.get(position).getCid();
                departmentList.get(position).setSelected(true);
                selectedDepartmentIndex = position;
                // A full refresh is used so both the old and the new row redraw.
                departmentAdapter.notifyDataSetChanged();
            }
        });

        loadingView.startLoading();
    }

    /**
     * May stay null. Every notification above checks for null first.
     */
    private SelectionChangeListener selectionListener;

    public void setSelectionListener(SelectionChangeListener listener) {
        this.selectionListener = listener;
    }
}
