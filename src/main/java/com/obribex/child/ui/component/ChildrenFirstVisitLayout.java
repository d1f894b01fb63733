/*
 * Fills the layout with question-and-answer rows from a ChildrenOptionInterface, adding one
 * CustomInquiryView for each pair where both key and value are non-empty.
 */
package com.obribex.child.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.child.ui.listener.ChildrenOptionInterface;
import com.obribex.commons.widget.custom.CustomInquiryView;

import java.util.Map;

public class ChildrenFirstVisitLayout extends LinearLayout{

    private Context context;

    public ChildrenFirstVisitLayout(Context context,AttributeSet attrs) {
       super(context,attrs);
        this.context=context;
    }

    public ChildrenFirstVisitLayout(Context context) {
        super(context);
        this.context=context;
    }
    /**
     * A null source adds nothing. Rows follow the map's iteration order and are appended after
     * existing children, so a second call adds more rows instead of replacing the first set.
     */
    public void setData(ChildrenOptionInterface childrenOptionInterface){
        if(childrenOptionInterface!=null){
            Map<String, String> mapOptions = childrenOptionInterface.childrenOptions();
            for (String keyStr : mapOptions.keySet()) {
                String valueStr = mapOptions.get(keyStr);
                addViewToRoot(keyStr, valueStr);
            }
        }
    }

    /**
     * Pairs with an empty key or value are skipped. The key is shown with a leading tab, so "Age"
     * is displayed as "\tAge".
     */
    private void addViewToRoot(String keyString, String valueString) {
        if (TextUtils.isEmpty(keyString) || TextUtils.isEmpty(valueString))
            return;

        CustomInquiryView myInquiryChildView = new CustomInquiryView(context);
        myInquiryChildView.getTopInfoTV().setText(String.format("\t%s", keyString));
        myInquiryChildView.getBottomInfoTV().setText(valueString);
        this.addView(myInquiryChildView);
    }
}
