package com.drabetro.cloud.politicalofficialaccount.activity;

import com.drabetro.cloud.base.ExtrasActivity;

/**
 * The detail of one information item; shows the "contentid" and "pageSource" it was handed.
 */
public class POANewsDetailActivity extends ExtrasActivity {
}
