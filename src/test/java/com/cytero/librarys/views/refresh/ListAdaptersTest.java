/*
 * Robolectric tests of two list adapters. The first is RecyclerViewHeaderFooterAdapter with a
 * header before the data, deduplication and a footer; the second is BaseRecyclerViewAdapter, whose
 * clicks go through its view holder. Each test builds a real Activity and attaches the adapter to
 * a RecyclerViewWithHeaderFooter. It then lays the list out so view holders exist, and checks
 * counts, view types and the positions that clicks report.
 */
package com.cytero.librarys.views.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.cloud.adapters.BaseRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    /**
     * Minimal data adapter: each row is a 40-high TextView showing its item, duplicates are
     * dropped, and long clicks are recorded by the position received.
     */
    static class Rows extends RecyclerViewHeaderFooterAdapter<String> {
        /**
         * Positions passed to dispatchItemLongClick, recorded before the default handling runs.
         */
        final List<Integer> longClicks = new ArrayList<>();

        Rows(Activity activity) {
            super(activity);
        }

        @Override
        public RecyclerViewWithHeaderFooter.RecyclerViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(-1, 40));
            return new RecyclerViewWithHeaderFooter.RecyclerViewHolder(row);
        }

        @Override
        public void bindDataViewHolder(RecyclerViewWithHeaderFooter.RecyclerViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getItem(position));
        }

        /**
         * With this true, addItems drops items already present: the "b" added twice below is kept
         * once.
         */
        @Override
        protected boolean shouldRemoveDuplicates() {
            return true;
        }

        @Override
        protected boolean dispatchItemLongClick(int position, View view) {
            longClicks.add(position);
            // Calling super keeps the default long-click handling, so recording does not change
            // the result.
            return super.dispatchItemLongClick(position, view);
        }
    }

    /**
     * Exact measure and layout make RecyclerView create and bind holders; without it,
     * findViewHolderForAdapterPosition would have nothing to return.
     */
    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 320, 800);
    }

    @Test
    public void headerFooterAdapterPositionsDedupeAndClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerViewWithHeaderFooter rv = new RecyclerViewWithHeaderFooter(activity);
        // The header comes before the adapter, as in the POA list fragments.
        TextView header = new TextView(activity);
        header.setText("header");
        rv.addHeaderView(header);
        Rows adapter = new Rows(activity);
        rv.setAdapter(adapter);
        // Three items, a, b and c, fill data positions 0 to 2.
        adapter.addItems(Arrays.asList("a", "b", "c"));
        // "b" is already present and is dropped, so only "d" is appended, giving a, b, c, d.
        adapter.addItems(Arrays.asList("b", "d"));
        // The footer goes on the adapter while the header went on the list view; both count in
        // getItemCount.
        adapter.addFooterView(new TextView(activity));
        final List<String> clicked = new ArrayList<>();
        // The listener gets the data position, so getItem(position) names the clicked item.
        adapter.setOnItemClickListener((position, view) -> clicked.add(position + ":" + adapter.getItem(position)));
        layout(rv);

        assertEquals(1, adapter.getHeaderCount());
        assertEquals(Arrays.asList("a", "b", "c", "d"), adapter.getItems());
        // One header, four items and one footer: 1 + 4 + 1 = 6.
        assertEquals(6, adapter.getItemCount());
        // The header at 0 and the footer at 5 get fixed view types, distinct from type 0 of the
        // data row at 4.
        assertEquals(579999999, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(4));
        assertEquals(579999998, adapter.getItemViewType(5));
        // The header view sits inside the holder at adapter position 0 rather than being its item
        // view.
        assertSame(rv.findViewHolderForAdapterPosition(0).itemView, header.getParent());
        // Adapter position 3 is data index 2, "c", because the header shifts the data by one.
        assertEquals("c", ((TextView) rv.findViewHolderForAdapterPosition(3).itemView).getText().toString());

        // Adapter position 2 is data index 1, so the click reports "1:b".
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Adapter position 4 holds "d", and the long click records 3, so data positions are
        // adapter positions minus the header count.
        rv.findViewHolderForAdapterPosition(4).itemView.performLongClick();
        assertEquals(Arrays.asList("1:b"), clicked);
        assertEquals(Arrays.asList(3), adapter.longClicks);

        // removeItem takes the adapter position, headers included.
        adapter.removeItem(1);
        // removeItem(1) was adapter position 1, that is data index 0, so "a" went; a data index
        // would have removed "b".
        assertEquals(Arrays.asList("b", "c", "d"), adapter.getItems());
    }

    @Test
    public void baseAdapterClickReachesListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> clicked = new ArrayList<>();
        // The parameter order here is (view, position), the reverse of the header adapter's
        // (position, view).
        BaseRecyclerViewAdapter.ItemClickListener listener = (v, position) -> clicked.add(position + ":" + ((TextView) v).getText());
        BaseRecyclerViewAdapter<String> adapter = new BaseRecyclerViewAdapter<String>() {
            @Override
            public BaseRecyclerViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, 40));
                // The listener is handed to each holder when it is created, so clicks reach it
                // through the holder.
                return new BaseRecyclerViewViewHolder(row, listener);
            }

            @Override
            public void onBindViewHolder(BaseRecyclerViewViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(items.get(position));
            }
        };
        RecyclerViewWithHeaderFooter rv = new RecyclerViewWithHeaderFooter(activity);
        rv.setAdapter(adapter);
        // Wrapped in a resizable ArrayList because addItems appends afterwards; "z" then lands at
        // position 2.
        adapter.setItems(activity, new ArrayList<>(Arrays.asList("x", "y")));
        adapter.addItems(Arrays.asList("z"));
        layout(rv);

        // With no header, adapter position 2 is the third item, "z".
        assertNotNull(rv.findViewHolderForAdapterPosition(2));
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Position 2 and the text "z" arrive together, so binding and click used the same index.
        assertEquals(Arrays.asList("2:z"), clicked);
    }
}
