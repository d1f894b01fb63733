/*
 * Offers a checkable list of common entries for the health-history category in the scene extra and
 * returns the checked ones. Scenes 5, 6 and 7 choose both the title and the string array resource;
 * any other scene leaves options null before the adapter is built. The right title button returns
 * the checked names under "adds", or closes with no result when nothing is checked.
 */
package com.obribex.mass.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.MassHealthRecordTextListAddAdapter;

import java.util.ArrayList;

public class MassHealthRecordTextListAddActivity extends EBBaseActivity {
    public static String ItemId = "ItemId";
    CustomTitleBar titleBar;
    ListView listView;
    MassHealthRecordTextListAddAdapter adapter;
    String[] options;
    String[] titles = new String[]{"常见过敏史", "常见疾病史", "常见手术史"};
    protected String recordId;
    private Integer scene;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(R.layout.activity_masshealthrecordtextlistadd);
        resetResourcesConfiguration();
        onLayoutChanged();
        getVisibleHeight();
    }

    private void resetResourcesConfiguration() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        listView = (ListView) findViewById(R.id.listview);
    }

    /**
     * 页面布局监听
     */
    private void onLayoutChanged() {
        titleBar.getB_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> s = adapter.getCheckedNames();
                if (s.size() != 0) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("adds", s);
                    // Result code 0 equals RESULT_CANCELED, so a caller must look for the "adds"
                    // extra rather than test the code.
                    setResult(0, intent);
                    finish();
                } else {
                    // With nothing checked no result is set, so the caller gets RESULT_CANCELED
                    // and no data.
                    finish();
                }
            }
        });
    }

    private void getVisibleHeight() {
        scene = getIntent().getExtras().getInt("scence");
        if (scene <= 7 && scene >= 5) {
            titleBar.getEtv_title().setText(titles[scene - 5]);
        }
        switch (scene) {
            case 5:
                options = getResources().getStringArray(R.array.guomin);
                break;
            case 6:
                options = getResources().getStringArray(R.array.jibing);
                break;
            case 7:
                options = getResources().getStringArray(R.array.shoushu);
                break;
        }
        // Built only after options is chosen; the adapter's checked names are what the right
        // button sends back.
        adapter = new MassHealthRecordTextListAddAdapter(context, options);
        listView.setAdapter(adapter);
    }


}
