/*
 * Shows one title and value pair from a blood record, with the background and colours signalling
 * its status. The child views are looked up in onFinishInflate, so the layout must be inflated
 * from XML before setValueTxt is called. setValueTxt sets the texts and then applies the status
 * styling.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.child.R;

public class MassHealthRecordBloodLayout extends LinearLayout {
    TextView title;
    TextView value;
    View line;
    private Context context;

    public MassHealthRecordBloodLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MassHealthRecordBloodLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.initViews();
    }

    private void initViews() {
        title = (TextView) this.findViewById(R.id.title);
        value = (TextView) this.findViewById(R.id.value);
        line = this.findViewById(R.id.line);
    }

    /**
     * The title, value and divider line all share one colour chosen by the status. NOMAL uses
     * color656766 on the white drawable. WAMN and BLOODLOWWAMN use white on the red and blue
     * drawables. A null status throws when the switch runs.
     */
    public void setValueTxt(String titString, String valString, MassHealthRecordBloodLayoutEnum enu) {
        value.setText(valString);
        title.setText(titString);

        int color = 0;
        int resId = 0;
        switch (enu) {
            case NOMAL:
                color = getResources().getColor(R.color.color656766);
                resId = R.drawable.ic_masshealthrecordblood_white;
                break;
            case WAMN:
                color = getResources().getColor(R.color.white);
                resId = R.drawable.ic_masshealthrecordblood_red;
                break;
            case BLOODLOWWAMN:
                color = getResources().getColor(R.color.white);
                resId = R.drawable.ic_masshealthrecordblood_blue;
                break;
        }
        this.setBackgroundResource(resId);
        title.setTextColor(color);
        value.setTextColor(color);
        line.setBackgroundColor(color);
    }

    public enum MassHealthRecordBloodLayoutEnum {
        BLOODLOWWAMN,
        NOMAL,
        WAMN;
    }
}
