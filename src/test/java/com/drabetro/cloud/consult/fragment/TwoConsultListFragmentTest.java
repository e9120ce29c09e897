/*
 * Hosts a TwoConsultListFragment for one area id in a plain FragmentActivity, with a CmsServer on
 * port 8093 serving that area's questions. open waits through the fragment's delayed first refresh
 * until rows arrive, and keeps the inner list and its ConsultNewsListAdapter in fields for the
 * tests. The tests check that the first_consult broadcast is sent once, that a row opens its
 * detail, and that the ask button goes through sign-in before opening the editor.
 */
package com.drabetro.cloud.consult.fragment;

import android.app.AlertDialog;
import android.content.*;
import android.os.*;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cms.CmsServer;
import cn.syxwnet.com.syfb.R;

import com.cytero.librarys.views.refresh.*;
import com.drabetro.cloud.consult.activity.*;
import com.drabetro.cloud.consult.adapter.ConsultNewsListAdapter;
import com.drabetro.cloud.consult.entity.ConsultAreaItemEntity;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.login.LoginActivity;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import testutil.Wait;

import static com.drabetro.cloud.consult.ConsultAdaptersTest.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The consult list of one area tab against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TwoConsultListFragmentTest {
    /**
     * Built per test instance, so each test gets a running server; tearDown stops it together with
     * the host activity.
     */
    private final CmsServer server = CmsServer.start(8093);
    private ActivityController<FragmentActivity> host;
    private RecyclerViewWithHeaderFooter list;
    private ConsultNewsListAdapter adapter;
    /**
     * Counts the first_consult local broadcasts seen by the receiver that the first test
     * registers.
     */
    private int broadcasts;

    @After
    public void tearDown() {
        // host is set by open, which every test calls first.
        host.destroy();
        server.stop();
    }

    private TwoConsultListFragment open(int areaId) {
        ConsultAreaItemEntity menuItem = new ConsultAreaItemEntity();
        menuItem.setAreaid(areaId);
        Bundle args = new Bundle();
        // The fragment reads its area from the Serializable menuItem argument.
        args.putSerializable("menuItem", menuItem);
        TwoConsultListFragment f = new TwoConsultListFragment();
        f.setArguments(args);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow attaches the fragment synchronously, so getView below is non-null.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // The adapter is read from the refreshable view inside the PullToRefreshRecyclerView.
        list = ((PullToRefreshRecyclerView) f.getView().findViewById(R.id.pull_to_refresh_recycler_view)).getRefreshableView();
        adapter = (ConsultNewsListAdapter) list.getAdapter();
        // The first load is a pull-down refresh started after 50 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Advancing the clock only starts the load. The rows arrive later, so the test polls the
        // data count.
        Wait.until(() -> adapter.getDataCount() > 0);
        return f;
    }

    private String nextStarted() {
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        // Returns null instead of throwing when nothing has been started since the last read.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void anAreaLoadsItsQuestionsBroadcastsTheFirstLoadOnceAndARowOpensItsDetail() {
        // Registered before open so that the broadcast sent with the first load is counted.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts++;
            }
        }, new IntentFilter("first_consult"));
        TwoConsultListFragment f = open(112);
        // Area 112 holds two consult questions.
        assertEquals(2, adapter.getDataCount());
        assertEquals(1, broadcasts);
        adapter.clear();
        // A second refresh, passed a null view, reloads the same two rows but must not broadcast
        // again.
        f.onPullDownToRefresh(null);
        Wait.until(() -> adapter.getDataCount() == 2);
        assertEquals(1, broadcasts);

        // The test has not measured the list at a known size, so it measures and lays out the list
        // itself before reading rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Position 0 is the slide header.
        row(list, 1).performClick();
        Intent detail = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(ConsultTwoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the first data row's contentid as its contentId extra.
        assertEquals(adapter.getItem(0).getContentid(), detail.getStringExtra("contentId"));
    }

    @Test
    public void theAskButtonSignsInFirstAndThenOpensTheEditor() {
        // Area 0 returns six questions.
        TwoConsultListFragment f = open(0);
        assertEquals(6, adapter.getDataCount());
        // When not signed in, the ask button shows an alert dialog. Idling the looper lets the
        // dialog appear, and its positive button opens LoginActivity.
        f.getView().findViewById(R.id.ask_questions_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent login = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // A sign-in for another purpose opens nothing.
        LoginAccountEntity other = new LoginAccountEntity();
        other.isSuccess = true;
        other.loginType = LoginType.ADD_POA_CONSULT;
        EventBus.getDefault().post(other);
        // No activity is started for a LoginAccountEntity whose loginType is ADD_POA_CONSULT.
        assertNull(nextStarted());

        // Signing in through the started LoginActivity with the name 1001 makes the fragment open
        // the editor with isConsult true.
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) loginActivity.findViewById(R.id.login_name)).setText("1001");
        loginActivity.findViewById(R.id.login_button).performClick();
        Intent editor = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(ConsultEditTabActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getBooleanExtra("isConsult", false));

        // Signed in now: the editor opens at once.
        f.getView().findViewById(R.id.ask_questions_rl).performClick();
        assertEquals(ConsultEditTabActivity.class.getName(), nextStarted());
    }
}
