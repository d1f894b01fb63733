/*
 * Shows a one-line asthma-control verdict derived from the score of an EBAsthmaAct record. Tapping
 * the row opens InquiryAsthmaActActivity with that record. onFinishInflate looks up the text view
 * and wires the click listener, so setData works only after inflation from a layout containing
 * both ids.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.mass.R;
import com.obribex.mass.ui.activity.InquiryAsthmaActActivity;
import com.obribex.mass.ui.entity.EBAsthmaAct;

public class InquiryAsthmaActLayout extends LinearLayout implements View.OnClickListener{
    private TextView rightInfoView;
    private Context context;
    /**
     * Last non-null record passed to setData, and the one sent to the detail screen on click. It
     * stays null until setData receives a record.
     */
    private EBAsthmaAct asthmaAct;

    public InquiryAsthmaActLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public InquiryAsthmaActLayout(Context context) {
        super(context);
        this.context=context;
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rightInfoView=(TextView)findViewById(R.id.profileView_textview_right_info);
        findViewById(R.id.asthmaact_layout).setOnClickListener(this);
    }

    public void setData(EBAsthmaAct data){
        if(data!=null){
            this.asthmaAct=data;
            String status = "哮喘控制良好";
            // Score bands: above 19 keeps the default text, 15 to 19 gives the second message, and
            // 14 or less gives the third. For example, 20 keeps the default, 17 passes the first
            // test, and 14 fails it and falls to the else branch.
            int point=data.getPointSum();
            if(point<=19&&point>14)
                status="哮喘未得到控制，提示需要升级治疗以达到理想控制";
            else if(point<=14)
                status="哮喘非常严重，没有得到控制，应该尽快就诊";
            rightInfoView.setText(status);
        }

    }

    @Override
    public void onClick(View v) {
        // The record is put into the bundle as a Serializable under the key "data", and the
        // activity is started from the stored context.
        Intent intent=new Intent(context, InquiryAsthmaActActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("data",asthmaAct);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
