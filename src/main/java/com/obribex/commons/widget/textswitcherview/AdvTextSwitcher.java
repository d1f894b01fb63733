/*
 * Keeps an array of texts and an index into it. setTexts shows the first text at once, and next()
 * moves the index round the array and slides the new text in. Taps report the index showing, and
 * every change of index reaches the Callback's onUpdateDisp.
 */
package com.obribex.commons.widget.textswitcherview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;

/**
 * Shows one of its texts at a time, sliding to the next on next(); a tap reports the text shown.
 * The Callback hears each tap and each text shown.
 */
public class AdvTextSwitcher extends TextSwitcher {
    private String[] texts = new String[0];
    private int currentPosition;
    private Callback callback;

    public AdvTextSwitcher(Context context) {
        this(context, null);
    }

    public AdvTextSwitcher(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(new ViewFactory() {
            @Override
            public View makeView() {
                // TextSwitcher calls the factory for each of its two child views, so both share
                // this 14sp single-line style.
                TextView view = new TextView(context);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                view.setTextColor(0xFF333333);
                view.setSingleLine();
                return view;
            }
        });
        // These animations play on setText, not on setCurrentText.
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No tap is reported while the array is empty.
                if (callback != null && texts.length > 0) {
                    callback.onItemClick(currentPosition);
                }
            }
        });
    }

    public void setTexts(String[] texts) {
        // Null is kept as an empty array, so next() and taps find nothing to do.
        this.texts = texts == null ? new String[0] : texts;
        currentPosition = 0;
        if (this.texts.length > 0) {
            // setCurrentText shows the first text without animation.
            setCurrentText(this.texts[0]);
            if (callback != null) {
                callback.onUpdateDisp(0);
            }
        }
    }

    /** Slides to the next text, after the last back to the first. */
    public void next() {
        if (texts.length == 0) {
            return;
        }
        // With three texts, position 2 goes to 0.
        currentPosition = (currentPosition + 1) % texts.length;
        setText(texts[currentPosition]);
        if (callback != null) {
            callback.onUpdateDisp(currentPosition);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onItemClick(int position);

        void onUpdateDisp(int position);
    }
}
