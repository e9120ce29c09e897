/*
 * Runs the POA list fragments inside a bare FragmentActivity under Robolectric, against a local
 * CmsServer that each test instance starts and tearDown stops. Each test attaches fragments
 * through add, which packs key/value pairs into the arguments and idles the main looper past the
 * first delayed refresh. Responses arrive later, so tests poll with Wait.until until the adapter
 * counts reach the sizes the server returns. Helpers lay the RecyclerView out so rows exist, pop
 * the next started intent, test text spans and read pull-to-refresh header labels. Refresh times
 * saved through XmlUtils under per-screen keys are shared app state, and the tests read them to
 * see which screen wrote them.
 */
package com.drabetro.cloud.politicalofficialaccount.fragment;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.view.*;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytero.librarys.utils.TimerUtils;
import com.cytero.librarys.utils.XmlUtils;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.politicalofficialaccount.entity.POASearchResultListEntity;
import com.google.gson.Gson;

import cms.CmsServer;
import cn.syxwnet.com.syfb.R;
import de.greenrobot.event.EventBus;
import testutil.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class POAListFragmentsTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets a fresh server. The
     * field is not final so the failure test can stop it, null it and start another on the same
     * port; tearDown skips stop while it is null.
     */
    private CmsServer server = CmsServer.start(8093);
    /**
     * setup() takes the activity through create, start and resume, so fragments committed into
     * android.R.id.content attach to a live host.
     */
    private final ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
    private final FragmentActivity host = controller.get();
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        controller.destroy();
        // Null when a test stopped the server and failed before starting it again.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * args alternate key and value: even indexes must be Strings and odd ones Serializable, so
     * add(f, "accountId", "a1") stores one extra and an Integer such as 9 also goes in through
     * putSerializable. An odd-length array throws ArrayIndexOutOfBoundsException on its last key.
     */
    private <T extends Fragment> T add(T f, Object... args) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < args.length; i += 2) {
            bundle.putSerializable((String) args[i], (Serializable) args[i + 1]);
        }
        f.setArguments(bundle);
        // commitNow attaches the fragment synchronously, so its views exist when add returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // the first pull-down refresh starts after 50 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return f;
    }

    /** The next started screen's simple name and the given extra. */
    private String next(String extra) {
        // Each call consumes one queued intent, so consecutive calls see consecutive launches.
        // replaceAll strips everything up to the last dot, e.g. a POAConsultDetailActivity launch
        // with contentId q3 gives "POAConsultDetailActivity q3". Throws a NullPointerException
        // when nothing was started.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return intent.getComponent().getClassName().replaceAll(".*\\.", "") + " " + intent.getExtras().get(extra);
    }

    private static View row(RecyclerView list, int position) {
        // An exact 400 by 20000 px pass makes the RecyclerView bind rows; without measure and
        // layout no view holder exists and findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean highlighted(View row, int id) {
        TextView text = row.findViewById(id);
        // True when the text carries any span at all, so this checks only that highlighting
        // applied, not its style or range; a plain String text fails the Spanned cast.
        return ((Spanned) text.getText()).getSpans(0, text.length(), Object.class).length > 0;
    }

    private static String header(ViewGroup refreshView, int index) {
        // Child 0 of the refresh view is taken as the header group; the tests read index 0 as the
        // pull hint and index 1 as the last-refresh label.
        return ((TextView) ((ViewGroup) refreshView.getChildAt(0)).getChildAt(index)).getText().toString();
    }

    private void signIn() {
        // A saved account with a member id is what puts the tests in the signed-in state; after it
        // the ask button opens the editor without the login dialog.
        AccountEntity account = new AccountEntity();
        account.setMemberid("2002");
        AccountUtils.saveAccount(app, account);
    }

    @Test
    public void consultListPagesSlidesAskAndFirstBroadcast() {
        // A one-element array lets the anonymous receiver bump a counter held by an effectively
        // final local.
        final int[] broadcasts = {0};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts[0]++;
            }
        }, new IntentFilter("first_poa_consult"));
        POAConsultListFragment f = add(new POAConsultListFragment());
        // The plain consult list returns 15 items on page 1; the pull-up below adds 3 more, giving
        // 18.
        Wait.until(() -> f.adapter.getDataCount() == 15);
        // A successful load stores its refresh time under POA_CONSULT_LIST; 0 is the default while
        // the key is unset.
        assertTrue(XmlUtils.getInstance(app).getKeyLongValue("POA_CONSULT_LIST", 0) > 0);
        f.onPullUpToRefresh(f.refreshRecyclerView);
        Wait.until(() -> f.adapter.getDataCount() == 18);
        // a slide tap after page 2 still opens the first page's slide
        f.onSingleTouch(1);
        Intent slide = shadowOf(host).getNextStartedActivity();
        assertEquals("Question 2 about the bus route", ((NewItem) slide.getSerializableExtra("newItem")).getTitle());
        // position 0 is the slide header
        row(f.recyclerView, 3).performClick();
        assertEquals("POAConsultDetailActivity q3", next("contentId"));
        // signed out: a login prompt; the login event of this type opens the editor
        f.askQuestionsLayout.performClick();
        // Signed out, the click shows a dialog and launches nothing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Null also relies on next() above having consumed the detail intent; a leftover launch
        // would fail here.
        assertNull(shadowOf(host).getNextStartedActivity());
        LoginAccountEntity login = new LoginAccountEntity();
        login.isSuccess = true;
        login.loginType = LoginType.ADD_POA_CONSULT;
        // A successful LoginAccountEntity of type ADD_POA_CONSULT posted on the default EventBus
        // makes the fragment start the editor, checked next with isConsult false.
        EventBus.getDefault().post(login);
        assertEquals("ConsultEditTabActivity false", next("isConsult"));
        signIn();
        f.askQuestionsLayout.performClick();
        assertEquals("ConsultEditTabActivity false", next("isConsult"));
        POAConsultListFragment second = add(new POAConsultListFragment());
        Wait.until(() -> second.adapter.getDataCount() == 15);
        // The second fragment's first load does not broadcast again, so the count stays at 1.
        assertEquals(1, broadcasts[0]);
    }

    @Test
    public void subclassesAskWithTheirFilterAndKeepTheirRefreshTime() {
        signIn();
        // Seeds the my-consult refresh time at 1000; the header check formats 1000 * 1000, so the
        // key holds seconds while formatFreshDateTime is handed milliseconds.
        XmlUtils.getInstance(app).saveKey("POA_MY_CONSULT_LIST", 1000L);
        POAMyConsultFragment mine = new POAMyConsultFragment();
        // Added without add() so the label can be read before the looper runs the first refresh,
        // which rewrites the saved time.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // the label shows the time saved under the screen's own key until it refreshes
        assertTrue(header(mine.refreshRecyclerView, 1).contains(TimerUtils.formatFreshDateTime(1000L * 1000)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The my-consult screen keeps its ask button hidden.
        assertEquals(GONE, mine.askQuestionsLayout.getVisibility());
        POAMyAttentionConsultFragment followed = add(new POAMyAttentionConsultFragment());
        // accountId a1 limits the three account screens to one account's questions.
        POAAccountConsultFragment account1 = add(new POAAccountConsultFragment(), "accountId", "a1");
        POAAccountMyConsultFragment account1Mine = add(new POAAccountMyConsultFragment(), "accountId", "a1");
        POAAccountMyAttentionConsultFragment account1Followed = add(new POAAccountMyAttentionConsultFragment(), "accountId", "a1");
        // All five screens load at once; each count is the size of that screen's filtered result,
        // e.g. a1's followed questions hold one item, q15.
        Wait.until(() -> mine.adapter.getDataCount() == 14 && followed.adapter.getDataCount() == 3 && account1.adapter.getDataCount() == 6
                && account1Mine.adapter.getDataCount() == 5 && account1Followed.adapter.getDataCount() == 1);
        assertEquals("q15", account1Followed.adapter.getItem(0).getContentid());
        // Each of these keys must have been rewritten after the loads, so it is now later than the
        // seeded 1000.
        for (String key : new String[]{"POA_MY_CONSULT_LIST", "POA_ACCOUNT_CONSULT_LIST", "MY_POA_CONSULT_LIST"}) {
            assertTrue(XmlUtils.getInstance(app).getKeyLongValue(key, 0) > 1000L);
        }
        // None of the five subclasses wrote the base list's key, which is still unset.
        assertEquals(0, XmlUtils.getInstance(app).getKeyLongValue("POA_CONSULT_LIST", 0));
    }

    @Test
    public void infoListPagesNoDataFailedRetryAndStaleRefresh() {
        POAInfoListFragment f = add(new POAInfoListFragment());
        // The info list pages as 20 items and then 5 more, 25 in all.
        Wait.until(() -> f.adapter.getDataCount() == 20);
        f.onPullUpToRefresh(f.refreshRecyclerView);
        Wait.until(() -> f.adapter.getDataCount() == 25);
        row(f.recyclerView, 1).performClick();
        assertEquals("POANewsDetailActivity i1", next("contentid"));
        // a recent refresh is kept, an old one reloads page 1
        f.refreshIfStale(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(25, f.adapter.getDataCount());
        // lastRefreshTime is in seconds; backdating it by 301 makes it stale, so this call reloads
        // page 1 and the count drops from 25 back to 20, while the call above, seconds after
        // loading, kept all 25.
        f.lastRefreshTime = System.currentTimeMillis() / 1000 - 301;
        f.refreshIfStale(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Wait.until(() -> f.adapter.getDataCount() == 20);

        // The test expects no items for this content_type: loading stops and the loading view
        // stays visible as the empty state.
        POAInfoListFragment empty = add(new POAInfoListFragment(), "content_type", 9);
        Wait.until(() -> !empty.loadingView.isLoading() && empty.loadingView.getVisibility() == VISIBLE);

        // With the server gone the next loads fail; nulling it keeps tearDown from stopping it a
        // second time.
        server.stop();
        server = null;
        POAInfoListFragment failed = add(new POAInfoListFragment());
        POASearchInfoListFragment failedSearch = add(new POASearchInfoListFragment(), "keyWord", "street");
        Wait.until(() -> !failed.loadingView.isLoading() && failed.loadingView.getVisibility() == VISIBLE
                && !failedSearch.loadingView.isLoading() && failedSearch.loadingView.getVisibility() == VISIBLE);
        // a failed retry ends the refresh it started
        failed.loadingView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Wait.until(() -> failed.loadingView.getVisibility() == VISIBLE);
        // The pull hint is back in the header, showing the failed retry reset the refresh state.
        assertEquals(app.getString(R.string.pull_to_refresh_pull_hint), header(failed.refreshRecyclerView, 0));
        // Same port, so the fragments' next requests reach the new server.
        server = CmsServer.start(8093);
        failed.loadingView.performClick();
        failedSearch.loadingView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Wait.until(() -> failed.adapter.getDataCount() == 20 && failed.loadingView.getVisibility() == GONE
                && failedSearch.adapter.getDataCount() == 4);
    }

    @Test
    public void searchListsSendTheKeywordHighlightItAndReload() {
        POASearchConsultListFragment questions = add(new POASearchConsultListFragment(), "keyWord", "about");
        POASearchInfoListFragment info = add(new POASearchInfoListFragment(), "keyWord", "on the");
        // the question search waits for the host
        assertEquals(0, questions.adapter.getDataCount());
        // This call starts the first question search, which attaching the fragment did not.
        questions.reloadIfEmpty();
        Wait.until(() -> questions.adapter.getDataCount() == 15 && info.adapter.getDataCount() == 20);
        questions.onPullUpToRefresh(questions.refreshRecyclerView);
        info.onPullUpToRefresh(info.refreshRecyclerView);
        Wait.until(() -> questions.adapter.getDataCount() == 18 && info.adapter.getDataCount() == 25);
        // searches keep their own refresh time
        assertEquals(0, XmlUtils.getInstance(app).getKeyLongValue("POA_CONSULT_LIST", 0));
        // Row 1 of each list shows the keyword as a span in its title view.
        assertTrue(highlighted(row(info.recyclerView, 1), R.id.poa_news_item_top));
        assertTrue(highlighted(row(questions.recyclerView, 1), R.id.consult_news_item_top));

        // A new search runs by changing the keyword in the existing arguments, clearing the list
        // and calling reloadIfEmpty; "street" then yields 3 questions and 20 info items.
        questions.getArguments().putString("keyWord", "street");
        questions.clearList();
        info.clearList();
        assertEquals(0, info.adapter.getDataCount());
        questions.reloadIfEmpty();
        info.reloadIfEmpty();
        Wait.until(() -> questions.adapter.getDataCount() == 3 && info.adapter.getDataCount() == 20);
        assertEquals("i1", info.adapter.getItem(0).getContentid());
    }

    @Test
    public void recommendShowsGroupsWithHeadersAndOpensEachKind() {
        // Gson's fromJson reads leniently, so the unquoted keys and values parse; the entity holds
        // one account, two questions and one information item.
        POASearchResultListEntity entity = new Gson().fromJson("{gov:{data:[{account_id:a1,account_name:'Water Bureau'}]},"
                + "politics:{data:[{contentid:q1,title:Lights,politics_type:2},{contentid:q9,title:Street,politics_type:2}]},"
                + "information:{data:[{contentid:i1,title:'On the street'}]}}", POASearchResultListEntity.class);
        POARecommendFragment f = add(new POARecommendFragment(), "entity", entity, "keyWord", "Street");
        // Each non-empty group gets a header row, so 1 + 2 + 1 items plus 3 headers make 7 rows.
        String[] texts = {"Official accounts", "Water Bureau", "Questions", "Lights", "Street", "Information", "On the street"};
        // Header rows show their title in tv_name; item rows use each kind's own title view.
        int[] ids = {R.id.tv_name, R.id.account_name, R.id.tv_name, R.id.consult_news_item_top, R.id.consult_news_item_top, R.id.tv_name, R.id.poa_news_item_top};
        assertEquals(7, f.adapter.getDataCount());
        for (int i = 0; i < 7; i++) {
            assertEquals(texts[i], ((TextView) row(f.recyclerView, i).findViewById(ids[i])).getText().toString());
        }
        // The first header hides its top separator.
        assertEquals(GONE, row(f.recyclerView, 0).findViewById(R.id.top_line).getVisibility());
        row(f.recyclerView, 0).performClick();
        // Header rows launch nothing.
        assertNull(shadowOf(host).getNextStartedActivity());
        row(f.recyclerView, 1).performClick();
        assertEquals("POADetailActivity a1", next("accountid"));
        row(f.recyclerView, 4).performClick();
        assertEquals("POAConsultDetailActivity q9", next("contentId"));
        row(f.recyclerView, 6).performClick();
        assertEquals("POANewsDetailActivity i1", next("contentid"));
        // loadResults fills only an empty list
        f.loadResults(new POASearchResultListEntity(), null);
        assertEquals(7, f.adapter.getDataCount());
        f.clearList();
        // After clearList, one account yields its header plus one row, 2 in all.
        f.loadResults(new Gson().fromJson("{gov:{data:[{account_id:a2,account_name:B}]}}", POASearchResultListEntity.class), null);
        assertEquals(2, f.adapter.getDataCount());
    }
}
