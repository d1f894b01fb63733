/*
 * Shows a toolbar over a vertical list of 30 sample strings, "lisi:0" to "lisi:29", displayed
 * through TTAdapter.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.TTAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class TtActivity extends AppCompatActivity {

    private List<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tt_layout);
        Toolbar toolbar = (Toolbar)findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        // The list must be built before the adapter is created, because list is null until
        // initData runs.
        initData();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        TTAdapter adapter = new TTAdapter(this,list);
        recyclerView.setAdapter(adapter);
    }


    private void initData() {
        list = new ArrayList<>();
        for (int i=0;i<30;i++){
            list.add("lisi:" + i);
        }
    }

    /**
     * Starts this screen through IntentClass and ActivityHelper; nothing is attached to the
     * intent.
     */
    public static void startActivity(Context context,String name){
        IntentClass ic =new IntentClass();
        ic.bindIntent(context,TtActivity.class);
        ActivityHelper.startActivity(ic);
    }
}
