/*
 * Builds the main screen's pager of list fragments. initData captures the launching intent's
 * extras before initView runs, because BaseActivity calls them in that order. initView then gives
 * each fragment its own copy of the extras as arguments and hands the fragments to the adapter in
 * fixed order. It also listens for page changes so the question-search page can reload itself when
 * it is selected.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.consult.adapter.ConsultFragmentPagerAdapter;
import com.drabetro.cloud.consult.fragment.TwoConsultListFragment;
import com.drabetro.cloud.politicalofficialaccount.fragment.POAAccountConsultFragment;
import com.drabetro.cloud.politicalofficialaccount.fragment.POAAccountMyAttentionConsultFragment;
import com.drabetro.cloud.politicalofficialaccount.fragment.POAAccountMyConsultFragment;
import com.drabetro.cloud.politicalofficialaccount.fragment.POAConsultListFragment;
import com.drabetro.cloud.politicalofficialaccount.fragment.POAInfoListFragment;
import com.drabetro.cloud.politicalofficialaccount.fragment.POAMyAttentionConsultFragment;
import com.drabetro.cloud.politicalofficialaccount.fragment.POAMyConsultFragment;
import com.drabetro.cloud.politicalofficialaccount.fragment.POARecommendFragment;
import com.drabetro.cloud.politicalofficialaccount.fragment.POASearchConsultListFragment;
import com.drabetro.cloud.politicalofficialaccount.fragment.POASearchInfoListFragment;

import java.util.ArrayList;
import java.util.List;

import cn.syxwnet.com.syfb.R;

/**
 * The start: the list screens as pages, each given the launching intent's extras
 * (accountId, keyWord, content_type, menuItem, entity, ...) as its arguments.
 */
public class MainActivity extends BaseActivity {
    /**
     * Set once in initData and never null afterwards; it is the source that every page's arguments
     * are copied from.
     */
    private Bundle extras;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A launch with no extras gets an empty Bundle, so initView always has a real Bundle to
        // copy.
        extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
    }

    @Override
    protected void initView() {
        // Array order is page order: position 0 is TwoConsultListFragment, position 8 is the
        // question search and position 10 is the recommend page.
        Fragment[] pages = {new TwoConsultListFragment(), new POAConsultListFragment(), new POAMyConsultFragment(),
                new POAMyAttentionConsultFragment(), new POAAccountConsultFragment(), new POAAccountMyConsultFragment(),
                new POAAccountMyAttentionConsultFragment(), new POAInfoListFragment(), new POASearchConsultListFragment(),
                new POASearchInfoListFragment(), new POARecommendFragment()};
        List<Fragment> fragments = new ArrayList<>();
        for (Fragment page : pages) {
            // Each page gets a separate copy, so a fragment that changes its own arguments does
            // not change the shared extras or the other pages.
            page.setArguments(new Bundle(extras));
            fragments.add(page);
        }
        ViewPager pager = findView(R.id.main_pager);
        // Declared final because the anonymous page listener below uses it.
        final ConsultFragmentPagerAdapter adapter = new ConsultFragmentPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        adapter.setFragments(fragments);
        // The question search does not load by itself: its host loads it when it is shown.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are looked up by position and checked by type, so this still works if the
                // array order above changes; selecting any other page does nothing.
                if (adapter.getItem(position) instanceof POASearchConsultListFragment) {
                    ((POASearchConsultListFragment) adapter.getItem(position)).reloadIfEmpty();
                }
            }
        });
    }

    /**
     * Nothing is left to do once the pager is built.
     */
    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onClick(View v) {
    }
}
