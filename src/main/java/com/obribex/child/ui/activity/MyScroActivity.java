/*
 * An activity with no members of its own; all of its behaviour comes from EBBaseActivity.
 */
package com.obribex.child.ui.activity;

import com.obribex.commons.ui.EBBaseActivity;

public class MyScroActivity extends EBBaseActivity {
}
