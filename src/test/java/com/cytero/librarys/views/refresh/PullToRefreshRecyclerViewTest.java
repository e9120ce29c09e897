/*
 * Drives one PullToRefreshRecyclerView through pull-down refresh, scroll-to-end loading and the
 * has-more-data switch, counting listener calls in downs and ups. Pull loading is off and scroll
 * loading on, so ups grows only from scrolling to the end. The 40 rows of height 50 make 2000,
 * more than the 480-high view, so there is an end to reach.
 */
package com.cytero.librarys.views.refresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshRecyclerViewTest {
    /**
     * These are fields rather than locals so the anonymous listener can increment them.
     */
    private int downs;
    private int ups;

    /**
     * Scrolling to the top first makes the downward scroll a real move each time, so the end is
     * reached anew even if the list was already there.
     */
    private static void scrollToEnd(PullToRefreshRecyclerView view) {
        view.getRefreshableView().scrollBy(0, -100000);
        view.getRefreshableView().scrollBy(0, 100000);
    }

    private static void touch(View view, int action, float y) {
        // x stays 100 and only y changes between events, so the gesture is purely vertical.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100, y, 0);
        // Sent to the outer view, not the inner list, so the pull-to-refresh container sees the
        // whole gesture.
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void pullDownRefreshesAndScrollLoadsWhileThereIsMoreData() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshRecyclerView view = new PullToRefreshRecyclerView(activity, null);
        activity.setContentView(view);
        view.setPullLoadEnabled(false);
        view.setScrollLoadEnabled(true);
        view.setOnRefreshListener(new PullToRefreshBases.OnRefreshListener<RecyclerViewWithHeaderFooter>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
                downs++;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
                ups++;
            }
        });
        RecyclerViewHeaderFooterAdapter<String> adapter = new RecyclerViewHeaderFooterAdapter<String>(activity) {
            @Override
            public RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, 50));
                return new RecyclerViewWithHeaderFooter.RecyclerViewHolder(row);
            }

            @Override
            public void bindDataViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(getItem(position));
            }
        };
        view.getRefreshableView().setAdapter(adapter);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            rows.add("row " + i);
        }
        adapter.setItems(rows);
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 480);

        // doPullRefreshing starts the pull-down refresh after its delay.
        view.doPullRefreshing(true, 50);
        // Nothing runs synchronously: the refresh is posted with the delay of 50 on the paused
        // main looper.
        assertEquals(0, downs);
        // Advancing the main looper by 60, past the delay of 50, runs the posted refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals(1, downs);
        // No scroll loading while the pull-down refresh runs.
        scrollToEnd(view);
        assertEquals(0, ups);
        // Completing the pull-down lets scroll loading start again.
        view.onPullDownRefreshComplete();

        // Reaching the end loads once until the load completes.
        scrollToEnd(view);
        // The second scroll to the end finds a load already running, so the two scrolls give only
        // one call.
        scrollToEnd(view);
        assertEquals(1, ups);
        // Completing the load lets the next scroll to the end start another, so ups becomes 2.
        view.onPullUpRefreshComplete();
        scrollToEnd(view);
        assertEquals(2, ups);
        view.onPullUpRefreshComplete();

        // No more data stops scroll loading until the next pull-down refresh.
        view.setHasMoreData(false);
        // With no more data, reaching the end starts nothing, and ups stays 2.
        scrollToEnd(view);
        assertEquals(2, ups);

        // A drag down at the top of the list pulls the header and refreshes on release.
        view.getRefreshableView().scrollBy(0, -100000);
        // Down at y 10, then moves to 200 and 250: a 240 downward drag with the list at its top.
        touch(view, MotionEvent.ACTION_DOWN, 10);
        touch(view, MotionEvent.ACTION_MOVE, 200);
        touch(view, MotionEvent.ACTION_MOVE, 250);
        touch(view, MotionEvent.ACTION_UP, 250);
        // The release started the second pull-down refresh.
        assertEquals(2, downs);
        view.onPullDownRefreshComplete();
        // After that refresh completes, scroll loading works again although setHasMoreData(false)
        // was set, so the pull-down cleared the no-more-data state and ups reaches 3.
        scrollToEnd(view);
        assertEquals(3, ups);
    }
}
