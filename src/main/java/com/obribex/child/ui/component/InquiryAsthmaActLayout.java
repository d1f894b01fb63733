/*
 * Shows a one-line verdict for an asthma score and opens InquiryAsthmaActActivity when tapped.
 * onFinishInflate looks up the text view and registers this object as the click listener of the
 * view with id asthmaact_layout. textView is assigned only there, so setData relies on the view
 * having been inflated from a layout first. setData stores the record, and onClick later passes it
 * in the extras under the key "data"; until setData gets a non-null record, that extra is null.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.activity.InquiryAsthmaActActivity;
import com.obribex.child.ui.entity.EBAsthmaAct;

public class InquiryAsthmaActLayout extends LinearLayout implements View.OnClickListener {
    private Context context;
    private EBAsthmaAct asthmaAct;
    private TextView textView;

    public InquiryAsthmaActLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InquiryAsthmaActLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        textView = (TextView) findViewById(R.id.profileView_textview_right_info);
        findViewById(R.id.asthmaact_layout).setOnClickListener(this);
    }

    public void setData(EBAsthmaAct asthmaAct) {
        if (asthmaAct == null) return;
        this.asthmaAct = asthmaAct;
        int pointSum = asthmaAct.getPointSum();
        // Scores above 19 keep this "well controlled" text. Scores of 15 to 19 say control is not
        // achieved and treatment should be stepped up. Scores of 14 or lower say the asthma is
        // severe and care should be sought soon. For example, 17 takes the first branch.
        String ctrl = "哮喘控制良好";
        if (pointSum <= 19 && pointSum > 14) {
            ctrl = "哮喘未得到控制，提示需要升级治疗以达到理想控制";
        } else if (pointSum <= 14) {
            ctrl = "哮喘非常严重，没有得到控制，应该尽快就诊";
        }
        textView.setText(ctrl);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(context, InquiryAsthmaActActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", asthmaAct);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
