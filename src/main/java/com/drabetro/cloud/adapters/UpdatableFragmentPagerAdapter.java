/*
 * Lets a ViewPager show fragments while the set of fragments can still change. instantiateItem and
 * destroyItem queue adds and removes in one shared transaction, and finishUpdate commits it at
 * once. getItemPosition looks for each shown fragment among the current getItem results by
 * identity and answers POSITION_NONE when it is gone, so the pager destroys that page.
 * setPrimaryItem keeps only the current page's options menu visible.
 */
package com.drabetro.cloud.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Fragment pager adapter whose page set may change: after notifyDataSetChanged a page whose
 * fragment is no longer returned by getItem is removed, and the new fragments are added. The
 * ViewPager needs an id.
 */
public abstract class UpdatableFragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    /**
     * Opened by the first add or remove in an update pass and cleared in finishUpdate, so each
     * pass commits at most one transaction.
     */
    private FragmentTransaction transaction;
    /**
     * The page whose menu is visible; null until the first setPrimaryItem call.
     */
    private Fragment primaryItem;

    public UpdatableFragmentPagerAdapter(@NonNull FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    /**
     * Compares references, not equals, so getItem must return the same instance for a page each
     * time, or every page looks gone; each call may make up to getCount getItem calls.
     */
    private int indexOf(Object fragment) {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i) == fragment) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        Fragment fragment = getItem(position);
        // A fragment already added, such as one kept across a data change, is not added twice; its
        // view goes into the pager container, which is why the pager needs an id.
        if (!fragment.isAdded()) {
            transaction.add(container.getId(), fragment);
        }
        // Pages other than the current one start with their menu hidden, so off-screen pages add
        // no menu items.
        if (fragment != primaryItem) {
            fragment.setMenuVisibility(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // Removes rather than detaches, so the fragment and its state are dropped when the pager
        // lets the page go.
        transaction.remove((Fragment) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = indexOf(object);
        // Example: when the pages go from [A, B, C] to [A, C], C answers 1, and B answers
        // POSITION_NONE and is destroyed.
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != primaryItem) {
            if (primaryItem != null) {
                primaryItem.setMenuVisibility(false);
            }
            fragment.setMenuVisibility(true);
            primaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (transaction != null) {
            // Runs the queued adds and removes immediately, before the pager lays out the pages,
            // and also allows a commit after the state was saved.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Matches the pager's child view to the fragment that owns it; a fragment with no view yet
        // matches nothing.
        return ((Fragment) object).getView() == view;
    }
}
