/*
 * Relative layout row that shows one Symptom's name, count and icon. The three views are found in
 * onFinishInflate, so setData must only be called after inflation has set them.
 */
package com.obribex.mass.ui.component.health.week;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.mass.R;
import com.obribex.mass.ui.entity.healthdata.base.Symptom;

public class HealthWeekLayout extends RelativeLayout {
    TextView nameText;
    TextView valueText;
    ImageView iconView;
    private Context context;
    public HealthWeekLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public HealthWeekLayout(Context context) {
        super(context);
        this.context=context;
    }
    public void setData(Symptom symptom){
        // The count is joined with the suffix 次, so a count of 3 shows as "3次".
        valueText.setText(symptom.getNum()+"次");
        nameText.setText(symptom.getName());
        // getIcon is used as a drawable resource id.
        iconView.setImageResource(symptom.getIcon());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameText= (TextView) findViewById(R.id.tv_name);
        valueText= (TextView) findViewById(R.id.tv_value);
        iconView= (ImageView) findViewById(R.id.iv_icon);
    }
}
