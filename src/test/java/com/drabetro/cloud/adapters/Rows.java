/*
 * Helper methods for the adapter tests: a started plain activity, a list shown in it and measured
 * synchronously at a fixed size, and lookups of views by child-index path or by exact text.
 */
package com.drabetro.cloud.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.cloud.entities.NewItem;

import org.robolectric.Robolectric;

/**
 * Test support: a started activity, a list laid out in it, and finding a row's text.
 */
final class Rows {
    private Rows() {
    }

    static Activity activity() {
        // Using setup() drives the activity to resumed, so views placed with setContentView are
        // attached to a window.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Shows the list in the activity and lays it out 1080 x 6000 px. */
    static <T extends RecyclerView> T layout(Activity activity, T rv, RecyclerView.Adapter<?> adapter) {
        rv.setAdapter(adapter);
        // A list that already has a parent is only laid out again. Calling setContentView on it
        // would mean adding a view that already has a parent.
        if (rv.getParent() == null) {
            activity.setContentView(rv);
        }
        relayout(rv);
        return rv;
    }

    static void relayout(RecyclerView rv) {
        // An EXACTLY 1080 x 6000 px size binds and attaches every row of these short lists in one
        // pass. After the data changes, this must be called again before rows are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
    }

    /** The view reached from root by child indices. */
    @SuppressWarnings("unchecked")
    static <T extends View> T child(View root, int... path) {
        // Each index goes one level down. An intermediate view that is not a ViewGroup throws
        // ClassCastException. Because the final cast is unchecked, a wrong T fails only where the
        // caller assigns the result.
        for (int index : path) {
            root = ((ViewGroup) root).getChildAt(index);
        }
        return (T) root;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The first TextView under root whose text is text, or null. */
    static TextView findText(View root, String text) {
        // contentEquals compares character content, so styled or spanned text still matches. The
        // search is depth-first and returns the earliest match in child order.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A null contentid is allowed. The special topic test uses it to build category title rows.
     */
    static NewItem news(String contentid, String title) {
        NewItem item = new NewItem();
        item.setContentid(contentid);
        item.setTitle(title);
        return item;
    }
}
