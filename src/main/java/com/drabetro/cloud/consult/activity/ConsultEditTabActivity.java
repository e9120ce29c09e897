/*
 * Opens the consult editor and places one ConsultSelectFragment in its container, passing on
 * whether the caller asked for consult departments or political official accounts.
 */
package com.drabetro.cloud.consult.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cn.syxwnet.com.syfb.R;

import com.drabetro.cloud.consult.fragment.ConsultSelectFragment;

/**
 * The consult editor's host: shows ConsultSelectFragment, which gets the "isConsult" extra as its
 * argument (true: consult departments, false: political official accounts).
 */
public class ConsultEditTabActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consult_edit_tab_activity);
        // The check runs only on a first start; after recreation the FragmentManager restores the
        // earlier fragment, and adding again would stack a second copy in the container.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // A missing extra counts as false, so a plain start shows political official accounts.
            args.putBoolean("isConsult", getIntent().getBooleanExtra("isConsult", false));
            ConsultSelectFragment fragment = new ConsultSelectFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.consult_edit_container, fragment).commit();
        }
    }
}
