/*
 * Appends each bean's text in order to one builder and marks exactly that stretch with a size span
 * and a colour span.
 */
package com.obribex.commons.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.obribex.commons.entity.SpannableBean;

import java.util.List;

/**
 * Joins text pieces, each in its own size (dp) and colour, into one text.
 */
public class SpannableUtil {

    public static SpannableStringBuilder buildSpannable(List<SpannableBean> beans) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null list gives an empty text.
        if (beans == null) {
            return builder;
        }
        for (SpannableBean bean : beans) {
            // start is the builder's length before the append, so for the pieces "12" and then
            // "kg" the spans cover 0 to 2 and 2 to 4.
            int start = builder.length();
            builder.append(bean.text);
            // The true flag makes textSize count as dp rather than pixels, and the exclusive
            // bounds keep later appended text out of this piece's spans.
            builder.setSpan(new AbsoluteSizeSpan(bean.textSize, true), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(bean.textColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
