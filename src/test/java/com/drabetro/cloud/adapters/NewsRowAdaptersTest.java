/*
 * Exercises the adapters that feed a RecyclerViewWithHeaderFooter: important news, the personal
 * feed, special topics and the personalised home. Each test binds mixed row types, lays the list
 * out through Rows, taps rows or their inner grids and nested lists, then compares the recorded
 * positions or action strings. Category, divider and service rows are expected to swallow row
 * taps, so only article rows appear in clicks.
 */
package com.drabetro.cloud.adapters;

import static com.drabetro.cloud.adapters.Rows.child;
import static com.drabetro.cloud.adapters.Rows.findText;
import static com.drabetro.cloud.adapters.Rows.news;
import static com.drabetro.cloud.adapters.Rows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import cn.syxwnet.com.syfb.R;

import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.entities.ImportantNews;
import com.drabetro.cloud.entities.IndividuationListEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.PersonalNewItem;
import com.drabetro.cloud.entities.PersonalServiceEntity;
import com.drabetro.cloud.entities.PersonalServiceItemEntity;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The header/footer-list adapters: important news, personal feed, special topic, personalised home.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsRowAdaptersTest {
    private final Activity activity = Rows.activity();
    /**
     * Each test gets one list. Rows.layout sets it as the activity content the first time, and
     * later relayouts reuse it in place.
     */
    private final RecyclerViewWithHeaderFooter rv = new RecyclerViewWithHeaderFooter(activity);
    private final List<Integer> clicks = new ArrayList<>();

    @Test
    public void importantNewsCategoryRowsTakeNoClicks() {
        FiveImportantNewsAapdter adapter = new FiveImportantNewsAapdter(activity, rv);
        ImportantNews category = new ImportantNews();
        category.setCategoryName("Top stories");
        ImportantNews article = new ImportantNews();
        article.setContentid("1");
        article.setTitle("Bridge opens");
        adapter.setItems(Arrays.asList(category, article));
        // These adapters' listeners take (position, view), the reverse of the (view, position)
        // order used by the card adapters.
        adapter.setOnItemClickListener((position, view) -> clicks.add(position));
        Rows.layout(activity, rv, adapter);

        assertEquals("Top stories", text(rv.getChildAt(0), R.id.category_title));
        rv.getChildAt(0).performClick();
        rv.getChildAt(1).performClick();
        // Both rows were tapped, but only the article at position 1 is recorded, which shows the
        // category row ignores taps.
        assertEquals(Collections.singletonList(1), clicks);
    }

    @Test
    public void personalFeedShowsServicesDividerAndNews() {
        PersonalServiceItemEntity weather = new PersonalServiceItemEntity();
        weather.setTitle("Weather");
        PersonalServiceItemEntity bus = new PersonalServiceItemEntity();
        bus.setTitle("Bus");
        PersonalServiceEntity.Services services = new PersonalServiceEntity.Services();
        services.setShowServices(Arrays.asList(weather, bus));
        PersonalNewItem serviceRow = new PersonalNewItem();
        serviceRow.service = new PersonalServiceEntity();
        serviceRow.service.setServices(services);
        PersonalNewItem divider = new PersonalNewItem();
        divider.part_name = "For you";
        PersonalNewItem newsRow = new PersonalNewItem();
        newsRow.newItem = news("7", "Market day");
        final List<String> serviceTaps = new ArrayList<>();
        // Service taps go to the constructor callback with the tapped service entity, separately
        // from row clicks. That is why they land in serviceTaps and not in clicks.
        FivePersonalAdapter adapter = new FivePersonalAdapter(activity, rv, (view, service) -> serviceTaps.add(service.getTitle()));
        adapter.setItems(Arrays.asList(serviceRow, divider, newsRow));
        adapter.setOnItemClickListener((position, view) -> clicks.add(position));
        Rows.layout(activity, rv, adapter);

        // The path 0, 0 takes the first row's first child, which is expected to be the grid
        // holding one cell per shown service.
        GridView grid = child(rv, 0, 0);
        assertEquals(2, grid.getChildCount());
        // Simulates tapping the second cell, at position 1 with id 1, which should report the Bus
        // entity to the service callback.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(Collections.singletonList("Bus"), serviceTaps);
        assertEquals("For you", text(rv.getChildAt(1), R.id.title));
        assertNotNull(findText(rv.getChildAt(2), "Market day"));
        // All three rows are tapped, but only the news row at position 2 is recorded, because the
        // service and divider rows take no row clicks.
        for (int i = 0; i < 3; i++) {
            rv.getChildAt(i).performClick();
        }
        assertEquals(Collections.singletonList(2), clicks);
    }

    @Test
    public void specialTopicLoadMoreRowExpandsItsCategory() {
        List<NewItem> list = new ArrayList<>();
        // A null contentid makes an item a category title row. The list is Roads with seven
        // articles, followed by Parks with one.
        list.add(news(null, "Roads"));
        for (int i = 1; i <= 7; i++) {
            list.add(news("r" + i, "Road " + i));
        }
        list.add(news(null, "Parks"));
        list.add(news("p1", "Park 1"));
        FiveSpecialNewsAdapter adapter = new FiveSpecialNewsAdapter(activity, rv);
        final int[] changed = {0};
        adapter.setDataListener(() -> changed[0]++);
        adapter.setOnItemClickListener((position, view) -> clicks.add(position));
        adapter.setData(list, Arrays.asList("Roads", "Parks"), 1);
        Rows.layout(activity, rv, adapter);

        // Roads, five roads, load more, Parks, one park.
        assertEquals(9, adapter.getDataCount());
        assertEquals("Roads", text(rv.getChildAt(0), R.id.news_item_category_title));
        assertNull(findText(rv, "Road 6"));
        // Child 0 is the Roads title and children 1 to 5 are Road 1 to Road 5, so child 6 is the
        // load-more row.
        View loadMore = rv.getChildAt(6).findViewById(R.id.load_more_layout);
        assertNotNull(loadMore);
        rv.getChildAt(0).performClick();
        rv.getChildAt(5).performClick();
        assertEquals(Collections.singletonList(5), clicks);

        // The click changes the data, so the list is laid out again before reading rows. After
        // this, Roads shows all seven: 1 + 7 + 1 + 1 = 10 rows, the load-more row is gone, the
        // data listener has fired exactly once, and Parks moves to child 8.
        loadMore.performClick();
        Rows.relayout(rv);
        assertEquals(10, adapter.getDataCount());
        assertEquals(1, changed[0]);
        assertNotNull(findText(rv.getChildAt(6), "Road 6"));
        assertNotNull(findText(rv.getChildAt(7), "Road 7"));
        assertEquals("Parks", text(rv.getChildAt(8), R.id.news_item_category_title));

        // Articles before the first category row belong to none and all stay.
        List<NewItem> loose = new ArrayList<>();
        // With no category title row first, the seven articles are not capped at five and get no
        // load-more row, so all 7 are counted.
        for (int i = 1; i <= 7; i++) {
            loose.add(news("n" + i, "News " + i));
        }
        adapter.setData(loose, Collections.emptyList(), 1);
        assertEquals(7, adapter.getDataCount());
    }

    @Test
    public void individuationRowsReportEveryTap() {
        PersonalServiceItemEntity service = new PersonalServiceItemEntity();
        service.setTitle("Weather");
        IndividuationListEntity services = new IndividuationListEntity();
        // Putting the same service entity in the list twice gives the service row two cells.
        services.setService(Arrays.asList(service, service));
        IndividuationListEntity articles = new IndividuationListEntity();
        articles.setLists(Arrays.asList(news("1", "Harbour news"), news("2", "Rail news")));
        PlatformDetailEntity followed = new PlatformDetailEntity();
        followed.setAccountName("City hall");
        // An issubscribed value of 1 marks City hall as followed, so its follow icon is hidden,
        // while Library keeps a visible follow icon.
        followed.setIssubscribed(1);
        PlatformDetailEntity other = new PlatformDetailEntity();
        other.setAccountName("Library");
        IndividuationListEntity platforms = new IndividuationListEntity();
        platforms.setCtmedia(Arrays.asList(followed, other));
        final List<String> actions = new ArrayList<>();
        FiveIndividuationAdapter adapter = new FiveIndividuationAdapter(activity);
        // Each action is recorded as layoutType/row/index/follow. This encodes which row kind was
        // tapped, the row's position, the item's index inside it, and whether it was the follow
        // button.
        adapter.setItemActionListener((layoutType, v, row, index, follow) -> actions.add(layoutType + "/" + row + "/" + index + "/" + follow));
        // The last entity has nothing to show and gets an empty row.
        adapter.setItems(Arrays.asList(services, articles, platforms, new IndividuationListEntity()));
        Rows.layout(activity, rv, adapter);

        child(rv, 0, 0, 1).performClick();
        RecyclerView newsList = child(rv, 1, 0);
        assertNotNull(findText(newsList, "Rail news"));
        newsList.getChildAt(1).performClick();
        RecyclerView platformList = child(rv, 2, 0);
        assertEquals("City hall", text(platformList.getChildAt(0), R.id.individuation_platform_name_tv));
        assertEquals(View.GONE, platformList.getChildAt(0).findViewById(R.id.individuation_platform_follow_iv).getVisibility());
        View follow = platformList.getChildAt(1).findViewById(R.id.individuation_platform_follow_iv);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        platformList.getChildAt(0).performClick();
        // The expected actions are: the second service cell (type 1), the second article (type 2),
        // Library's follow button (type 3, follow true), and then the City hall row itself (follow
        // false).
        assertEquals(Arrays.asList("1/0/1/false", "2/1/1/false", "3/2/1/true", "3/2/0/false"), actions);
    }
}
