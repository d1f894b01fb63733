package com.obribex.commons.util;

import android.app.Activity;

import com.obribex.commons.R;
import com.obribex.commons.manager.SystemBarTintManager;

/**
 * The status bar colours the screens switch between (colour resources), and the switch itself.
 */
public class SystemStatusSwitcher {
    public static final int TopBarColor = R.color.green_bg;
    public static final int CCCCColor = R.color.colorCCCCCC;
    public static final int BlackColor = R.color.black;

    /**
     * Tints the status bar; isResource tells whether color is a colour resource or the colour
     * itself.
     */
    public static void setSystemStatusColor(Activity activity, SystemBarTintManager tintManager, boolean isResource, int color) {
        if (tintManager == null) {
            return;
        }
        tintManager.setTintColor(isResource ? activity.getResources().getColor(color) : color);
    }
}
