/*
 * Shows one blood sugar reading as a title and a value, colored by a three-state level. The low
 * and warn states use white text on a blue or red background, and the normal state uses gray text
 * on a white background.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.mass.R;

/**健康档案血糖
 */
public class MassHealthRecordBloodLayout extends LinearLayout {
    TextView  titleTV;
    TextView valueTV;
    View lineView;
    private Context context;

    public MassHealthRecordBloodLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context  = context;
    }
    public MassHealthRecordBloodLayout(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }
    /**
     * Runs from onFinishInflate, so setValueTxt works only after inflation.
     */
    private void initViews(){
        titleTV = (TextView)findViewById(R.id.title);
        valueTV = (TextView)findViewById(R.id.value);
        lineView = (View)findViewById(R.id.line);
    }

    /**
     * 设置value
     * @param title  标题名称
     * @param value  值
     * @param type  标识
     */
    public void setValueTxt(String title,String value,MassHealthRecordBloodLayoutEnum type){
        valueTV.setText(value);
        titleTV.setText(title);
        int colorFont=0;
        int imgID = 0;
        // A null type throws NullPointerException at this switch.
        switch (type){
            case BLOODLOWWAMN:
                colorFont = getResources().getColor(R.color.white);
                imgID = R.drawable.ic_masshealthrecordblood_blue;
                break;
            case NOMAL:
                colorFont = getResources().getColor(R.color.color656766);
                imgID = R.drawable.ic_masshealthrecordblood_white;
                break;
            case WAMN:
                colorFont = getResources().getColor(R.color.white);
                imgID = R.drawable.ic_masshealthrecordblood_red;
                break;
        }
        setBackgroundResource(imgID);
        titleTV.setTextColor(colorFont);
        valueTV.setTextColor(colorFont);
        // The divider takes the same color as the text so it stays visible on each background.
        lineView.setBackgroundColor(colorFont);
    };
    public enum MassHealthRecordBloodLayoutEnum{
        BLOODLOWWAMN,NOMAL,WAMN
    }
}
