/*
 * Declares an EBBaseActivity subclass that adds no members of its own.
 */
package com.obribex.mass.ui.activity;

import com.obribex.commons.ui.EBBaseActivity;

public class ServiceMembeActivity extends EBBaseActivity {
}
