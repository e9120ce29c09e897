package com.drabetro.cloud.politicalofficialaccount.activity;

import com.drabetro.cloud.base.ExtrasActivity;

/**
 * Rating a reply (started for result 111); shows the "replyid" it was handed.
 */
public class POAConsultEvaluationActivity extends ExtrasActivity {
}
