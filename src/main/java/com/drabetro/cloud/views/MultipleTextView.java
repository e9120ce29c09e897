/*
 * Each setTexts call replaces all child labels. onMeasure and onLayout then apply the same
 * wrapping rule, so the rows that are measured are the rows that are laid out. A label starts a
 * new row when it would cross the inner width. The first label of a row never wraps, even when it
 * is wider than the row. Rows and neighbouring labels are 8dp apart.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Keywords laid out left to right as tappable labels, wrapping to a new line when a row is full.
 */
public class MultipleTextView extends ViewGroup {
    private final int spacing;
    private TextItemClickListener itemClickListener;

    public MultipleTextView(Context context) {
        this(context, null);
    }

    public MultipleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
    }

    /**
     * Converts dp to pixels and truncates; at density 1.5, dp(8) gives 12.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTexts(List<String> texts) {
        removeAllViews();
        // A null list leaves the view with no labels.
        if (texts == null) {
            return;
        }
        for (final String text : texts) {
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(0xff666666);
            textView.setPadding(dp(10), dp(5), dp(10), dp(5));
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xfff5f5f5);
            background.setCornerRadius(dp(12));
            textView.setBackground(background);
            // Each label reports its own text, so duplicate texts give separate labels that report
            // the same string.
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(text);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnItemClickListener(TextItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit the row is unbounded, so nothing wraps.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int available = maxWidth - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is capped at the inner width, so a very long label is measured no wider
            // than one row.
            child.measure(MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // lineWidth already includes a trailing spacing, so this test counts the gap. Example
            // with an inner width of 300, spacing 8 and labels of 100, 120 and 90: 108 + 120 fits,
            // giving 236, and 236 + 90 = 326 wraps the third label.
            if (lineWidth > 0 && lineWidth + child.getMeasuredWidth() > available) {
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            // Drops the trailing spacing; in the example the first row's width is 228.
            usedWidth = Math.max(usedWidth, lineWidth - spacing);
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // An exact width is kept; otherwise the view is as wide as its widest row plus padding.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? maxWidth : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This bound is a right edge in local coordinates, while x starts at the left padding,
        // which matches the inner-width test in onMeasure.
        int available = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > available) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface TextItemClickListener {
        void onItemClick(String text);
    }
}
