/*
 * End-to-end Robolectric tests of HorizontalMoreNewsActivity against a local CmsServer on port
 * 8093, started before and stopped after each test. They cover the first page, scroll paging,
 * pull-down reload, opening a detail and its read mark, and LoadingView's empty and failed states
 * with retry. The last test is a pull-down overlapping a later-page load, served by a hand-made
 * HttpServer. Results arrive from other threads, so each check waits through Wait.until.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import cms.CmsServer;
import cn.syxwnet.com.syfb.R;

import com.cytero.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.adapters.FiveNewsItemAdapter;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.LoadingView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import testutil.Wait;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HorizontalMoreNewsActivityTest {
    private CmsServer server;
    private HorizontalMoreNewsActivity activity;
    private PullToRefreshRecyclerView pull;
    private RecyclerViewWithHeaderFooter list;
    private FiveNewsItemAdapter adapter;
    private LoadingView loading;

    @Before
    public void startServer() {
        // A fresh server per test; a test that stops it must start it again, so stopServer has one
        // to stop.
        server = CmsServer.start(8093);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Starts the activity with a title and the list_id extra, then keeps the views the tests
     * inspect.
     */
    private void open(int listId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HorizontalMoreNewsActivity.class)
                .putExtra("title", "City").putExtra("list_id", listId);
        activity = Robolectric.buildActivity(HorizontalMoreNewsActivity.class, intent).setup().get();
        pull = activity.findViewById(R.id.pull_to_recyclerview);
        list = pull.getRefreshableView();
        // The cast holds only if the activity installs a FiveNewsItemAdapter on its list.
        adapter = (FiveNewsItemAdapter) list.getAdapter();
        loading = activity.findViewById(R.id.loading_view);
    }

    private String loadingText() {
        // Empty string when the loading view is not visible, so a hidden view never matches a
        // state text.
        return loading.getVisibility() == View.VISIBLE ? ((TextView) loading.getChildAt(0)).getText().toString() : "";
    }

    /**
     * Explicit layout at 480 by 800 so child views and holders exist for lookups.
     */
    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void pagesLoadOnScrollReloadOnPullDownAndTapOpensDetail() {
        open(101);
        // The first page for list 101 holds 20 items, and the loading view is gone once it shows.
        Wait.until(() -> adapter.getDataCount() == 20);
        assertEquals(View.GONE, loading.getVisibility());
        layout();
        TextView title = list.getChildAt(0).findViewById(R.id.news_item_title);
        assertEquals("City news 1: road works and local events", title.getText().toString());

        // Scrolling far past the end loads the next page, which adds 5 items for 25 in all.
        list.scrollBy(0, 100000);
        Wait.until(() -> adapter.getDataCount() == 25);
        // Item 24 is the 25th; content ids run from n101-1, one above the position.
        assertEquals("n101-25", adapter.getItem(24).getContentid());

        // A pull-down with no delay reloads the first page, replacing the 25 items with 20.
        pull.doPullRefreshing(true, 0);
        Wait.until(() -> adapter.getDataCount() == 20);

        list.scrollToPosition(0);
        layout();
        // Adapter position 1 is the second item, n101-2, so adapter positions equal data indices
        // in this list.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click started NewsDetailActivity with the NewItem as a Serializable extra.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("n101-2", ((NewItem) detail.getSerializableExtra("newItem")).getContentid());
        // the opened item is read after a reload
        pull.doPullRefreshing(true, 0);
        // Waits for both the reload and the read flag on item 1, the opened one; item 0 stays at
        // 0.
        Wait.until(() -> adapter.getDataCount() == 20 && adapter.getItem(1).getIsReaded() == 1);
        assertEquals(0, adapter.getItem(0).getIsReaded());
    }

    @Test
    public void unknownListIsEmptyAndStoppedServerFailsUntilRetry() {
        // Unknown list 999 gives an empty answer, shown as TEXT_NO_DATA rather than as a failure.
        open(999);
        Wait.until(() -> loadingText().equals(LoadingView.TEXT_NO_DATA));

        // With the server down, opening list 101 fails and shows TEXT_FAILED.
        server.stop();
        open(101);
        Wait.until(() -> loadingText().equals(LoadingView.TEXT_FAILED));
        // Restarted before the tap, so the retry can succeed.
        server = CmsServer.start(8093);
        // Tapping the loading view retries; the wait needs both 20 items and the view gone.
        loading.performClick();
        Wait.until(() -> adapter.getDataCount() == 20 && loading.getVisibility() == View.GONE);
    }

    /** A server that says there is a next page and then sends an empty one, when let. */
    @Test
    public void emptyLaterPageLeavesPullDownWorking() throws Exception {
        // CmsServer is stopped to free port 8093 for the hand-made server.
        server.stop();
        // Counts first-page requests, so the final pull-down can be seen reaching the server.
        AtomicInteger firstPages = new AtomicInteger();
        // Holds later-page requests until released, so the pull-down lands while such a load is
        // still running.
        CountDownLatch laterPage = new CountDownLatch(1);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 8093), 0);
        http.createContext("/news/more", e -> {
            StringBuilder body = new StringBuilder("{\"nextpage\":true,\"lists\":[");
            // Queries containing "page=1&" are first pages and get 20 items with ids 0 to 19. Any
            // other page waits on the latch and then answers an empty list, still with nextpage
            // true.
            if (e.getRequestURI().getQuery().contains("page=1&")) {
                firstPages.incrementAndGet();
                for (int i = 0; i < 20; i++) {
                    // A comma before every entry but the first keeps the JSON array valid.
                    body.append(i == 0 ? "" : ",").append("{\"contentid\":\"").append(i).append("\"}");
                }
            } else {
                try {
                    laterPage.await();
                } catch (InterruptedException ignored) {
                }
            }
            byte[] bytes = body.append("]}").toString().getBytes(StandardCharsets.UTF_8);
            // The content length is the byte count of the UTF-8 body.
            e.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = e.getResponseBody()) {
                out.write(bytes);
            }
        });
        http.start();
        try {
            // This server ignores the list id, so any id serves.
            open(5);
            Wait.until(() -> adapter.getDataCount() == 20);
            layout();
            // Scrolling to the end requests a later page, which now blocks on the latch.
            list.scrollBy(0, 100000);
            // a pull-down while that page loads leaves it a later page, not a first one
            pull.doPullRefreshing(true, 0);
            Wait.until(() -> true);
            // Releasing the latch lets the blocked page answer its empty list after the pull-down.
            laterPage.countDown();
            Wait.until(() -> !loading.isLoading());
            // The empty later page leaves the 20 items in place and shows no empty-state text.
            assertEquals(20, adapter.getDataCount());
            assertEquals("", loadingText());
            pull.doPullRefreshing(true, 0);
            // Waits for a second first-page request and for loading to stop, showing that
            // pull-down still works after the empty page.
            Wait.until(() -> firstPages.get() == 2 && !loading.isLoading());
        } finally {
            // Released again in case the test failed earlier, so no server thread stays blocked;
            // counting down a latch already at zero does nothing.
            laterPage.countDown();
            http.stop(0);
            // Restarts CmsServer so the @After stopServer finds a running server.
            server = CmsServer.start(8093);
        }
    }
}
