/*
 * An activity that adds nothing to EBBaseActivity.
 */
package com.obribex.base;

import com.obribex.commons.ui.EBBaseActivity;

public class MainActivity extends EBBaseActivity {

}
