/*
 * Loads a symptom list from one of two asset JSON files and shows it in a three-column staggered
 * grid. The confirm button's count label and enabled state follow the adapter's checked items.
 * When the button is tapped with at least one item checked, it opens FirstVisitActivity with the
 * incoming extras and the checked items under "list". bindUI relies on recyclerView and btn_ok,
 * which populateUI sets.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.obribex.child.R;
import com.obribex.child.ui.adapter.FirstInquiryAdapter;
import com.obribex.child.ui.entity.From;
import com.obribex.child.ui.entity.VisitList;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.iter.OnItemClickListener;

import java.io.Serializable;
import java.util.List;

public class FirstInquiryActivity extends EBBaseActivity {

    Button btn_ok;
    FirstInquiryAdapter adapter;
    VisitList vList;
    Integer[] res = new Integer[]{
            R.drawable.xianhongse,
            R.drawable.anhongse,
            R.drawable.fenhongse,
            R.drawable.bg_dark_red,
            R.drawable.bg_fresh_red,
            R.drawable.bg_pink_color,
    };
    Integer[] res2 = new Integer[]{
            R.drawable.bg_bloody_color,
            R.drawable.bg_brown_color,
            R.drawable.bg_marmalade,
            R.drawable.bg_rust_color,
            R.drawable.bg_thick_tear_color,
            R.drawable.bg_thin_tear_color,
            R.drawable.bg_thin_white,
            R.drawable.bg_yellow_green,
            R.drawable.bg_yellow_white,
    };
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_first_inquiry);
    }

    @Override
    protected void populateUI() {
        recyclerView = (RecyclerView) findViewById(R.id.id_recyclerview_first_inquiry);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        btn_ok = (Button) findViewById(R.id.btn_ok);
    }

    @Override
    protected void bindUI() {
        setTitle("选择症状");
        // ADULT defaults to true, so a caller that sends no extra gets the adult asset file.
        boolean isAdult=this.getIntent().getBooleanExtra("ADULT", true);
        // The label starts with a count of "0", since nothing is checked yet.
        btn_ok.setText(String.format(getString(R.string.inquiryBtn), "0"));
        if (isAdult) {
            vList = JSONObject.parseObject(Utils.getFromAssets(context, "firstinquiry.json"), VisitList.class);
        }else{
            vList= JSONObject.parseObject(Utils.getFromAssets(context, "ChildAsthmaJsonData.json"), VisitList.class);
        }

        // If the asset could not be parsed into a VisitList, the screen closes. The return stops
        // the adapter and its click listener from being built on null data.
        if (vList == null) {
            finish();
            return;
        }

        List<From> list = vList.getVisitList();
        adapter = new FirstInquiryAdapter(context, list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The count is read again from the adapter after each item click. For example,
                // checking two items shows "2" and enables the button, and unchecking both shows
                // "0" and disables it.
                int num = adapter.getCheckList().size();
                btn_ok.setText(String.format(getString(R.string.inquiryBtn), num + ""));
                if (num > 0) {
                    btn_ok.setEnabled(true);
                } else {
                    btn_ok.setEnabled(false);
                }

            }
        });
    }

    @Override
    protected void bindListener() {
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is checked again here, so a tap sends nothing when no item is checked,
                // whatever state the button is in.
                if (adapter.getCheckList().size() >= 1) {

                    Intent intent = new Intent();
                    intent.setClass(context, FirstVisitActivity.class);
                    Bundle b = new Bundle();
                    // The caller's extras are copied first and "list" is put afterwards, so the
                    // checked items replace any incoming "list". The cast needs the list returned
                    // by getCheckList to be Serializable.
                    intent.putExtras(getIntent());
                    b.putSerializable("list", (Serializable) adapter.getCheckList());

                    intent.putExtras(b);
                    startActivity(intent);
                }
            }
        });
    }
}
