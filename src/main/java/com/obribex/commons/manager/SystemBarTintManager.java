package com.obribex.commons.manager;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the status bar (and the navigation bar) of an Activity whose window is translucent
 * (FLAG_TRANSLUCENT_STATUS): a view of the bar's size is laid over the top (and bottom) of the
 * decor view and painted with the tint colour. getConfig tells how far content must stay clear
 * of the status bar.
 */
public class SystemBarTintManager {
    private final SystemBarConfig config;
    private final View statusBarTintView;
    private final View navBarTintView;

    private final boolean translucentNavigation;

    public SystemBarTintManager(Activity activity) {
        config = new SystemBarConfig(activity.getResources());
        // the navigation bar lies over the content only when the window made it translucent
        translucentNavigation = (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();

        statusBarTintView = new View(activity);
        FrameLayout.LayoutParams statusParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        statusParams.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(statusParams);
        statusBarTintView.setVisibility(View.GONE);
        decorView.addView(statusBarTintView);

        navBarTintView = new View(activity);
        FrameLayout.LayoutParams navParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, config.getNavigationBarHeight());
        navParams.gravity = Gravity.BOTTOM;
        navBarTintView.setLayoutParams(navParams);
        navBarTintView.setVisibility(View.GONE);
        decorView.addView(navBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        navBarTintView.setVisibility(enabled && translucentNavigation && config.getNavigationBarHeight() > 0
                ? View.VISIBLE : View.GONE);
    }

    /**
     * Paints both bars.
     */
    public void setTintColor(int color) {
        statusBarTintView.setBackgroundColor(color);
        navBarTintView.setBackgroundColor(color);
    }

    public SystemBarConfig getConfig() {
        return config;
    }

    /**
     * The sizes of the system bars, from the platform's dimensions.
     */
    public static class SystemBarConfig {
        private final int statusBarHeight;
        private final int navigationBarHeight;

        SystemBarConfig(Resources resources) {
            statusBarHeight = dimension(resources, "status_bar_height");
            navigationBarHeight = dimension(resources, "navigation_bar_height");
        }

        private static int dimension(Resources resources, String name) {
            int id = resources.getIdentifier(name, "dimen", "android");
            return id > 0 ? resources.getDimensionPixelSize(id) : 0;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        public int getNavigationBarHeight() {
            return navigationBarHeight;
        }

        /**
         * How far content must stay below the top of the window: the status bar (the app's
         * screens draw their own title bar, so no action bar counts).
         */
        public int getPixelInsetTop(boolean withActionBar) {
            return statusBarHeight;
        }
    }
}
