/*
 * Shows a three-column grid of diseases read from a bundled JSON asset and opens
 * DiseasetableActivity for the one tapped. The "ADULT" extra, which is true when absent, picks
 * between the adult and child asset files. If parsing gives no VisitList, the screen closes at
 * once. The tapped entry is passed on as "list", together with every extra this screen received.
 */
package com.obribex.mass.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.VisitAdapter;
import com.obribex.child.ui.entity.VisitList;

import java.io.Serializable;
import java.util.List;
import com.obribex.child.ui.activity.DiseasetableActivity;

public class VisitActivity extends EBBaseActivity {
    RecyclerView recyclerView;
    VisitList visitList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(R.layout.activity_inquiry_visit);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        recyclerView = (RecyclerView) findViewById(R.id.id_recyclerview_visit);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        setTitle("选择疾病");
        boolean isAdultVisit = getIntent().getBooleanExtra("ADULT", true);
        if (isAdultVisit) {//成人档
            visitList = gson.fromJson(Utils.getFromAssets(context, "visit.json"), VisitList.class);
        }else {//儿童档
            visitList = gson.fromJson(Utils.getFromAssets(context, "ChildAsthmaVisitJsonData.json"), VisitList.class);
        }
        // Gson returns null for empty JSON text; in that case the screen finishes before any
        // adapter is set.
        if (visitList == null) {
            finish();
            return;
        }
        final List visits = visitList.getVisitList();
        VisitAdapter adapter = new VisitAdapter(context, visits);
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(context, DiseasetableActivity.class);
                Bundle bundle = new Bundle();
                // Each entry must be Serializable to go into the bundle, and the raw list type
                // leaves that to a runtime cast.
                bundle.putSerializable("list", (Serializable) visits.get(position));
                // The received extras are copied first and the "list" bundle after, so "list" wins
                // if both carry that key.
                intent.putExtras(getIntent());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
