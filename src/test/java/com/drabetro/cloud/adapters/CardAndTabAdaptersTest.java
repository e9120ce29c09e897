/*
 * Drives the horizontal card adapters, the five-slide header view and the TV date tab adapter
 * inside a started plain activity. Each list is laid out through Rows, and the tests assert on
 * texts, visibilities, sizes and listener calls. Every listener appends a labelled entry to the
 * shared clicks list, so one equality check proves which callbacks fired, at which positions and
 * in what order.
 */
package com.drabetro.cloud.adapters;

import static com.drabetro.cloud.adapters.Rows.news;
import static com.drabetro.cloud.adapters.Rows.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.SlideNewsEntity;
import com.drabetro.cloud.entities.TvBroadcastDateEntity;
import com.drabetro.cloud.views.FiveSlideNewsView;
import com.drabetro.ctmediacloud.util.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The plain-list adapters: slide cards, slide header, horizontal cards and TV date tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class CardAndTabAdaptersTest {
    /**
     * JUnit builds a new instance for each test method. The activity and the clicks list therefore
     * start fresh for every test and never carry entries across tests.
     */
    private final Activity activity = Rows.activity();
    private final List<String> clicks = new ArrayList<>();

    /**
     * Uses a horizontal linear layout, so cards sit side by side. With Rows.layout's 1080 px
     * width, the first two children are attached and can be read with getChildAt.
     */
    private RecyclerView horizontalList() {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        return rv;
    }

    @Test
    public void cardSlidesShowTagsAndReportTaps() {
        // The test expects appid 4 to show the video tag. The second item has a poster id and is
        // expected to show no tag at all.
        NewItem video = news("1", "Flood video");
        video.setAppid(4);
        NewItem poster = news("2", "Poster without ident");
        poster.setPoster_id(9);
        PoliticianCardSlideNewsViewAdapter adapter = new PoliticianCardSlideNewsViewAdapter(activity);
        // There are two listeners: the whole card reports "card" plus its position, and the
        // politician_location view inside a card reports "location". The asserted list shows that
        // tapping the location view does not also fire the card listener.
        adapter.setOnItemClickListener((v, position) -> clicks.add("card" + position));
        adapter.setItemListener((v, position) -> clicks.add("location" + position));
        adapter.setItems(activity, new ArrayList<>(Arrays.asList(video, poster)));
        RecyclerView rv = Rows.layout(activity, horizontalList(), adapter);

        View first = rv.getChildAt(0);
        assertEquals("Flood video", text(first, R.id.tv_title_card_slide));
        assertEquals(activity.getString(R.string.video), text(first, R.id.tv_tag_card_slide));
        first.performClick();
        rv.getChildAt(1).findViewById(R.id.politician_location).performClick();
        assertEquals(Arrays.asList("card0", "location1"), clicks);

        // A holder that showed a tag and is bound again to a poster without ident shows none.
        CardSlideNewsViewAdapter cards = new CardSlideNewsViewAdapter(activity);
        cards.setItems(activity, new ArrayList<>(Arrays.asList(video, poster)));
        CardSlideNewsViewAdapter.SimpleViewHolder holder = cards.onCreateViewHolder(rv, 0);
        // Gives the detached item view RecyclerView layout params, like the ones an attached row
        // would carry, before it is bound.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        cards.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.tagLayout.getVisibility());
        cards.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.tagLayout.getVisibility());
    }

    @Test
    public void slideHeaderShowsItemsAndReportsTap() {
        FiveSlideNewsView slideView = new FiveSlideNewsView(activity);
        slideView.setSingleTouchListener(position -> clicks.add("slide" + position));
        activity.setContentView(slideView);
        // The header view stays GONE until bindData receives a non-empty list, and the later
        // assert expects it to turn VISIBLE after binding.
        assertEquals(View.GONE, slideView.getVisibility());
        NewItem stick = news("1", "Mayor visits school");
        // The test expects appid -9 to label the slide with the stick string.
        stick.setAppid(-9);
        SlideNewsEntity entity = new SlideNewsEntity();
        entity.setLists(Arrays.asList(stick, news("2", "Second slide")));
        slideView.bindData(entity);
        // The width is AT_MOST 1080 and the height is unspecified, so the view picks its own
        // height. The assert expects 16:9, and in integer arithmetic 1080 * 9 / 16 = 607.
        slideView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        slideView.layout(0, 0, 1080, slideView.getMeasuredHeight());

        assertEquals(View.VISIBLE, slideView.getVisibility());
        assertEquals(1080 * 9 / 16, slideView.getMeasuredHeight());
        // The slides are expected to be rows of a RecyclerView held as the header view's first
        // child.
        RecyclerView rv = (RecyclerView) slideView.getChildAt(0);
        View slide = rv.getChildAt(0);
        assertEquals("Mayor visits school", text(slide, R.id.five_slide_title));
        assertEquals(activity.getString(R.string.stick), text(slide, R.id.five_slide_tag));
        slide.performClick();
        assertEquals(Collections.singletonList("slide0"), clicks);
    }

    @Test
    public void horizontalCardsFitTwoPerScreen() {
        // Only the first card has a source and a time. The second card is expected to hide
        // tv_source rather than show an empty label.
        NewItem sourced = news("1", "Harbour");
        sourced.setSource("City paper");
        sourced.setPublished("09:30");
        HorizontalNewsAdapter adapter = new HorizontalNewsAdapter(activity, (v, position) -> clicks.add("news" + position));
        adapter.setItems(activity, new ArrayList<>(Arrays.asList(sourced, news("2", "Rail"))));
        RecyclerView rv = Rows.layout(activity, horizontalList(), adapter);

        View first = rv.getChildAt(0);
        assertEquals("City paper", text(first, R.id.tv_source));
        assertEquals("09:30", text(first, R.id.tv_time));
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.tv_source).getVisibility());
        float density = activity.getResources().getDisplayMetrics().density;
        // The expected card width is the screen width minus 59 dp, halved. For example, a 1080 px
        // screen at density 2.0 gives (1080 - 118) / 2 = 481 px per card.
        int width = (DeviceUtils.getScreenWidth(activity) - Math.round(59 * density)) / 2;
        assertEquals(width, first.getWidth());
        rv.getChildAt(1).performClick();
        assertEquals(Collections.singletonList("news1"), clicks);
    }

    @Test
    public void tvDateTabsMarkTodayAndSelection() {
        // Times are in seconds. That puts start and end one minute on either side of now, which is
        // the window that makes this entry count as today and show the today_day label.
        long now = System.currentTimeMillis() / 1000;
        TvBroadcastDateEntity today = new TvBroadcastDateEntity();
        today.setDay("12-15");
        today.setDay_dot("12.15");
        today.setStartTime(now - 60);
        today.setEndTime(now + 60);
        // The selected entry is expected to draw its day in the theme colour with a visible select
        // line. The unselected tomorrow entry hides the line.
        today.setSelected(true);
        TvBroadcastDateEntity tomorrow = new TvBroadcastDateEntity();
        tomorrow.setWeek("Wed");
        tomorrow.setDay("12-16");
        TvBroadcastDateAdapter adapter = new TvBroadcastDateAdapter(activity, Arrays.asList(today, tomorrow));
        adapter.setOnDateClickListener((v, position) -> clicks.add("date" + position));
        RecyclerView rv = Rows.layout(activity, horizontalList(), adapter);

        View first = rv.getChildAt(0);
        assertEquals(activity.getString(R.string.today_day), text(first, R.id.week));
        assertEquals(ActivityUtils.getThemeColor(activity), ((TextView) first.findViewById(R.id.day)).getCurrentTextColor());
        assertEquals(View.VISIBLE, first.findViewById(R.id.select_line).getVisibility());
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.select_line).getVisibility());
        rv.getChildAt(1).performClick();
        assertEquals(Collections.singletonList("date1"), clicks);

        // The compact style shows the dotted day and no underline.
        RecyclerView compact = Rows.layout(activity, horizontalList(), new TvBroadcastDateAdapter(activity, Arrays.asList(today, tomorrow), 2));
        assertEquals("12.15", text(compact.getChildAt(0), R.id.day));
        assertEquals(View.GONE, compact.getChildAt(0).findViewById(R.id.select_line).getVisibility());
    }
}
