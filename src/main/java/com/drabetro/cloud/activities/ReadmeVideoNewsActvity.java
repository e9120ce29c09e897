package com.drabetro.cloud.activities;

import com.drabetro.cloud.base.ExtrasActivity;

/**
 * The video list of a read-me section; shows the title and extras it was handed.
 */
public class ReadmeVideoNewsActvity extends ExtrasActivity {
}
