/*
 * Shows the details of one asthma record, passed in as the "data" extra, inside a custom detail
 * layout. onCreate reads the extra first and then hands it to the layout; the title bar's left
 * button closes the screen.
 */
package com.obribex.mass.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.component.InquiryAsthmaActDetailLayout;
import com.obribex.mass.ui.entity.EBAsthmaAct;

public class InquiryAsthmaActActivity extends EBBaseActivity implements View.OnClickListener{


    private CustomTitleBar titleBar;
    private InquiryAsthmaActDetailLayout detailLayout;
    private EBAsthmaAct asthmaAct;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_asthmaact);
        // Must run before onLayoutChanged, which passes asthmaAct to the layout; without an intent
        // or extras the layout receives null.
        resetResourcesConfiguration();
        onLayoutChanged();
    }

    private void resetResourcesConfiguration() {
        Intent intent = getIntent();
        if(intent != null) {
            Bundle bundle = intent.getExtras();
            if(bundle != null) {
                // Null if no "data" extra is present; any other type under that key fails this
                // cast.
                asthmaAct = (EBAsthmaAct) bundle.getSerializable("data");
            }
        }
    }

    private void onLayoutChanged() {
        titleBar = ((CustomTitleBar) findViewById(R.id.common_titlebar));
        // Routes title bar clicks to onClick below.
        titleBar.setTitleClick(this);
        detailLayout = (InquiryAsthmaActDetailLayout) findViewById(R.id.inquiry_asthmaactdetail);
        detailLayout.setData(asthmaAct);
    }

    @Override
    public void onClick(View view) {
        // Only the left title button is handled; any other id is ignored.
        switch (view.getId()){
            case R.id.title_bar_left:
                finish();
                break;
            default:
                break;
        }
    }
}
