/*
 * Drives each list adapter of the consult, report, invite and official-account screens inside one
 * Robolectric FragmentActivity. Each adapter gets rows parsed from short JSON arrays, and the
 * tests check what the bound rows show and which callbacks, events or activity starts a tap
 * produces. The static helpers are shared: list builds mutable item lists, show attaches an
 * adapter and forces one full layout, and row, text, shown and vis read views back out of that
 * layout. The two fragment tests import text and row from here. Because show replaces the
 * activity's content view, each adapter is checked right after its own show call, before the next
 * one.
 */
package com.drabetro.cloud.consult;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.*;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.syxwnet.com.syfb.R;

import com.cytero.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.broken.adapters.*;
import com.drabetro.cloud.broken.entities.*;
import com.drabetro.cloud.entities.InviteCodeItem;
import com.drabetro.cloud.invite.InviteRecordAdapter;
import com.drabetro.cloud.officialaccount.*;
import com.drabetro.cloud.officialaccount.adapter.PlatformNoAnswerAdapter;
import com.drabetro.cloud.officialaccount.entity.*;
import com.drabetro.cloud.views.NewsListPlatformViewHolder;
import com.drabetro.cloud.consult.adapter.*;
import com.drabetro.cloud.consult.entity.*;
import com.drabetro.cloud.consult.utils.*;
import com.drabetro.cloud.politicalofficialaccount.activity.POAConsultDetailActivity;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The consult, report, invite and official-account adapters and the consult dialogs, in a live activity. */
@RunWith(RobolectricTestRunner.class)
public class ConsultAdaptersTest {
    /**
     * One activity serves every test method, and JUnit builds a new instance per test, so each
     * test gets a freshly set-up activity.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    /**
     * Collects the media index of every EBConsultDeleteFileEntity that onEvent receives while this
     * test is registered on the default EventBus.
     */
    private final List<Object> posted = new ArrayList<>();

    /**
     * Gson's fromJson(String) reads leniently, which is why the test JSON can leave keys and most
     * values unquoted. The array is copied into an ArrayList because Arrays.asList is fixed-size,
     * so the list still supports removal when an adapter edits it.
     */
    public static <T> List<T> list(String json, Class<T[]> cls) {
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, cls)));
    }

    /**
     * The LinearLayoutManager is set before the adapter because row looks positions up through it.
     * Setting rv as the content view and then measuring and laying it out at exactly 1080 by 4000
     * pixels binds every row synchronously. That height is enough for the few rows each test uses,
     * so no looper step is needed before reading them.
     */
    public static RecyclerView show(Activity activity, RecyclerView rv, RecyclerView.Adapter<?> adapter) {
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /**
     * Returns null for a position that the last layout did not place, so callers index only rows
     * that fit in show's 4000-pixel height.
     */
    public static View row(RecyclerView rv, int position) {
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the view
     * lacks the id.
     */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static int shown(View view, int id) {
        return view.findViewById(id).getVisibility();
    }

    /**
     * Collects the visibility of the view id in each listed row, in the order given, so one
     * assertion covers several rows. For example, vis(rv, id, 0, 1) yields [GONE, VISIBLE] when
     * only row 1 shows the view.
     */
    public static List<Integer> vis(RecyclerView rv, int id, int... rows) {
        List<Integer> result = new ArrayList<>();
        for (int r : rows) {
            result.add(shown(row(rv, r), id));
        }
        return result;
    }

    @Test
    public void newsRowsShowStatusPillsAndOpenTheDetailByPoliticsType() {
        ConsultNewsListAdapter adapter = new ConsultNewsListAdapter(activity);
        // The three rows cover status 0, 6 and 9. Only q2 carries a thumbnail and politics_type 2,
        // which openDetail uses below, and q3 has no politics_type at all.
        adapter.setItems(list("[{contentid:q1,title:One,politics_type:1,status:0},{contentid:q2,title:Two,politics_type:2,"
                + "status:6,thumb:'http://127.0.0.1:1/t.jpg'},{contentid:q3,title:Three,status:9}]", ConsultNewsItem[].class));
        RecyclerView rv = show(activity, new RecyclerView(activity), adapter);
        // Expected pill text and text color per row, in row order. Each color is compared as the
        // signed int that getCurrentTextColor returns.
        String[] labels = {"Pending review", "Replied", "Pending"};
        int[] colors = {0xffff7056, 0xff21cc9d, 0xff999999};
        for (int i = 0; i < 3; i++) {
            // The status pill is read as the first child of the bottom bar, not by id.
            TextView status = (TextView) ((ViewGroup) row(rv, i).findViewById(R.id.consult_news_item_bottom)).getChildAt(0);
            // Concatenating label and color lets one assertion report both when either differs.
            assertEquals(labels[i] + colors[i], status.getText().toString() + status.getCurrentTextColor());
        }
        assertEquals("One", text(row(rv, 0), R.id.consult_news_item_top));
        // Without a picture the bottom bar goes under the title.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) row(rv, 0).findViewById(R.id.consult_news_item_bottom).getLayoutParams();
        assertEquals(R.id.consult_news_item_top, params.getRules()[RelativeLayout.BELOW]);

        // Passes the row view as well as the item. With politics_type 2 the detail opened is
        // POAConsultDetailActivity, which the shadow records instead of starting.
        ConsultNewItemUtils.openDetail(activity, adapter.getItem(1), row(rv, 1));
        assertEquals(POAConsultDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void departmentAreaAndTagRowsShowTheSelectedEntity() {
        // The second department is the selected one and has its bottom line turned off; Gson
        // leaves every other field at its default.
        List<ConsultDepartmentEntity> departments = list("[{cid:d1,name:Water},{cid:d2,name:Roads,selected:true,"
                + "isBottomVisible:false}]", ConsultDepartmentEntity[].class);
        ConsultDepartmentListAdapter departmentAdapter = new ConsultDepartmentListAdapter(activity);
        departmentAdapter.setItems(departments);
        List<Integer> clicks = new ArrayList<>();
        // Records each adapter position that the click listener receives.
        departmentAdapter.setOnItemClickListener((position, view) -> clicks.add(position));
        RecyclerView rv = show(activity, new RecyclerView(activity), departmentAdapter);
        assertEquals("Roads", text(row(rv, 1), R.id.tv_name));
        // Only the selected row shows its check icon, and only the row without isBottomVisible
        // false shows its bottom line.
        assertEquals(List.of(GONE, VISIBLE), vis(rv, R.id.select_icon, 0, 1));
        assertEquals(List.of(VISIBLE, GONE), vis(rv, R.id.bottom_line, 0, 1));
        // The selected row also gets a solid background color, read back from its ColorDrawable.
        assertEquals(0xfff9f9f9, ((ColorDrawable) row(rv, 1).getBackground()).getColor());
        row(rv, 1).performClick();
        assertEquals(List.of(1), clicks);

        // The same area list feeds two adapters: AreaListAdapter marks the selection with the
        // check icon, and ConsultQuestionAreaListAdapter marks it with the name's text color.
        List<ConsultQuestionAreaEntity> areas = list("[{name:North},{name:South,selected:true}]", ConsultQuestionAreaEntity[].class);
        AreaListAdapter areaAdapter = new AreaListAdapter(activity);
        areaAdapter.setItems(areas);
        rv = show(activity, new RecyclerView(activity), areaAdapter);
        assertEquals(List.of(GONE, VISIBLE), vis(rv, R.id.select_icon, 0, 1));

        ConsultQuestionAreaListAdapter tagAdapter = new ConsultQuestionAreaListAdapter(activity);
        tagAdapter.setItems(areas);
        rv = show(activity, new RecyclerView(activity), tagAdapter);
        assertEquals(0xffffffff, ((TextView) row(rv, 1).findViewById(R.id.tv_name)).getCurrentTextColor());
    }

    /**
     * Once the test registers itself, the default EventBus finds this method through its onEvent
     * naming convention. It receives the event posted by the file grid's delete button.
     */
    public void onEvent(EBConsultDeleteFileEntity event) {
        posted.add(event.getMediaIndex());
    }

    @Test
    public void fileGridShowsEachTypeAndADeleteRemovesTheRowAndPostsTheEvent() {
        // Types 1, 3 and 4; the paths need not exist because only the bound views are checked.
        List<BrokeMediaIndex> files = list("[{type:1,path:'/sdcard/a'},{type:3,path:'/sdcard/b'},{type:4,path:'/sdcard/c'}]",
                BrokeMediaIndex[].class);
        RecyclerView rv = new RecyclerView(activity);
        // Unlike the other adapters, this one is also handed its RecyclerView.
        ConsultFileListAdapter adapter = new ConsultFileListAdapter(activity, rv);
        adapter.setItems(files);
        show(activity, rv, adapter);
        // The center tag is hidden on the type-3 row and shown on the type-4 row.
        assertEquals(List.of(GONE, VISIBLE), vis(rv, R.id.news_item_center_tag, 1, 2));

        // Registration brackets the single click, so posted holds only the event from this delete.
        EventBus.getDefault().register(this);
        BrokeMediaIndex audio = files.get(1);
        row(rv, 1).findViewById(R.id.iv_delete).performClick();
        EventBus.getDefault().unregister(this);
        // The deleted item leaves the adapter's list and equals the media index carried by the
        // posted event.
        assertFalse(adapter.getItems().contains(audio));
        assertEquals(List.of(audio), posted);
        // a cell that showed the tinted audio icon shows a picture untinted
        RecyclerViewWithHeaderFooter.RecyclerViewHolder cell = ConsultFileItemUtils.createViewHolder(rv, 0);
        ConsultFileItemUtils.bindViewHolder(rv, cell, audio);
        ConsultFileItemUtils.bindViewHolder(rv, cell, files.get(0));
        assertNull(((ImageView) cell.itemView.findViewById(R.id.iv_thumb)).getColorFilter());
    }

    @Test
    public void pagerAdapterSwapsItsPagesAndTheDialogsAnswer() {
        ViewPager pager = new ViewPager(activity);
        // FragmentPagerAdapter adds its pages into the container with the pager's id, so the pager
        // needs an id and must be in the activity's view tree.
        pager.setId(R.id.consult_edit_container);
        activity.setContentView(pager);
        ConsultFragmentPagerAdapter adapter = new ConsultFragmentPagerAdapter(activity.getSupportFragmentManager());
        pager.setAdapter(adapter);
        Fragment first = new Fragment();
        adapter.setFragments(new ArrayList<>(List.of(first, new Fragment())));
        // A null list is ignored: the two pages set before are kept, as the count of 2 shows.
        adapter.setFragments(null);
        assertEquals(2, adapter.getCount());
        // The pager's fragment transactions run on the main looper, so the looper is drained
        // before checking which fragments are attached.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(first.isAdded());
        Fragment replacement = new Fragment();
        adapter.setFragments(new ArrayList<>(List.of(replacement)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the list is replaced, only the replacement is attached and the first page has been
        // removed.
        assertEquals(List.of(true, false), List.of(replacement.isAdded(), first.isAdded()));

        List<Integer> options = new ArrayList<>();
        // The false flag hides the cancel option. The callback receives the index of the tapped
        // option, which is 1 for the second option.
        ConsultDialogUtils.showBottomTwoOptionDialog(activity, "Photo", "Video", false, options::add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(GONE, shown(dialog.getWindow().getDecorView(), R.id.bottom_dialog_option_cancel));
        dialog.findViewById(R.id.bottom_dialog_option_two).performClick();
        // Choosing an option also dismisses the dialog.
        assertFalse(dialog.isShowing());
        assertEquals(List.of(1), options);

        ConsultDialogUtils.showCenterNotice(activity, "Sent");
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("Sent", text(notice.getWindow().getDecorView(), R.id.notice_text));
        // The notice window's width is set from DIMEN_220DP converted to pixels for the current
        // density.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.DIMEN_220DP), notice.getWindow().getAttributes().width);
    }

    @Test
    public void reportRowsFollowTheSettingsAndTheEditableFlag() {
        List<BrokeItem> items = list("[{nickname:Ann,content:'Tree down',thumb:'http://127.0.0.1:1/a.jpg'},"
                + "{nickname:Bob,content:Pothole}]", BrokeItem[].class);
        // Only showNickname is turned on. The second adapter below uses a default setting and
        // editable false.
        NewsBrokeSettingItem setting = new NewsBrokeSettingItem();
        setting.setShowNickname(true);
        // The third argument marks rows as editable, which shows the edit icon.
        AdapterBrokeContent adapter = new AdapterBrokeContent(activity, setting, true);
        adapter.setItems(items);
        RecyclerView rv = show(activity, new RecyclerView(activity), adapter);
        // The thumbnail shows only on the row whose item has a thumb URL.
        assertEquals(List.of(VISIBLE, GONE), vis(rv, R.id.broke_thumb, 0, 1));
        assertEquals("Pothole", text(row(rv, 1), R.id.broke_content));
        // Row 1 shows both the nickname and the edit icon; the nested lists let one assertion
        // compare both.
        assertEquals(List.of(List.of(VISIBLE), List.of(VISIBLE)), List.of(vis(rv, R.id.broke_name, 1), vis(rv, R.id.broke_edit_icon, 1)));

        AdapterBrokeContent plain = new AdapterBrokeContent(activity, new NewsBrokeSettingItem(), false);
        plain.setItems(items);
        rv = show(activity, new RecyclerView(activity), plain);
        // With default settings and editable false, both views are hidden.
        assertEquals(List.of(List.of(GONE), List.of(GONE)), List.of(vis(rv, R.id.broke_name, 1), vis(rv, R.id.broke_edit_icon, 1)));
    }

    @Test
    public void mediaTilesSizeByScreenAndReportDeletesAndTaps() {
        // Types 1, 3 and 4 again, and the type-3 item carries audioTime 12.
        List<BrokeMediaIndex> media = list("[{type:1,path:'/sdcard/a'},{type:3,path:'/sdcard/b',audioTime:12},{type:4,path:'/sdcard/c'}]",
                BrokeMediaIndex[].class);
        List<String> events = new ArrayList<>();
        BrokeEditRecyclerViewAdapter adapter = new BrokeEditRecyclerViewAdapter(activity);
        // Here setItems takes the context as its first argument.
        adapter.setItems(activity, media);
        // Row taps go to the view-holder callback and delete buttons go to the item click
        // listener, and both record the adapter position.
        adapter.setViewHolderCallback((v, position) -> events.add("tap " + position));
        adapter.setOnItemClickListener((v, position) -> events.add("delete " + position));
        RecyclerView rv = show(activity, new RecyclerView(activity), adapter);

        ViewGroup.LayoutParams tile = row(rv, 0).findViewById(R.id.rl_image_item).getLayoutParams();
        float density = activity.getResources().getDisplayMetrics().density;
        // The expected tile width is the screen width minus 15 plus 3.5 dp of margin on each side,
        // split three ways and truncated. The height keeps a 4:3 ratio using integer steps. For
        // example, at density 2 and 1080 pixels: (1080 − 74) / 3 = 335, and 335 / 4 * 3 = 83 * 3 =
        // 249.
        int width = (int) ((activity.getResources().getDisplayMetrics().widthPixels - (15 + 3.5f) * density * 2) / 3);
        assertEquals(List.of(width, width / 4 * 3), List.of(tile.width, tile.height));
        assertEquals(List.of(GONE, VISIBLE), vis(rv, R.id.news_item_center_tag, 0, 2));
        // The audio row shows its length as the number followed by a double quote.
        assertEquals("12\"", text(row(rv, 1), R.id.audio_time));

        row(rv, 0).performClick();
        // The audio row deletes through audio_delete and the other rows through iv_delete, and
        // both report the row's position.
        row(rv, 1).findViewById(R.id.audio_delete).performClick();
        row(rv, 2).findViewById(R.id.iv_delete).performClick();
        assertEquals(List.of("tap 0", "delete 1", "delete 2"), events);
    }

    @Test
    public void inviteTableAlternatesRowsAndRoundsTheLastOne() {
        InviteRecordAdapter adapter = new InviteRecordAdapter(activity);
        // Three rows let the first row, an alternate row and the last row each be checked.
        adapter.setItems(list("[{time:'Dec 1',invitenum:'5',invitenumok:'3'},{time:'Dec 2',invitenum:'2',invitenumok:'1'},"
                + "{time:'Dec 3',invitenum:'4',invitenumok:'4'}]", InviteCodeItem[].class));
        RecyclerView rv = show(activity, new RecyclerView(activity), adapter);
        assertEquals(List.of("Dec 1", "5", "3"), List.of(text(row(rv, 0), R.id.invite_date), text(row(rv, 0), R.id.invite_num),
                text(row(rv, 0), R.id.invite_ok_num)));
        // Rows alternate between two solid background colors, starting with row 0.
        assertEquals(0xffffffff, ((ColorDrawable) row(rv, 0).findViewById(R.id.invite_table_item_bg).getBackground()).getColor());
        assertEquals(0xfffcfcfc, ((ColorDrawable) row(rv, 1).findViewById(R.id.invite_table_item_bg).getBackground()).getColor());
        // The last row's background is a LayerDrawable instead of a flat color, and its left and
        // bottom lines are hidden.
        assertTrue(row(rv, 2).findViewById(R.id.invite_table_item_bg).getBackground() instanceof LayerDrawable);
        assertEquals(List.of(GONE), vis(rv, R.id.left_line, 2));
        assertEquals(List.of(GONE), vis(rv, R.id.bottom_line, 2));
    }

    @Test
    public void officialAccountListsBindEachStyleAndUnansweredQuestions() {
        // ListItemAdapter takes the list it will fill, and that must be the same header-footer
        // RecyclerView passed to show.
        RecyclerViewWithHeaderFooter list = new RecyclerViewWithHeaderFooter(activity);
        ListItemAdapter adapter = new ListItemAdapter(activity, list);
        // Each row has a different list_style, and the loop below checks which view holder class
        // each style gets, in row order.
        adapter.setItems(list("[{title:Gallery,list_style:0,source:Hall},{title:Big,list_style:2,source:Hall},"
                + "{title:Account,list_style:4,source:Hall},{title:Right,list_style:1,source:Hall}]", PlatformItem[].class));
        show(activity, list, adapter);
        Class<?>[] holders = {ListItemUtils.OfficalGalleryViewHolder.class, ListItemUtils.OfficalBigPicViewHolder.class,
                NewsListPlatformViewHolder.class, ListItemUtils.OfficalRightPicViewHolder.class};
        for (int i = 0; i < 4; i++) {
            // findViewHolderForAdapterPosition finds a holder here because show laid every row
            // out.
            assertEquals(holders[i], list.findViewHolderForAdapterPosition(i).getClass());
        }
        // The style-4 row shows the title and the source in its platform_title and platform_name
        // views.
        assertEquals(List.of("Account", "Hall"), List.of(text(row(list, 2), R.id.platform_title), text(row(list, 2), R.id.platform_name)));
        // The official-account style drops the source from the bottom line.
        assertEquals("Right", text(row(list, 3), R.id.news_item_title));
        assertEquals(GONE, ((ViewGroup) row(list, 3).findViewById(R.id.news_item_bottom)).getChildAt(0).getVisibility());

        // This setItems also takes the context. The first question has thumbnails and the second
        // does not.
        PlatformNoAnswerAdapter noAnswer = new PlatformNoAnswerAdapter(activity);
        noAnswer.setItems(activity, list("[{nickname:Ann,question:'When?',createdStr:'Dec 1',hasQuestionThumbs:true},"
                + "{nickname:Bob,question:'Where?',createdStr:'Dec 2'}]", PlatformQAEntity[].class));
        RecyclerView rv = show(activity, new RecyclerView(activity), noAnswer);
        assertEquals(List.of("Bob", "Where?", "Dec 2"), List.of(text(row(rv, 1), R.id.platform_ask_name),
                text(row(rv, 1), R.id.platform_question), text(row(rv, 1), R.id.platform_ask_date)));
        // The picture hint shows only for the question with hasQuestionThumbs.
        assertEquals(List.of(VISIBLE, GONE), vis(rv, R.id.paltform_question_img_hint, 0, 1));
    }
}
