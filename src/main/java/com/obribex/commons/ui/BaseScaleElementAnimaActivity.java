package com.obribex.commons.ui;

public class BaseScaleElementAnimaActivity extends EBBaseActivity {
}
