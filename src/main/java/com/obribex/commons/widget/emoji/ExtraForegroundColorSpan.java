package com.obribex.commons.widget.emoji;

import android.text.style.ForegroundColorSpan;

/** Colours an inserted token and carries what it stands for: its target and its kind (2: an @-mention). */
class ExtraForegroundColorSpan extends ForegroundColorSpan {
    String mExtraObject;
    int mExtraType;

    ExtraForegroundColorSpan(int color) {
        super(color);
    }
}
