package com.obribex.child.ui.activity;

public class BaseWebViewActivity extends com.obribex.commons.ui.EBBaseActivity {
}
