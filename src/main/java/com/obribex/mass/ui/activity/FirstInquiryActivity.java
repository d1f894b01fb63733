/*
 * Shows a symptom list, parsed from a bundled JSON asset, in a three-column staggered grid. The
 * user selects items; the confirm button shows how many are selected and is enabled only when at
 * least one is. Confirming opens FirstVisitActivity with all of the launching Intent's extras plus
 * the selected items under "list". initWidgets finds the views that initEvents and initExtras then
 * use.
 */
package com.obribex.mass.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;

import com.obribex.commons.tools.Utils;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.FirstInquiryAdapter;
import com.obribex.mass.ui.entity.From;
import com.obribex.mass.ui.entity.VisitList;

import java.io.Serializable;
import java.util.List;

public class FirstInquiryActivity extends EBBaseActivity {
    RecyclerView recyclerView;
    FirstInquiryAdapter adapter;
    Button confirmButton;
    VisitList visitList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(R.layout.activity_first_inquiry);
    }

    @Override
    protected void initWidgets() {
        recyclerView = (RecyclerView) findViewById(R.id.id_recyclerview_first_inquiry);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        confirmButton = (Button) findViewById(R.id.btn_ok);
    }

    @Override
    protected void initEvents() {
        setTitle("选择症状");
        // "ADULT" defaults to true, so a missing extra loads the adult asset.
        boolean isAdult = getIntent().getBooleanExtra("ADULT", true);
        // The button starts at a count of 0 before anything is selected.
        confirmButton.setText(String.format(getString(R.string.inquiryBtn), 0));
        if (isAdult) {
            visitList = gson.fromJson(Utils.getFromAssets(context, "firstinquiry.json"), VisitList.class);
        } else {
            visitList = gson.fromJson(Utils.getFromAssets(context, "ChildAsthmaJsonData.json"), VisitList.class);
        }
        // If parsing yields null, the screen closes before any adapter is attached.
        if (visitList == null) {
            finish();
            return;
        }
        List<From> dataSource = visitList.getVisitList();
        adapter = new FirstInquiryAdapter(context, dataSource);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The count is recomputed from the adapter's selection after each click, so
                // selecting and then deselecting an item returns it to 0 and disables the button.
                int count = adapter.getSelected().size();
                confirmButton.setText(String.format(getString(R.string.inquiryBtn), Integer.valueOf(count)));
                if (count > 0) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initExtras() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second guard, in case the button is tapped with nothing selected.
                if (adapter.getSelected().size() >= 1) {
                    Intent intent = new Intent();
                    intent.setClass(context, FirstVisitActivity.class);
                    Bundle data = new Bundle();
                    // Copies every extra of the launching Intent, such as "ADULT", then adds the
                    // selection. The selection is cast to Serializable so it can travel in the
                    // Bundle.
                    intent.putExtras(getIntent());
                    data.putSerializable("list", (Serializable) adapter.getSelected());
                    intent.putExtras(data);
                    startActivity(intent);
                }
            }
        });
    }

}
