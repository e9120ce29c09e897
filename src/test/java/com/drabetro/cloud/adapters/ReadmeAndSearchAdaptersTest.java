/*
 * Tests ReadmeAdapter's section rows and the two screens its "more" button opens: LinkActivity for
 * an enabled linked section and ReadmeVideoNewsActvity otherwise. It then checks that tapping a
 * grid cell records the article as read. A second test covers SearchHistoryHotAdapter's category,
 * keyword, action-less and hidden rows.
 */
package com.drabetro.cloud.adapters;

import static com.drabetro.cloud.adapters.Rows.findText;
import static com.drabetro.cloud.adapters.Rows.news;
import static com.drabetro.cloud.adapters.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syxwnet.com.syfb.R;

import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.activities.LinkActivity;
import com.drabetro.cloud.activities.ReadmeVideoNewsActvity;
import com.drabetro.cloud.entities.ReadmeNewsItemEntity;
import com.drabetro.cloud.entities.SearchHistoryHotItem;
import com.drabetro.cloud.views.MultipleTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The read-me feed (and the two screens its "more" opens) and the search history/hot words list.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadmeAndSearchAdaptersTest {
    private final Activity activity = Rows.activity();

    /**
     * Every section gets two articles with ids v1 and v2, so a grid section shows exactly two
     * cells, and tapping the second one records "v2".
     */
    private static ReadmeNewsItemEntity section(String type, String name) {
        ReadmeNewsItemEntity entity = new ReadmeNewsItemEntity();
        entity.setType(type);
        entity.setPart_name(name);
        entity.setLists(Arrays.asList(news("v1", name + " one"), news("v2", name + " two")));
        return entity;
    }

    @Test
    public void readmeMoreOpensLinkOrVideoList() {
        ReadmeNewsItemEntity linked = section("video", "Talks");
        // A status of "enable" with a link makes "more" open LinkActivity. The Clips section has
        // no link, so it opens the video list, which carries its menu id and content id.
        linked.setStatus("enable");
        linked.setLink("http://127.0.0.1:8093/talks");
        ReadmeNewsItemEntity videos = section("video", "Clips");
        videos.setMenu_id(7);
        videos.setContent_id("c9");
        ArrayList<String> readIds = new ArrayList<>();
        ReadmeAdapter adapter = new ReadmeAdapter(activity, "home");
        // The adapter keeps readIds: the video intent must carry an equal list, and the grid tap
        // below adds the tapped id to it. The 3 passed here is expected back as the menu_id extra.
        adapter.setReadInfo(readIds, 3);
        adapter.setItems(Arrays.asList(section("circle", "Circle"), linked, videos));
        RecyclerViewWithHeaderFooter rv = Rows.layout(activity, new RecyclerViewWithHeaderFooter(activity), adapter);

        assertNotNull(findText(rv.getChildAt(0), "Circle two"));
        assertEquals("Talks", text(rv.getChildAt(1), R.id.title));
        rv.getChildAt(1).findViewById(R.id.more_layout).performClick();
        // getNextStartedActivity takes the oldest recorded intent off the queue. The second call
        // further down therefore gets the video list intent and not this one.
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(LinkActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("Talks", link.getStringExtra("title"));
        assertEquals("home", link.getStringExtra("pageSource"));
        // The link intent is launched for real to check that LinkActivity loads the section link
        // into its WebView and shows the section name as its title.
        LinkActivity linkActivity = Robolectric.buildActivity(LinkActivity.class, link).setup().get();
        assertEquals("http://127.0.0.1:8093/talks", shadowOf((WebView) linkActivity.findViewById(R.id.link_web)).getLastLoadedUrl());
        assertEquals("Talks", text(linkActivity.getWindow().getDecorView(), R.id.link_title));

        Rows.relayout(rv);
        rv.getChildAt(2).findViewById(R.id.more_layout).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadmeVideoNewsActvity.class.getName(), list.getComponent().getClassName());
        assertEquals(7, list.getIntExtra("module_menu_id", 0));
        assertEquals(3, list.getIntExtra("menu_id", 0));
        assertEquals("c9", list.getStringExtra("content_id"));
        // No cell has been tapped yet, so this compares an empty list with the one carried in the
        // extra.
        assertEquals(readIds, list.getStringArrayListExtra("readIdList"));
        ReadmeVideoNewsActvity videoActivity = Robolectric.buildActivity(ReadmeVideoNewsActvity.class, list).setup().get();
        assertTrue(text(videoActivity.getWindow().getDecorView(), R.id.extras_text).contains("content_id: c9"));

        // A grid tap greys the cell's title and records it as read.
        GridView grid = rv.getChildAt(2).findViewById(R.id.gridview);
        assertEquals(2, grid.getChildCount());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(Collections.singletonList("v2"), readIds);
        // The cell is rebuilt from scratch with a null convertView. Its grey colour therefore
        // proves the read state comes from the adapter's data and not from the tapped view alone.
        TextView cellTitle = grid.getAdapter().getView(1, null, grid).findViewById(R.id.title);
        assertEquals(activity.getResources().getColor(R.color.color_999999), cellTitle.getCurrentTextColor());
    }

    @Test
    public void searchHistoryHotRowsReportKeywordAndActionTaps() {
        SearchHistoryHotItem history = new SearchHistoryHotItem();
        history.categoryName = "History";
        history.categoryId = 1;
        history.actionId = 2;
        SearchHistoryHotItem historyWords = new SearchHistoryHotItem();
        historyWords.contents = Arrays.asList("school", "bus timetable");
        SearchHistoryHotItem hot = new SearchHistoryHotItem();
        hot.categoryName = "Hot";
        // With NO_ACTION the Hot row hides its action button. The hidden row has isVisible false
        // and is expected to lay out with zero height.
        hot.actionId = SearchHistoryHotItem.NO_ACTION;
        SearchHistoryHotItem hidden = new SearchHistoryHotItem();
        hidden.contents = Collections.singletonList("old");
        hidden.isVisible = false;
        final List<String> taps = new ArrayList<>();
        SearchHistoryHotAdapter adapter = new SearchHistoryHotAdapter(activity);
        adapter.setItemActionListener(item -> taps.add("action " + item.categoryName));
        adapter.setKeywordListener(keyword -> taps.add("keyword " + keyword));
        adapter.setItems(new ArrayList<>(Arrays.asList(history, historyWords, hot, hidden)));
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        Rows.layout(activity, rv, adapter);

        TextView action = rv.getChildAt(0).findViewById(R.id.btn_action);
        assertEquals(activity.getString(R.string.text_icon_five_delete), action.getText().toString());
        action.performClick();
        MultipleTextView words = rv.getChildAt(1).findViewById(R.id.content);
        assertEquals(2, words.getChildCount());
        // The second word ends further right than the first, which shows MultipleTextView places
        // words side by side.
        assertTrue(words.getChildAt(1).getRight() > words.getChildAt(0).getRight());
        findText(words, "bus timetable").performClick();
        assertEquals(View.GONE, rv.getChildAt(2).findViewById(R.id.btn_action).getVisibility());
        assertEquals(0, rv.getChildAt(3).getHeight());
        // Only the History action and the tapped keyword appear. The Hot row and the hidden row
        // produce no taps.
        assertEquals(Arrays.asList("action History", "keyword bus timetable"), taps);
    }
}
