/*
 * Opens ConsultEditTabActivity in consult mode and drives the ConsultSelectFragment it hosts, with
 * a CmsServer on port 8093 answering the province, city, area and department loads. Tests reach
 * the fragment's package-visible fields directly. restore replaces startData and reruns
 * restoreSelection, then the tests poll with Wait.until until the reloaded lists are filled. cids
 * reports department order and selection at once, and every selection change the fragment reports
 * lands in heard.
 */
package com.drabetro.cloud.consult.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cms.CmsServer;
import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.consult.activity.ConsultEditTabActivity;
import com.drabetro.cloud.entities.ConsultStartDataEntity;
import com.drabetro.cloud.views.LoadingView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

import testutil.Wait;

import static com.drabetro.cloud.consult.ConsultAdaptersTest.text;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The region and department picker, hosted by the consult editor, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConsultSelectFragmentTest {
    /**
     * Started inside each test rather than at construction, because the failed-load test needs the
     * server absent at first. tearDown stops whichever server was started.
     */
    private CmsServer server;
    private final List<Boolean> heard = new ArrayList<>();

    @After
    public void tearDown() {
        // Null when a test fails before starting the server.
        if (server != null) {
            server.stop();
        }
    }

    private ConsultSelectFragment open() {
        // The activity is opened with isConsult true, and the fragment found in
        // consult_edit_container is cast to ConsultSelectFragment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultEditTabActivity.class).putExtra("isConsult", true);
        ConsultEditTabActivity activity = Robolectric.buildActivity(ConsultEditTabActivity.class, intent).setup().get();
        ConsultSelectFragment f = (ConsultSelectFragment) activity.getSupportFragmentManager().findFragmentById(R.id.consult_edit_container);
        // Each boolean the fragment reports about having a selection is appended to heard.
        f.setSelectionListener(heard::add);
        return f;
    }

    private static void restore(ConsultSelectFragment f, String startJson) {
        // Writes startData directly, then restoreSelection rebuilds the spinners and lists from
        // it, loading from the server as needed. Callers wait for the result.
        f.startData = new Gson().fromJson(startJson, ConsultStartDataEntity.class);
        f.restoreSelection();
    }

    private static View row(RecyclerView rv, int i) {
        // AT_MOST with 1920 pixels lets the list size itself to its rows. The layout then uses
        // that measured height, so every row up to that height is placed.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.getLayoutManager().findViewByPosition(i);
    }

    private static List<String> cids(ConsultSelectFragment f) {
        List<String> cids = new ArrayList<>();
        // A trailing * marks the selected department, for example [d1*, d3] when d1 is checked.
        f.departmentList.forEach(d -> cids.add(d.getCid() + (d.isSelected() ? "*" : "")));
        return cids;
    }

    @Test
    public void startDataPrefillsTheSpinnersOrFallsBackToTheLastKnownLevel() {
        server = CmsServer.start(8093);
        ConsultSelectFragment f = open();
        // The initial load is asynchronous, and a non-null departmentList means it has finished.
        Wait.until(() -> f.departmentList != null);
        assertEquals(List.of("North Province", "Riverside", "Old Town"), List.of(text(f.provinceSpinner, R.id.spinner_value),
                text(f.citySpinner, R.id.spinner_value), text(f.areaSpinner, R.id.spinner_value)));
        assertEquals(VISIBLE, f.areaSpinner.getVisibility());
        // Level 3 start data: the departments of its area, the first one checked.
        assertEquals(List.of("d6*"), cids(f));
        assertEquals("d6", f.getSelectedCid());
        assertEquals(VISIBLE, row(f.poaSelectRecyclerView, 0).findViewById(R.id.select_icon).getVisibility());
        // Without its narrowest id: the children and departments of the last known level.
        restore(f, "{level:2,province_id:1,province_name:'North Province'}");
        Wait.until(() -> f.cityList != null && f.departmentList.size() == 5);
        // Level 2 with only a province gives two cities and five departments, the first one
        // checked.
        assertEquals(List.of(2, "d1*", "d3"), List.of(f.cityList.size(), cids(f).get(0), cids(f).get(1)));
        restore(f, "{level:3,province_id:1,province_name:'North Province',city_id:11,city_name:Riverside}");
        Wait.until(() -> f.areaList != null && f.departmentList.size() == 4);
        // Level 3 with only province and city gives two areas and four departments, the first one
        // checked.
        assertEquals(List.of(2, "d3*", "d4"), List.of(f.areaList.size(), cids(f).get(0), cids(f).get(1)));
    }

    @Test
    public void pickingAProvinceLoadsItsCitiesAndDepartmentsAndATapMovesTheCheck() {
        server = CmsServer.start(8093);
        ConsultSelectFragment f = open();
        Wait.until(() -> f.departmentList != null);
        // Start data without a province: every province and every department.
        restore(f, "{level:1}");
        // Level 1 fills the province list and all seven departments.
        Wait.until(() -> f.provinceList != null && f.departmentList.size() == 7);
        heard.clear();
        // Tapping the same row twice leaves it checked and reports the selection only once, as
        // heard shows.
        row(f.poaSelectRecyclerView, 2).performClick();
        row(f.poaSelectRecyclerView, 2).performClick();
        assertEquals("d3", f.getSelectedCid());
        assertEquals(List.of("d1", "d2", "d3*"), cids(f).subList(0, 3));
        assertEquals(GONE, row(f.poaSelectRecyclerView, 0).findViewById(R.id.select_icon).getVisibility());
        assertEquals(List.of(true), heard);

        heard.clear();
        // Opening the province spinner shows its list. Picking row 1 closes the list and reports
        // no selection while the new departments load.
        f.provinceSpinner.findViewById(R.id.spinner_header).performClick();
        RecyclerView provinces = f.provinceSpinner.findViewById(R.id.spinner_list);
        row(provinces, 1).performClick();
        assertEquals("South Province", text(f.provinceSpinner, R.id.spinner_value));
        assertEquals(GONE, provinces.getVisibility());
        assertEquals(List.of(false), heard);
        // hasSelection stays false until the reload for the new province completes.
        assertFalse(f.hasSelection);
        Wait.until(() -> f.cityList != null && f.hasSelection);
        // The new province has a single city, and the city spinner becomes visible.
        assertEquals(1, ((RecyclerView) f.citySpinner.findViewById(R.id.spinner_list)).getAdapter().getItemCount());
        assertEquals(VISIBLE, f.citySpinner.getVisibility());
        // Its departments are d2 and d5, the first one checked.
        assertEquals(List.of("d2*", "d5"), cids(f));
    }

    @Test
    public void aFailedStartLoadRetriesOnTap() {
        // With no server running yet, the start load fails and the loading view shows the failure
        // text in its first child.
        ConsultSelectFragment f = open();
        Wait.until(() -> LoadingView.TEXT_FAILED.equals(((TextView) f.loadingView.getChildAt(0)).getText().toString()));
        server = CmsServer.start(8093);
        // A tap on the loading view retries the load against the server that is now running.
        f.loadingView.performClick();
        Wait.until(() -> f.departmentList != null);
        // A successful retry hides the loading view and fills the spinners as on a normal start.
        assertEquals(GONE, f.loadingView.getVisibility());
        assertEquals("Old Town", text(f.areaSpinner, R.id.spinner_value));
    }
}
