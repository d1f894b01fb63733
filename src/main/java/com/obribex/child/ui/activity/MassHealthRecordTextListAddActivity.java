/*
 * Shows a checklist of preset allergy, disease or surgery entries, chosen by the integer "scence"
 * extra (5, 6 or 7), and returns the checked ones to the caller. initdata reads the extra, sets
 * the title and loads the matching string-array resource into the adapter. The right title-bar
 * button then reads the adapter's selection and returns it as the "adds" string list before
 * finishing. Views are found first, so the listener and data steps that follow in onCreate can use
 * them.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.MassHealthRecordTextListAddAdapter;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;

import java.util.ArrayList;

public class MassHealthRecordTextListAddActivity extends EBBaseActivity {
    public static String ItemId = "ItemId";
    CustomTitleBar common_titlebar;
    ListView listView;
    /**
     * Indexed by scence - 5, so scence 5, 6 and 7 map to entries 0, 1 and 2.
     */
    String[] title = new String[]{"常见过敏史", "常见疾病史", "常见手术史"};
    String[] data;
    MassHealthRecordTextListAddAdapter adpter;
    private Integer scence;
    protected String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_masshealthrecordtextlistadd);
        initView();
        addEvent();
        initdata();
    }

    private void initView() {
        common_titlebar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        listView = (ListView) findViewById(R.id.listview);
    }

    private void addEvent() {
        common_titlebar.getB_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> selectList = adpter.getSelectList();
                // An empty selection finishes without setResult, so the caller's onActivityResult
                // receives null data and adds nothing.
                if (selectList.size() != 0) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("adds", selectList);
                    // Result code 0 is used; the edit screen reads "adds" whenever data is
                    // non-null and does not check the code.
                    setResult(0, intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    private void initdata() {
        scence = getIntent().getExtras().getInt("scence");
        if (scence <= 7 && scence >= 5)//添加常见过敏，疾病，手术选项
        {
            common_titlebar.getEtv_title().setText(title[scence - 5]);
        }
        switch (scence) {
            case 5:
                data = getResources().getStringArray(R.array.guomin);
                break;
            case 6:
                data = getResources().getStringArray(R.array.jibing);
                break;
            case 7:
                data = getResources().getStringArray(R.array.shoushu);
                break;
        }
        adpter = new MassHealthRecordTextListAddAdapter(context, data);
        listView.setAdapter(adpter);
    }

}
