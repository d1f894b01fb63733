/*
 * Declares an activity that adds nothing to EBBaseActivity.
 */
package com.obribex.mass.ui.activity;

import com.obribex.commons.ui.EBBaseActivity;

public class MyScroActivity extends EBBaseActivity {
}
