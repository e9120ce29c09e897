package com.drabetro.cloud.politicalofficialaccount.activity;

import com.drabetro.cloud.base.ExtrasActivity;

/**
 * Detail of a question to a political official account (extra "contentId"); shows what it was
 * handed.
 */
public class POAConsultDetailActivity extends ExtrasActivity {
}
