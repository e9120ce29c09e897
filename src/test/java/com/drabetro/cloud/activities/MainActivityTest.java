/*
 * Launches MainActivity twice under Robolectric, first with an empty intent and then with
 * accountId and keyWord extras. Each launch checks that the pager's adapter builds eleven pages,
 * that pages 4 and 8 receive those extras as fragment arguments, and that the first list and the
 * search list both fill with rows. A CmsServer is started before each test and stopped after it.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cytero.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.drabetro.cloud.consult.adapter.ConsultFragmentPagerAdapter;
import com.drabetro.cloud.consult.fragment.TwoConsultListFragment;
import com.drabetro.cloud.politicalofficialaccount.fragment.POAAccountConsultFragment;
import com.drabetro.cloud.politicalofficialaccount.fragment.POASearchConsultListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cms.CmsServer;
import cn.syxwnet.com.syfb.R;
import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private CmsServer server;

    @Before
    public void startServer() {
        // The server is started per test and stopped in an @After method. JUnit runs @After even
        // when the test fails, so a failure does not leave the fixed port bound for the next test.
        server = CmsServer.start(8093);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void pagesOpenWithTheExtrasAndTheFirstListLoads() {
        Intent plain = new Intent();
        // The plain intent has no extras, so getStringExtra returns null for it. For that pass,
        // the argument asserts below expect the fragments' getString to return null as well.
        Intent account = new Intent().putExtra("accountId", "1").putExtra("keyWord", "road");
        for (Intent intent : new Intent[]{plain, account}) {
            // setup() drives the activity through create, start, resume and visible. This means
            // the pager, its adapter and the first page's fragment view already exist before the
            // lookups below.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            ViewPager pager = activity.findViewById(R.id.main_pager);
            ConsultFragmentPagerAdapter pages = (ConsultFragmentPagerAdapter) pager.getAdapter();
            assertEquals(11, pages.getCount());
            assertTrue(pages.getItem(0) instanceof TwoConsultListFragment);
            assertTrue(pages.getItem(4) instanceof POAAccountConsultFragment);
            assertEquals(intent.getStringExtra("accountId"), pages.getItem(4).getArguments().getString("accountId"));
            assertEquals(intent.getStringExtra("keyWord"), pages.getItem(8).getArguments().getString("keyWord"));
            assertTrue(pages.getItem(8) instanceof POASearchConsultListFragment);

            // The test depends on getItem(0) returning the fragment the pager attached. A newly
            // created fragment would have no view, and getView() would return null.
            Fragment first = pages.getItem(0);
            PullToRefreshRecyclerView list = first.getView().findViewById(R.id.pull_to_refresh_recycler_view);
            RecyclerViewHeaderFooterAdapter<?> rows = (RecyclerViewHeaderFooterAdapter<?>) list.getRefreshableView().getAdapter();
            // The test waits because the first list fills asynchronously. It passes once that
            // list's adapter reports at least one data row.
            Wait.until(() -> rows.getDataCount() > 0);

            // the question search loads when its page is shown
            pager.setCurrentItem(8);
            // The search page's view is looked up only after switching to page 8, so the list
            // checked is the one shown for that page.
            PullToRefreshRecyclerView search = pages.getItem(8).getView().findViewById(R.id.pull_to_refresh_recycler_view);
            Wait.until(() -> ((RecyclerViewHeaderFooterAdapter<?>) search.getRefreshableView().getAdapter()).getDataCount() > 0);
        }
    }
}
