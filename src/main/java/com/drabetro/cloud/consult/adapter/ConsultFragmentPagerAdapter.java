/*
 * Pages through a list of fragments supplied by setFragments, which replaces the list and asks the
 * pager to refresh.
 */
package com.drabetro.cloud.consult.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drabetro.cloud.adapters.UpdatableFragmentPagerAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * fragment pager 适配器
 */
public class ConsultFragmentPagerAdapter extends UpdatableFragmentPagerAdapter {
    protected List<Fragment> fragments = new LinkedList<>();
    protected FragmentManager fragmentManager;

    public ConsultFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    public void setFragments(List fragments) {
        // A null list is ignored and the current fragments stay. A non-null list is kept as the
        // given reference, not copied here.
        if (fragments == null) {
            return;
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
