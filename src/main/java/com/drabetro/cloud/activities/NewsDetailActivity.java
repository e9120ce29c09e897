/*
 * Builds on the extras screen. The base initData first collects the title extra and the plain
 * extras into lines. This class then replaces the title with the serialized NewItem's title and
 * puts its contentid as the first line.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;

import com.drabetro.cloud.base.ExtrasActivity;
import com.drabetro.cloud.entities.NewItem;

/**
 * The news detail opened by ActivityUtils.startNewsDetailActivity: shows the article's title and
 * id (extra "newItem") and the other extras it was handed.
 */
public class NewsDetailActivity extends ExtrasActivity {

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run first: it fills title and lines, which are then overridden or prepended to.
        super.initData(savedInstanceState);
        NewItem item = (NewItem) getIntent().getSerializableExtra("newItem");
        if (item != null) {
            title = item.getTitle();
            lines.insert(0, "contentid: " + item.getContentid() + "\n");
        }
    }
}
