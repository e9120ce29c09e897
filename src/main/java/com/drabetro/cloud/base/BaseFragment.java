/*
 * Template for fragments. onAttach stores the host activity. onCreateView inflates the subclass's
 * layout, passes the fragment arguments to initData, then lets initView and afterViewInit set up
 * the views. All three hooks run again whenever the view is created again.
 */
package com.drabetro.cloud.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Base list/page fragment: inflates the layout, then calls initData (with the arguments),
 * initView and afterViewInit in that order.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected Activity currentActivity;
    /**
     * The shared loader singleton; it must be initialised before any image call, which
     * CloudApplication does.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        currentActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // getArguments is null for a fragment created without setArguments; MainActivity always
        // sets them.
        initData(getArguments());
        initView(rootView);
        afterViewInit();
        return rootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle bundle);

    protected abstract void initView(View rootView);

    protected abstract void afterViewInit();

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // Works only after onCreateView has set rootView; an earlier call throws
        // NullPointerException.
        return (T) rootView.findViewById(id);
    }
}
