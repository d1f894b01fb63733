package com.obribex.commons.ui;

public class BaseCompatActivity extends android.support.v7.app.AppCompatActivity {
}
