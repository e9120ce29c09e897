/*
 * initData reads the intent extras into title and lines, and initView puts them into the title bar
 * and the text view. Subclasses override initData, call super, then change the title or add lines.
 * Keys are sorted, so the lines always appear in alphabetical order.
 */
package com.drabetro.cloud.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.views.TitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A plain screen that shows what it was handed: the "title" extra as its title and the other
 * plain extras as "key: value" lines. Detail screens of the app extend it.
 */
public class ExtrasActivity extends BaseActivity {
    protected String title;
    /**
     * Filled in by initData and by subclasses; trimmed only when it is shown.
     */
    protected StringBuilder lines = new StringBuilder();

    @Override
    protected int getLayoutId() {
        return R.layout.extras_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            // With no extras, title stays null and the text stays empty.
            return;
        }
        title = extras.getString("title");
        List<String> keys = new ArrayList<>(extras.keySet());
        Collections.sort(keys);
        for (String key : keys) {
            Object value = extras.get(key);
            // Only strings, numbers and booleans are listed; bundles and serialized objects such
            // as newItem are skipped. Example: the extras {title "A", id 5, flag true} give the
            // lines "flag: true" and "id: 5".
            if (!"title".equals(key) && (value instanceof CharSequence || value instanceof Number || value instanceof Boolean)) {
                lines.append(key).append(": ").append(value).append('\n');
            }
        }
    }

    @Override
    protected void initView() {
        TitleView titleView = findView(R.id.extras_title);
        titleView.setTitle(title);
        TextView textView = findView(R.id.extras_text);
        // trim drops the newline after the last line.
        textView.setText(lines.toString().trim());
    }

    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onClick(View v) {
    }
}
