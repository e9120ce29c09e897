package com.drabetro.cloud.politicalofficialaccount.activity;

import com.drabetro.cloud.base.ExtrasActivity;

/**
 * The page of one official account; shows the "accountid" it was handed.
 */
public class POADetailActivity extends ExtrasActivity {
}
