package com.obribex.commons.widget.swiperefershview.menu;

/** Fills the menu of each new row (menu.getViewType() tells the row's view type). */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
