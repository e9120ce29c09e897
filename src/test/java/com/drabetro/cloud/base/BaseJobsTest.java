/*
 * Covers three pieces of base code: LoadingView's state texts, flag and retry tap; sign-in started
 * through ActivityUtils, which must post a login event on EventBus and save the account; and
 * opening news detail with the item and bundle extras. Each screen reached through an intent is
 * rebuilt with Robolectric from the recorded intent, so the extras are checked as the target
 * activity actually receives them.
 */
package com.drabetro.cloud.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.activities.NewsDetailActivity;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.login.LoginActivity;
import com.drabetro.cloud.views.LoadingView;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseJobsTest {

    private Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void loadingViewStatesAndRetry() {
        LoadingView view = new LoadingView(host());
        final int[] retries = {0};
        view.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                retries[0]++;
            }
        });
        // The view's first child is expected to be the TextView that shows the state message.
        TextView text = (TextView) view.getChildAt(0);

        view.startLoading();
        assertTrue(view.isLoading());
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("Loading\u2026", text.getText().toString());
        // A tap while loading must not count as a retry. Only the failed state takes the retry
        // tap.
        view.performClick();
        assertEquals(0, retries[0]);

        // every state call clears the in-flight flag; only the failed state takes the retry tap
        view.loadFailed();
        assertFalse(view.isLoading());
        assertEquals("Failed to load, tap to retry", text.getText().toString());
        view.performClick();
        assertEquals(1, retries[0]);

        // The flag is set true before each state call, so the assertFalse that follows proves that
        // this particular call cleared it.
        view.setIsLoading(true);
        view.loadNoData();
        assertFalse(view.isLoading());
        assertEquals("No content", text.getText().toString());
        view.performClick();
        assertEquals(1, retries[0]);

        view.setIsLoading(true);
        view.loadSuccess();
        assertFalse(view.isLoading());
        assertEquals(View.GONE, view.getVisibility());
    }

    /**
     * The subscriber is registered by method name and event type. afterLogin must therefore stay
     * public, keep this name and take a LoginAccountEntity.
     */
    public static class Subscriber {
        final List<LoginAccountEntity> events = new ArrayList<>();

        public void afterLogin(LoginAccountEntity entity) {
            events.add(entity);
        }
    }

    @Test
    public void signInPostsAfterLoginAndSavesAccount() {
        Activity host = host();
        // With nothing saved, the account entity is null and getMemberId gives an empty string,
        // not null.
        assertNull(AccountUtils.getAccountEntity(host));
        assertEquals("", AccountUtils.getMemberId(host));
        Subscriber subscriber = new Subscriber();
        EventBus.getDefault().register(subscriber, "afterLogin", LoginAccountEntity.class);
        try {
            // The login type passed here must come back unchanged in the posted event.
            ActivityUtils.startLoginActivity(host, LoginType.ADD_POA_CONSULT);
            Intent intent = shadowOf(host).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
            ((EditText) login.findViewById(R.id.login_name)).setText("member7");
            // A single tap on the login button is expected to post exactly one successful event,
            // finish LoginActivity, and save member7 as the account.
            login.findViewById(R.id.login_button).performClick();

            assertEquals(1, subscriber.events.size());
            assertTrue(subscriber.events.get(0).isSuccess);
            assertEquals(LoginType.ADD_POA_CONSULT, subscriber.events.get(0).loginType);
            assertTrue(login.isFinishing());
            assertEquals("member7", AccountUtils.getAccountEntity(host).getMemberid());
            assertEquals("member7", AccountUtils.getMemberId(host));
        } finally {
            // Unregistering in finally keeps the shared default bus from holding this subscriber
            // after a failed assert.
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void newsDetailOpensWithTheItem() {
        Activity host = host();
        NewItem item = new NewItem();
        item.setTitle("River bridge opens");
        item.setContentid("1024");
        NewsItemEntity entity = new NewsItemEntity();
        entity.setLists(Collections.singletonList(item));
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", entity);
        bundle.putString("pageSource", "list");

        // The true flag and the empty intent are passed through as given. The item's contentid and
        // the bundle's pageSource are expected to appear in the detail screen's extras text, one
        // "key: value" per line.
        ActivityUtils.startNewsDetailActivity(host, new Intent(), bundle, item, true);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        assertEquals("River bridge opens", ((TextView) detail.findViewById(R.id.extras_title)).getText().toString());
        assertEquals("contentid: 1024\npageSource: list", ((TextView) detail.findViewById(R.id.extras_text)).getText().toString());
        // The entity goes through the intent as a Serializable, so reading it back gives the item
        // with contentid 1024.
        assertEquals("1024", ((NewsItemEntity) intent.getSerializableExtra("entity")).getLists().get(0).getContentid());
    }
}
