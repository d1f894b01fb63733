package com.obribex.commons.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * Back button of a title bar: a click closes the activity it stands in, first setting the result
 * code given by setResultCode (if any). A click listener set on it replaces this.
 */
public class BtnBack extends Button {
    private Integer resultCode;

    public BtnBack(Context context) {
        this(context, null);
    }

    public BtnBack(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = findActivity(getContext());
                if (activity == null) {
                    return;
                }
                if (resultCode != null) {
                    activity.setResult(resultCode);
                }
                activity.finish();
            }
        });
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
