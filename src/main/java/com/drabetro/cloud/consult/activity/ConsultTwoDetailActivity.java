package com.drabetro.cloud.consult.activity;

import com.drabetro.cloud.base.ExtrasActivity;

/**
 * Detail of a consult question (extra "contentId"); shows what it was handed.
 */
public class ConsultTwoDetailActivity extends ExtrasActivity {
}
