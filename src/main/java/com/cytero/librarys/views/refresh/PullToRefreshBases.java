/*
 * Stacks three children in a vertical LinearLayout: a header of zero height, the subclass's
 * refreshable view filling the rest, and a hidden footer. Dragging down while the view is at its
 * top grows the header by half the finger travel. Releasing at or past the 60 dp header height
 * starts a refresh through OnRefreshListener. When a subclass reports the end of its content with
 * startLoadingMore, the footer shows and more is requested. pullDownRefreshing and pullUpLoading
 * stay set until the owner calls onPullDownRefreshComplete or onPullUpRefreshComplete, and a
 * running pull-down refresh blocks loading more.
 */
package com.cytero.librarys.views.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

/**
 * A refreshable view with a pull-down header (hint and last-updated label) above it and a
 * "loading more" footer below it. Dragging down while the view is at its top past the header
 * height starts a pull-down refresh; subclasses call startLoadingMore at the end of their content.
 */
public abstract class PullToRefreshBases<T extends View> extends LinearLayout {
    private final T refreshableView;
    private final LinearLayout header;
    private final TextView headerHint;
    private final TextView headerLabel;
    private final TextView footer;
    /**
     * 60 dp in pixels. At density 2 it is 120 px: the height the header must reach to refresh, and
     * a quarter of it (30 px) pads the footer at top and bottom.
     */
    private final int headerHeight;
    private final int touchSlop;
    private OnRefreshListener<T> refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean scrollLoadEnabled;
    /**
     * Set to true again by every pull-down refresh.
     */
    private boolean hasMoreData = true;
    private boolean pullDownRefreshing;
    private boolean pullUpLoading;
    /**
     * Y of the last ACTION_DOWN. Both touch methods measure the pull distance from it.
     */
    private float downY;

    public PullToRefreshBases(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new LinearLayout(context);
        header.setOrientation(VERTICAL);
        header.setGravity(Gravity.CENTER);
        headerHint = new TextView(context);
        headerHint.setText(R.string.pull_to_refresh_pull_hint);
        headerHint.setGravity(Gravity.CENTER);
        headerLabel = new TextView(context);
        headerLabel.setGravity(Gravity.CENTER);
        header.addView(headerHint);
        header.addView(headerLabel);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Called from the base constructor, before the subclass's own fields and constructor body
        // run, so it must not rely on them.
        refreshableView = createRefreshableView(context);
        // Height 0 with weight 1 gives the refreshable view all the space left by the header and
        // footer.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, headerHeight / 4, 0, headerHeight / 4);
        footer.setText(R.string.pull_to_refresh_loading_more);
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context);

    /**
     * True when the refreshable view shows its top, so a drag down pulls the header.
     */
    protected abstract boolean isReadyForPullDown();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.refreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    /**
     * Pull-up loading: a drag up that ends at the end of the content loads more.
     */
    public void setPullLoadEnabled(boolean enabled) {
        this.pullLoadEnabled = enabled;
    }

    /**
     * Scroll loading: reaching the end of the content loads more.
     */
    public void setScrollLoadEnabled(boolean enabled) {
        this.scrollLoadEnabled = enabled;
    }

    /**
     * False stops loading at the end until the next pull-down refresh.
     */
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        // pull_to_refresh_last_updated is a format string that takes label as its argument.
        headerLabel.setText(getContext().getString(R.string.pull_to_refresh_last_updated, label));
    }

    public void setFooterBackgroundColor(int color) {
        footer.setBackgroundColor(color);
    }

    /**
     * Starts a pull-down refresh after delayMillis, as if the user had pulled the header.
     */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        // The listener is called on the main thread once the delay has passed, just as a released
        // pull would call it.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startPullDownRefresh();
            }
        }, delayMillis);
    }

    public void onPullDownRefreshComplete() {
        // The flag is cleared before setHeaderHeight, so the hint goes back to the pull text as
        // the header collapses.
        pullDownRefreshing = false;
        setHeaderHeight(0);
    }

    public void onPullUpRefreshComplete() {
        pullUpLoading = false;
        footer.setVisibility(GONE);
    }

    private void startPullDownRefresh() {
        // The flag is set before setHeaderHeight so that it leaves the hint alone; the refreshing
        // text then stays in place.
        pullDownRefreshing = true;
        // Resets hasMoreData, so loading at the end works again after setHasMoreData(false).
        hasMoreData = true;
        setHeaderHeight(headerHeight);
        headerHint.setText(R.string.pull_to_refresh_refreshing);
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh(this);
        }
    }

    /**
     * Called by subclasses when the end of the content is reached; loads once until
     * onPullUpRefreshComplete.
     */
    protected void startLoadingMore() {
        // For example, with scroll loading on, more data available and nothing running, the footer
        // shows and onPullUpToRefresh fires once. Repeated end-of-list calls are ignored until
        // onPullUpRefreshComplete.
        if ((scrollLoadEnabled || pullLoadEnabled) && hasMoreData && !pullUpLoading && !pullDownRefreshing) {
            pullUpLoading = true;
            footer.setVisibility(VISIBLE);
            if (refreshListener != null) {
                refreshListener.onPullUpToRefresh(this);
            }
        }
    }

    private void setHeaderHeight(int height) {
        // The header already has LayoutParams, because the constructor added it with them.
        header.getLayoutParams().height = height;
        header.requestLayout();
        // While refreshing, the hint keeps the refreshing text. Otherwise it shows the release
        // text once the height reaches headerHeight.
        if (!pullDownRefreshing) {
            headerHint.setText(height >= headerHeight ? R.string.pull_to_refresh_release_hint
                    : R.string.pull_to_refresh_pull_hint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While a refresh runs, or with pull refresh off, every touch stays with the children.
        if (!pullRefreshEnabled || pullDownRefreshing) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Takes the gesture only for a downward move beyond the touch slop while the view is
            // at its top. Upward drags and drags in mid-list stay with the child. Once taken,
            // later moves go to onTouchEvent.
            return event.getY() - downY > touchSlop && isReadyForPullDown();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pullRefreshEnabled || pullDownRefreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isReadyForPullDown()) {
                    // For example, with headerHeight 120 px, a 240 px drag reaches full height and
                    // turns the hint to release. Moving back above the start point clamps the
                    // height at 0.
                    setHeaderHeight((int) Math.max(0, (event.getY() - downY) / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, a header at or past full height starts the refresh; a shorter one
                // snaps shut.
                if (header.getLayoutParams().height >= headerHeight) {
                    startPullDownRefresh();
                } else {
                    setHeaderHeight(0);
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture coming here.
        return true;
    }

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBases<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBases<V> refreshView);
    }
}
