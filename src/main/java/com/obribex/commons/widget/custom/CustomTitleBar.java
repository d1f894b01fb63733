/*
 * Inflates custom_title_bar into itself and finds the four parts by id, so that layout must hold
 * views with those ids and types. The back button's default listener finds the hosting Activity
 * and finishes it; setTitleClick replaces the listeners of both buttons. Title taps are timed
 * against lastTitleClickTime to detect a double tap, which counts only while a DoubleClickListener
 * is set.
 */
package com.obribex.commons.widget.custom;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.obribex.commons.R;
import com.obribex.commons.widget.emoji.EmojiconTextView;

/**
 * A screen's title bar: back button (title_bar_left), title, right button (title_bar_right,
 * shown when it has a text) and a bottom line. The back button closes the activity until
 * setTitleClick hands both buttons to the screen's own listener. Two taps on the title within
 * DOUBLE_CLICK_TIME reach the DoubleClickListener.
 */
public class CustomTitleBar extends RelativeLayout {
    /**
     * Milliseconds allowed between the two title taps, compared against SystemClock.uptimeMillis.
     */
    static final long DOUBLE_CLICK_TIME = 300;

    private final Button leftButton;
    private final EmojiconTextView titleView;
    private final Button rightButton;
    private final View lineView;
    private DoubleClickListener doubleClickListener;
    private long lastTitleClickTime;

    public CustomTitleBar(Context context) {
        this(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the inflated views as this bar's children, which the findViewById
        // calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.custom_title_bar, this, true);
        leftButton = (Button) findViewById(R.id.title_bar_left);
        titleView = (EmojiconTextView) findViewById(R.id.title_bar_title);
        rightButton = (Button) findViewById(R.id.title_bar_right);
        lineView = findViewById(R.id.title_bar_line);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar);
        titleView.setText(a.getString(R.styleable.CustomTitleBar_ctb_title));
        String rightText = a.getString(R.styleable.CustomTitleBar_ctb_right_text);
        a.recycle();
        rightButton.setText(rightText);
        // A missing or empty ctb_right_text hides the right button.
        rightButton.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context c = getContext();
                // The view's context may be a wrapper around the Activity, such as a theme
                // wrapper, so the chain of base contexts is walked until an Activity turns up;
                // with none found, the tap does nothing.
                while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                if (c instanceof Activity) {
                    ((Activity) c).finish();
                }
            }
        });
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = SystemClock.uptimeMillis();
                // E.g. taps at 1000 and 1250 ms are 250 apart, within 300, so the listener fires;
                // resetting the time to 0 makes a third tap at 1400 start a new pair instead of
                // firing again. Without a listener each tap only records its time.
                if (doubleClickListener != null && now - lastTitleClickTime <= DOUBLE_CLICK_TIME) {
                    lastTitleClickTime = 0;
                    doubleClickListener.onDoubleClick();
                } else {
                    lastTitleClickTime = now;
                }
            }
        });
    }

    /** The screen's listener for the back and right buttons (it tells them apart by id). */
    public void setTitleClick(OnClickListener listener) {
        // Replaces the default back listener, so the activity is no longer finished unless this
        // listener does it.
        leftButton.setOnClickListener(listener);
        rightButton.setOnClickListener(listener);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public EmojiconTextView getEtv_title() {
        return titleView;
    }

    public Button getB_left() {
        return leftButton;
    }

    public Button getB_right() {
        return rightButton;
    }

    public View getV_line() {
        return lineView;
    }

    public void setDoubleClickListener(DoubleClickListener doubleClickListener) {
        this.doubleClickListener = doubleClickListener;
    }

    public interface DoubleClickListener {
        void onDoubleClick();
    }
}
