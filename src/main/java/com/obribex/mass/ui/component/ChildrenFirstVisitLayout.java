/*
 * Builds label-and-value rows from the map that a ChildrenOptionInterface returns. Each entry
 * becomes one CustomInquiryView with the key on top and the value below. Entries whose key or
 * value is empty are skipped, and a null interface adds nothing.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.widget.custom.CustomInquiryView;
import com.obribex.mass.ui.listener.ChildrenOptionInterface;

import java.util.Iterator;
import java.util.Map;

public class ChildrenFirstVisitLayout extends LinearLayout {

    private Context context;

    public ChildrenFirstVisitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ChildrenFirstVisitLayout(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Rows are appended without clearing earlier ones, so calling this twice duplicates them;
     * their order follows the map's iteration order.
     */
    public void setData(ChildrenOptionInterface childrenOptionInterface) {
        if (childrenOptionInterface != null) {
            Map<String, String> map = childrenOptionInterface.childrenOptions();
             Iterator<String> iterator = map.keySet().iterator();
             while (iterator.hasNext()) {
                 String key = iterator.next();
                 addInquiryItem(key, map.get(key));
             }
        }
    }

    private void addInquiryItem(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        CustomInquiryView inquiryView = new CustomInquiryView(context);
        // The key is shown with a leading tab character.
        inquiryView.getTopInfoTV().setText(String.format("\t%s", key));
        inquiryView.getBottomInfoTV().setText(value);
        addView(inquiryView);
    }
}
