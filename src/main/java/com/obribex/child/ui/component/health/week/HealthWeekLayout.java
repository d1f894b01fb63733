/*
 * Shows one symptom row: its name, its icon and how many times it occurred. The child views are
 * resolved in onFinishInflate, so setData works only after this layout has been inflated from XML.
 */
package com.obribex.child.ui.component.health.week;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.healthdata.base.SymptomBase;

public class HealthWeekLayout extends RelativeLayout {
    TextView tv_name;
    TextView tv_value;
    ImageView iv_icon;

    private Context context;

    public HealthWeekLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public HealthWeekLayout(Context context) {
        super(context);
        this.context = context;
    }

    public void setData(SymptomBase data){
        // The count gets the suffix 次, so a count of 3 is shown as "3次".
        tv_value.setText(data.getNum() + "次");
        tv_name.setText(data.getName());
        // getIcon must return a drawable resource id, because it is passed straight to
        // setImageResource.
        iv_icon.setImageResource(data.getIcon());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_value = (TextView) findViewById(R.id.tv_value);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
    }
}
