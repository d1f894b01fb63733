/*
 * Holds the settings for one menu button; fields left unset stay 0 or null. The context given at
 * construction is used only to load the icon from a resource id.
 */
package com.obribex.commons.widget.swiperefershview.menu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/** One button of a swipe menu: its kind, title, icon, background and width. */
public class SwipeMenuItem {
    private final Context context;
    /**
     * Stored and read back as given; this class gives the value no meaning of its own.
     */
    private int type;
    private String title;
    private Drawable icon;
    private Drawable background;
    private int titleColor;
    private int titleSize;
    private int width;
    /** What the button acts on (set by the row that builds it). */
    public Object modle;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(int resId) {
        // Loads the drawable at once through ContextCompat, so the resource id must be valid for
        // this context.
        this.icon = ContextCompat.getDrawable(context, resId);
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setBackgroundColor(int color) {
        // Wraps the colour in a ColorDrawable and replaces any background set before; this and
        // setBackground share one field.
        this.background = new ColorDrawable(color);
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /** In sp. */
    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
