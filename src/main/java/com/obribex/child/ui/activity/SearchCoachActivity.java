/*
 * Shows the coach search layout and nothing more; startActivity opens it from any Context with a
 * plain explicit Intent.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obribex.child.R;
import com.obribex.commons.ui.EBBaseActivity;

/**
 * 搜索教练
 */

public class SearchCoachActivity extends EBBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_coach);
    }

    public static void startActivity(Context context){

        Intent intent = new Intent(context,SearchCoachActivity.class);
        context.startActivity(intent);
    }
}
