/*
 * Colours every case-insensitive occurrence of a search word in a TextView's current text, using
 * the theme colour from ActivityUtils.
 */
package app.shared.core.text;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;

/**
 * Search-word highlighting.
 */
public class HighlightUtils {

    /**
     * Colours every occurrence of word (ignoring case) in the view's current text in the theme
     * colour. An empty word leaves the text plain.
     */
    public static void setHighlightText(TextView textView, String word) {
        CharSequence text = textView.getText();
        if (TextUtils.isEmpty(word) || TextUtils.isEmpty(text)) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        // Matching runs on lower-cased copies, but the spans go on the original text, so offsets
        // assume lower-casing keeps the length. For example, text "Tea tea" with word "TEA"
        // colours 0–3 and 4–7.
        String lowerText = text.toString().toLowerCase();
        String lowerWord = word.toLowerCase();
        int color = ActivityUtils.getThemeColor(textView.getContext());
        int start = lowerText.indexOf(lowerWord);
        // Each match gets its own span object; one span instance cannot be set at several ranges.
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next search starts at the end of the last match, so matches never overlap. "aaa"
            // with word "aa" colours only 0–2.
            start = lowerText.indexOf(lowerWord, start + word.length());
        }
        // SpannableString copies any spans already in the text, so calling this again adds to the
        // earlier colouring.
        textView.setText(spannable);
    }
}
