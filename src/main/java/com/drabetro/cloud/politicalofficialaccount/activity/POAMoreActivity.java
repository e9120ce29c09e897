package com.drabetro.cloud.politicalofficialaccount.activity;

import com.drabetro.cloud.base.ExtrasActivity;

/**
 * The list of all official accounts; shows what it was handed.
 */
public class POAMoreActivity extends ExtrasActivity {
}
