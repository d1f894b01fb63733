/*
 * Lays out a TextView for the group name above a HorizontalScrollView holding a row of picture
 * views. reset() refills both from an EBInquiryPicContainer and may be called again for another
 * container.
 */
package com.obribex.commons.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.entity.EBInquiryPic;
import com.obribex.commons.entity.EBInquiryPicContainer;
import com.facebook.drawee.view.SimpleDraweeView;

/** A named group of inquiry pictures: the name, then the pictures in a row. */
public class CustomInquiryPicView extends LinearLayout {
    private final TextView nameView;
    /**
     * The row sits inside the scroll view, so pictures beyond the screen width scroll sideways.
     */
    private final LinearLayout picsView;

    public CustomInquiryPicView(Context context) {
        this(context, null);
    }

    public CustomInquiryPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        nameView.setTextColor(0xFF333333);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        picsView = new LinearLayout(context);
        scroll.addView(picsView);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the group's name and pictures in place of the former ones. */
    public void reset(EBInquiryPicContainer container) {
        nameView.setText(container.getName());
        // Clearing first keeps repeated reset calls from appending to the old pictures.
        picsView.removeAllViews();
        // Each picture is a 70dp square followed by a gap of a tenth of that, the last one
        // included; e.g. density 2 gives 140 px squares and 14 px gaps.
        int size = (int) (70 * getResources().getDisplayMetrics().density);
        int gap = size / 10;
        for (EBInquiryPic pic : container.getList()) {
            SimpleDraweeView image = new SimpleDraweeView(getContext());
            // Loaded by Fresco from each picture's original URL, in list order.
            image.setImageURI(pic.getOriginalUrl());
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = gap;
            picsView.addView(image, params);
        }
    }
}
