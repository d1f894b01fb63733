/*
 * Holds an ordered, mutable list of SwipeMenuItem buttons together with the context they are built
 * in and a row view type, which is 0 until setViewType is called.
 */
package com.obribex.commons.widget.swiperefershview.menu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The buttons behind one row, for rows of one view type. */
public class SwipeMenu {
    private final Context context;
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();
    private int viewType;

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public void addMenuItemFirst(SwipeMenuItem item) {
        // Inserts at index 0 and moves every existing item one place later.
        menuItems.add(0, item);
    }

    public void clearMenuItems() {
        menuItems.clear();
    }

    public List<SwipeMenuItem> getMenuItems() {
        // Returns the list itself, not a copy, so changes made through it change this menu.
        return menuItems;
    }

    public SwipeMenuItem getMenuItem(int index) {
        return menuItems.get(index);
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
