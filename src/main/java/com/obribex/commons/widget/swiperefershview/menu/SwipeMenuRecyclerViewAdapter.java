/*
 * Subclasses supply each row's content view and its holder. onCreateViewHolder builds a SwipeMenu
 * for the view type, lets the list's SwipeMenuCreator fill it, and wraps content plus menu in a
 * SwipeMenuLayout held by a WrapHolder. The menu view keeps a reference to that WrapHolder, so a
 * button tap can look up the row's adapter position at the moment it happens. onBindViewHolder
 * closes any open menu, then hands the subclass its own holder with the position. Both
 * RecyclerView entry points are final, so every holder this adapter receives back is a WrapHolder.
 */
package com.obribex.commons.widget.swiperefershview.menu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapter for a SwipeRecyclerView: each row made by onCreateItemView is wrapped in a
 * SwipeMenuLayout whose menu the list's SwipeMenuCreator fills for the row's view type. A menu
 * button reaches the list's OnMenuItemClickListener, and the menu closes unless it returns true.
 */
public abstract class SwipeMenuRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed to each SwipeMenu; it is protected so subclasses can inflate their rows with it.
     */
    protected final Context context;
    private final SwipeRecyclerView swipeRecyclerView;

    public SwipeMenuRecyclerViewAdapter(Context context, SwipeRecyclerView swipeRecyclerView) {
        this.context = context;
        this.swipeRecyclerView = swipeRecyclerView;
    }

    public abstract View onCreateItemView(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder onCreateWrapViewHolder(View realContentView, int viewType);

    public abstract void onBindWrapViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = onCreateItemView(parent, viewType);
        SwipeMenu menu = new SwipeMenu(context);
        // Set before the creator runs so the creator can choose items by view type.
        menu.setViewType(viewType);
        if (swipeRecyclerView.getMenuCreator() != null) {
            swipeRecyclerView.getMenuCreator().create(menu);
        }
        SwipeMenuView menuView = new SwipeMenuView(menu);
        final SwipeMenuLayout layout = new SwipeMenuLayout(contentView, menuView,
                swipeRecyclerView.getCloseInterpolator(), swipeRecyclerView.getOpenInterpolator());
        // A row whose menu came out empty, including when no creator is set, cannot be swiped
        // open.
        layout.setSwipeEnable(!menu.getMenuItems().isEmpty());
        menuView.setOnSwipeItemClickListener(new SwipeMenuView.OnSwipeItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuView view, SwipeMenu swipeMenu, int index) {
                SwipeRecyclerView.OnMenuItemClickListener listener = swipeRecyclerView.getOnMenuItemClickListener();
                // With no listener keepOpen stays false, so the menu closes after every tap.
                boolean keepOpen = listener != null
                        && listener.onMenuItemClick(view.getPosition().getAdapterPosition(), swipeMenu, index);
                if (!keepOpen) {
                    layout.smoothCloseMenu();
                }
            }
        });
        RecyclerView.ViewHolder holder = onCreateWrapViewHolder(contentView, viewType);
        WrapHolder wrap = new WrapHolder(layout, holder);
        // Linked after the wrap exists; the click above reads its adapter position at tap time, so
        // a moved row reports where it is now.
        menuView.setPosition(wrap);
        return wrap;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder here comes from the final onCreateViewHolder, so the cast holds; the menu
        // is closed because a recycled row may still show the menu opened on its previous item.
        WrapHolder wrap = (WrapHolder) holder;
        ((SwipeMenuLayout) wrap.itemView).closeMenu();
        onBindWrapViewHolder(wrap.content, position);
    }

    /** The row holder: the SwipeMenuLayout, carrying the subclass's holder of the content. */
    static final class WrapHolder extends RecyclerView.ViewHolder {
        final RecyclerView.ViewHolder content;

        WrapHolder(SwipeMenuLayout layout, RecyclerView.ViewHolder content) {
            super(layout);
            this.content = content;
        }
    }
}
