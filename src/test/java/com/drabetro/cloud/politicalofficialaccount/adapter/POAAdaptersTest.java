/*
 * Binds each political-official-account adapter to rows parsed from JSON, then checks the text,
 * visibility, view classes and activity starts its rows produce. show wraps an adapter in a
 * RecyclerViewWithHeaderFooter with animations off, hooks header-footer adapters' clicks into the
 * shared clicks list, and lays the list out at 480 by 6000 pixels. The row, text, vis, child and
 * childText helpers read the result by adapter position, and next reports the class and one extra
 * of the last started activity. Tests that rebind an adapter call layout again before reading.
 */
package com.drabetro.cloud.politicalofficialaccount.adapter;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytero.librarys.views.refresh.RecyclerViewHeaderFooterAdapter;
import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.consult.entity.ConsultDepartmentEntity;
import com.drabetro.cloud.consult.entity.ConsultNewsItem;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.politicalofficialaccount.entity.*;
import com.drabetro.cloud.politicalofficialaccount.utils.POAServiceItemUtils;
import com.drabetro.cloud.politicalofficialaccount.view.*;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cn.syxwnet.com.syfb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class POAAdaptersTest {
    /**
     * A plain Activity whose shadow records the started intents that next reads.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Positions reported by item click listeners and callbacks, in order.
     */
    private final List<Integer> clicks = new ArrayList<>();

    private static <T> List<T> json(String array, Class<T> cls) {
        // TypeToken.getParameterized builds the List-of-cls type, so one helper parses any entity
        // list from lenient JSON.
        return new Gson().fromJson(array, TypeToken.getParameterized(List.class, cls).getType());
    }

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerViewWithHeaderFooter(activity);
        // With no item animator, changes made by notifyDataSetChanged or setItems show on the next
        // layout with no animation in progress.
        rv.setItemAnimator(null);
        rv.setAdapter(adapter);
        // Only header-footer adapters take this listener; other adapters are shown without one.
        if (adapter instanceof RecyclerViewHeaderFooterAdapter) {
            ((RecyclerViewHeaderFooterAdapter<?>) adapter).setOnItemClickListener((position, view) -> clicks.add(position));
        }
        layout(rv);
        return rv;
    }

    private static void layout(RecyclerView rv) {
        // The 6000-pixel height means every row of these short lists is laid out and has a view
        // holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 6000);
    }

    private static View row(RecyclerView rv, int position) {
        // Throws NullPointerException for a position that has no laid-out holder.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    private static int vis(RecyclerView rv, int position, int id) {
        return row(rv, position).findViewById(id).getVisibility();
    }

    /**
     * Reads a direct child of the row by index, for rows that are read by child index rather than
     * by id.
     */
    private static View child(RecyclerView rv, int position, int index) {
        return ((ViewGroup) row(rv, position)).getChildAt(index);
    }

    private static String childText(RecyclerView rv, int position, int index) {
        return ((TextView) child(rv, position, index)).getText().toString();
    }

    private String next(String extra) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName().replaceAll(".*\\.", "") + " " + intent.getStringExtra(extra);
    }

    @Test
    public void accountListLimitMoreRowAndHomeModules() {
        POAAccountListAdapter accounts = new POAAccountListAdapter(activity);
        accounts.setItems(json("[{account_id:a1,account_name:A},{account_name:B},{account_name:C},{account_name:D}]", POAAccountEntity.class));
        // Limit 2 shows two accounts plus a trailing more row, so the item count is 3.
        accounts.setLimit(2);
        RecyclerView rv = show(accounts);
        assertEquals(3, accounts.getItemCount());
        assertEquals("B", text(rv, 1, R.id.account_name));
        row(rv, 1).performClick();
        assertEquals(Arrays.asList(1), clicks);
        // The more row opens POAMoreActivity with no extras, so the looked-up extra prints as
        // null.
        row(rv, 2).performClick();
        assertEquals("POAMoreActivity null", next("x"));
        // Limit 0 shows all four accounts with no more row, and the last account row hides its
        // divider.
        accounts.setLimit(0);
        accounts.notifyDataSetChanged();
        layout(rv);
        assertEquals(GONE, vis(rv, 3, R.id.line));
        POAServiceSearchListAdapter services = new POAServiceSearchListAdapter(activity);
        services.setItems(json("[{name:Tax}]", POAServiceEntity.class));
        assertEquals("Tax", text(show(services), 0, R.id.account_name));

        POAAdapter home = new POAAdapter(activity);
        // Five modules, each with one filled field: services, information, a banner, questions,
        // and an empty object.
        List<POAHomeItemEntity> modules = json("[{service:[{name:S1,from:'http://x/s1'}]},{information:[{contentid:i1,title:I}]},"
                + "{banner:'http://x/b.png'},{politics:[{contentid:q1,title:Q,politics_type:2}]},{}]", POAHomeItemEntity.class);
        home.setItems(modules);
        rv = show(home);
        // The banner and question modules both use POAConsultModuleListView, and the empty module
        // becomes a SubscribeView.
        Class<?>[] views = {POAServiceView.class, POAInfoModuleListView.class, POAConsultModuleListView.class, POAConsultModuleListView.class, SubscribeView.class};
        for (int i = 0; i < 5; i++) {
            assertEquals(views[i], row(rv, i).getClass());
        }
        // The service grid is the module's second child, and its single service gives two cells.
        RecyclerView grid = (RecyclerView) child(rv, 0, 1);
        assertEquals(2, grid.getAdapter().getItemCount());
        row(grid, 0).performClick();
        // A service cell opens LinkActivity with its from value as the url extra.
        assertEquals("LinkActivity http://x/s1", next("url"));
        // The information and question lists are the first and second children of their modules.
        // Each row opens its detail with the item's contentid.
        row((RecyclerView) child(rv, 1, 0), 0).performClick();
        assertEquals("POANewsDetailActivity i1", next("contentid"));
        row((RecyclerView) child(rv, 3, 1), 0).performClick();
        assertEquals("POAConsultDetailActivity q1", next("contentId"));
        // a question module reused for one without questions shows none
        POAConsultModuleListView module = new POAConsultModuleListView(activity);
        module.bindData(modules.get(3));
        module.bindData(modules.get(2));
        // The question list is the module's second child.
        assertEquals(0, ((RecyclerViewHeaderFooterAdapter<?>) ((RecyclerView) module.getChildAt(1)).getAdapter()).getDataCount());
    }

    @Test
    public void consultDetailRankAndSpinnerRows() {
        POAConsultDetailAdapter detail = new POAConsultDetailAdapter(activity);
        // Six rows: a question, a reply, an evaluation on someone else's question, an own unrated
        // reply with replyid, an own full evaluation, and an own question with no evaluation yet.
        detail.setItems(json("[{question:{title:'Why?'}},{reply:{name:Office,content:'Because.'}},{evaluation:{rate1:2}},"
                + "{myConsult:true,evaluation:{replyid:r9,rate1:1}},{myConsult:true,evaluation:{rate1:1,rate2:2,rate3:3,text:Thanks}},{myConsult:true}]", POAConsultDetailItemEntity.class));
        RecyclerView rv = show(detail);
        assertEquals("Why?", childText(rv, 0, 0));
        assertEquals("Because.", childText(rv, 1, 1));
        // rate1 of 2 reads Partly solved.
        assertEquals("Partly solved", text(rv, 2, R.id.tv_reply_evaluation));
        assertEquals("Please rate the reply within 3 days", text(rv, 3, R.id.day_num));
        // The rate button starts the evaluation activity for a result, with request code 111 and
        // the row's replyid.
        row(rv, 3).findViewById(R.id.go_evaluation).performClick();
        ShadowActivity.IntentForResult evaluate = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(111, evaluate.requestCode);
        assertEquals("r9", evaluate.intent.getStringExtra("replyid"));
        // rate1, rate2 and rate3 of 1, 2 and 3 map to the three texts in that order, with the free
        // text shown below them.
        assertEquals("Solved", text(rv, 4, R.id.worker_attitude_reply_evaluation));
        assertEquals("Fairly satisfied", text(rv, 4, R.id.is_solve_reply_evaluation));
        assertEquals("Not solved", text(rv, 4, R.id.satisfy_result_reply_evaluation));
        assertEquals("Thanks", text(rv, 4, R.id.evaluation_text));
        // an own question not yet evaluated asks for it too
        assertEquals("Please rate the reply within 3 days", text(rv, 5, R.id.day_num));

        POAConsultRankAdapter rank = new POAConsultRankAdapter(activity);
        rank.setItems(json("[{name:A,rate:95},{name:B,rate:90},{name:C,rate:80},{name:D,rate:70}]", POARankItem.class));
        // The label prefixes the first row's rate, followed by a full-width colon.
        rank.setLabel("Score");
        rv = show(rank);
        assertEquals("Score：95%", text(rv, 0, R.id.fraction));
        // Rows 0 to 2 show a background on first_icon. From row 3 on, first_icon shows the rank
        // number, here 4, with no background, and the rate appears without the label.
        assertNotNull(row(rv, 2).findViewById(R.id.first_icon).getBackground());
        assertEquals("4 70%", text(rv, 3, R.id.first_icon) + " " + text(rv, 3, R.id.fraction));
        assertNull(row(rv, 3).findViewById(R.id.first_icon).getBackground());

        POAConsultRankSpinnerAdapter spinner = new POAConsultRankSpinnerAdapter(activity);
        spinner.setItems(json("[{name:D1,selected:true},{name:D2}]", ConsultDepartmentEntity.class));
        rv = show(spinner);
        assertEquals("D2", text(rv, 1, R.id.tv_name));
        // Only the selected department shows the check icon.
        assertEquals(VISIBLE, vis(rv, 0, R.id.select_icon));
        assertEquals(GONE, vis(rv, 1, R.id.select_icon));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailInfoNotificationNoAnswerAndHistoryRows() {
        // One row per item: a time row and a title row.
        POADetailAdapter detail = new POADetailAdapter(activity);
        detail.setItems(json("[{time:'Dec 1'},{title:Article}]", POAInfoItemEntity.class));
        RecyclerView rv = show(detail);
        assertEquals("Dec 1 Article", text(rv, 0, R.id.tv_time) + " " + text(rv, 1, R.id.tv_title));
        POADetailServiceListAdapter services = new POADetailServiceListAdapter(activity);
        // Only the first service has a new notification, and the second service hides its bottom
        // line.
        services.setItems(json("[{name:S1,hasNewNotification:true},{name:S2,isBottomVisible:false}]", POAServiceEntity.class));
        rv = show(services);
        assertEquals(VISIBLE, vis(rv, 0, R.id.notification_point));
        assertEquals(GONE, vis(rv, 1, R.id.notification_point));
        assertEquals(GONE, vis(rv, 1, R.id.bottom_line));

        RecyclerViewWithHeaderFooter list = new RecyclerViewWithHeaderFooter(activity);
        // POAInfoListAdapter takes the list it fills, which is also the activity's content view
        // here.
        POAInfoListAdapter info = new POAInfoListAdapter(activity, list);
        info.setItems(json("[{title:Gallery,source:'Water Bureau',published:'Dec 2'},{title:Right,thumb_ratio:1.5,thumb:'http://x/t.png'}]", POAInfoItemEntity.class));
        info.setOnItemClickListener((position, view) -> clicks.add(position));
        activity.setContentView(list);
        list.setAdapter(info);
        layout(list);
        // A row without a picture shows title, source and published date in three separate views.
        assertEquals("Gallery Water Bureau Dec 2", text(list, 0, R.id.poa_news_item_top) + " " + text(list, 0, R.id.poa_attention_view) + " " + text(list, 0, R.id.poa_news_item_bottom));
        row(list, 1).performClick();
        assertEquals(Arrays.asList(1), clicks);
        // a picture row used again for a row without a picture puts the bar back under the title
        shadowOf(Looper.getMainLooper()).idle();
        info.setItems(json("[{title:G},{title:Right,thumb_ratio:1.5,published:'Dec 3'}]", POAInfoItemEntity.class));
        layout(list);
        RelativeLayout.LayoutParams bottom = (RelativeLayout.LayoutParams) row(list, 1).findViewById(R.id.poa_news_item_bottom).getLayoutParams();
        // The sum is 0 only when both rules are cleared on row 1.
        assertEquals(0, bottom.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] + bottom.getRules()[RelativeLayout.LEFT_OF]);
        // a short title's picture row used again for a long title puts the bar under the picture only
        info.setItems(json("[{title:G},{title:Short,thumb_ratio:1.5,thumb:'http://x/t.png'}]", POAInfoItemEntity.class));
        // Each rebind is laid out and the looper is idled before the rules are read.
        layout(list);
        shadowOf(Looper.getMainLooper()).idle();
        info.setItems(json("[{title:G},{title:'" + "A long title. ".repeat(80) + "',thumb_ratio:1.5,thumb:'http://x/t.png'}]", POAInfoItemEntity.class));
        layout(list);
        shadowOf(Looper.getMainLooper()).idle();
        bottom = (RelativeLayout.LayoutParams) row(list, 1).findViewById(R.id.poa_news_item_bottom).getLayoutParams();
        // For the long title, the bar is below the picture and not aligned to the parent's bottom.
        assertEquals(List.of(0, R.id.poa_news_item_right_pic), List.of(bottom.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM], bottom.getRules()[RelativeLayout.BELOW]));

        POAMyNotificationAdapter notes = new POAMyNotificationAdapter(activity);
        // Status 6 shows the have_reply string after a Status: prefix. The time view's id comes
        // from com.zt.player's R class.
        notes.setItems(json("[{title:T,published:'Dec 3',status:6}]", ConsultNewsItem.class));
        rv = show(notes);
        assertEquals("Dec 3 Status: " + activity.getString(R.string.have_reply), text(rv, 0, com.zt.player.R.id.time) + " " + text(rv, 0, R.id.status_text));
        POANoAnswerAdapter noAnswer = new POANoAnswerAdapter(activity);
        // Only the question with thumbnails shows the picture hint.
        noAnswer.setItems(activity, json("[{nickname:Ann,question:'Why?',hasQuestionThumbs:true},{nickname:Bo}]", POAItemEntity.class));
        rv = show(noAnswer);
        assertEquals("Why?", text(rv, 0, R.id.platform_question));
        assertEquals(VISIBLE, vis(rv, 0, R.id.paltform_question_img_hint));
        assertEquals(GONE, vis(rv, 1, R.id.paltform_question_img_hint));

        final List<String> terms = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e", "f"));
        POASearchHistoryAdapter history = new POASearchHistoryAdapter(activity);
        history.setItems(terms);
        history.setDisplayLimit(4);
        // The item listener removes the term from the list itself, and the adapter shows at most
        // four terms.
        history.setItemListener((view, position) -> terms.remove(position));
        rv = show(history);
        // Deleting row 1 removes b. After relayout, four rows still show: a, c, d and e.
        row(rv, 1).findViewById(R.id.delete_item).performClick();
        layout(rv);
        assertEquals(Arrays.asList("a", "c", "d", "e", "f"), terms);
        assertEquals(4, rv.getChildCount());
        assertEquals("e", text(rv, 3, R.id.search_history_text));
    }

    @Test
    public void serviceAdaptersOpenServiceAndSlides() {
        POAServiceItemAdapter cells = new POAServiceItemAdapter(activity);
        // Permit has from set and local 1.
        cells.setItems(json("[{name:Tax},{name:Permit,from:permit,local:1}]", POAServiceEntity.class));
        RecyclerView rv = show(cells);
        // The two service cells are followed by a third More cell.
        assertEquals("Permit More", text(rv, 1, R.id.service_name) + " " + text(rv, 2, R.id.service_name));
        // openService starts ExtrasActivity with the item's from value as the from extra.
        POAServiceItemUtils.openService(activity, cells.getItem(1));
        assertEquals("ExtrasActivity permit", next("from"));

        POAServiceModuleAdapter modules = new POAServiceModuleAdapter(activity);
        // The second module has a type_id and an empty data list.
        modules.setItems(json("[{type_name:Taxes,data:[{name:Tax}]},{type_name:Permits,type_id:2,data:[]}]", POAServiceItemEntity.class));
        rv = show(modules);
        assertEquals("Permits", childText(rv, 1, 0));
        // The third child shows for the module with data and is gone for the module with none.
        assertEquals(VISIBLE, child(rv, 0, 2).getVisibility());
        assertEquals(GONE, child(rv, 1, 2).getVisibility());
        // This adapter takes no context and still binds the type name into the row's first child.
        POAServiceAdapter plain = new POAServiceAdapter();
        plain.setItems(json("[{type_name:Taxes,data:[]}]", POAServiceItemEntity.class));
        assertEquals("Taxes", childText(show(plain), 0, 0));

        POASlideNewsViewAdapter slides = new POASlideNewsViewAdapter(activity);
        // The holder callback is set before setItems, and a slide tap reports its position.
        slides.setHolderCallback((view, position) -> clicks.add(position));
        slides.setItems(activity, json("[{title:S1},{title:S2}]", NewItem.class));
        rv = show(slides);
        assertEquals("S2", text(rv, 1, R.id.poa_slide_title));
        row(rv, 1).performClick();
        assertEquals(Arrays.asList(1), clicks);
    }
}
