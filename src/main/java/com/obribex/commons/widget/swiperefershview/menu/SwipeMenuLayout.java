/*
 * Keeps one number, offset, between 0 (closed) and the menu's width (fully open), and moves both
 * children by it. The content slides left by offset, and the menu, parked just past the right
 * edge, slides in by the same amount. A drag sets offset directly from the finger, and a release
 * animates it to open or closed. Every change passes through applyOffset, which clamps the value
 * and sets both translations.
 */
package com.obribex.commons.widget.swiperefershview.menu;

import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * A list row whose content slides left to reveal its SwipeMenuView on the right. A swipe past half
 * the menu's width opens it, a shorter one closes it again; a tap on an open row closes it.
 */
public class SwipeMenuLayout extends FrameLayout {
    private static final long ANIMATION_MS = 250;

    private final View contentView;
    private final SwipeMenuView menuView;
    private final Interpolator closeInterpolator;
    private final Interpolator openInterpolator;
    private final int touchSlop;
    private boolean swipeEnable = true;
    /**
     * Pixels the content is moved left; isOpen treats any positive value as open, mid-drag or
     * mid-animation included.
     */
    private float offset;
    private float downX;
    private float downY;
    /**
     * Offset at touch-down, so a drag on an open row continues from where the menu was.
     */
    private float downOffset;
    private boolean dragging;
    private ValueAnimator animator;

    public SwipeMenuLayout(View contentView, SwipeMenuView menuView, Interpolator closeInterpolator, Interpolator openInterpolator) {
        super(contentView.getContext());
        this.contentView = contentView;
        this.menuView = menuView;
        this.closeInterpolator = closeInterpolator;
        this.openInterpolator = openInterpolator;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                contentParams != null ? contentParams.height : ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reapplies the translations after each layout, since the menu's width may have changed,
        // so an open row stays open.
        applyOffset(Math.min(offset, menuWidth()));
    }

    private int menuWidth() {
        return menuView.getWidth();
    }

    private void applyOffset(float value) {
        offset = Math.max(0, Math.min(value, menuWidth()));
        contentView.setTranslationX(-offset);
        // Example: menu 200 px wide and offset 50. The content moves 50 px left and the menu sits
        // 150 px right of its resting place, showing its left 50 px.
        menuView.setTranslationX(menuWidth() - offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downOffset = offset;
                dragging = false;
                // On an open row, a touch left of the visible menu is taken from the content, so
                // the tap closes the row instead of clicking the content; with width 1000 and
                // offset 200, x below 800 is taken.
                if (isOpen() && ev.getX() < getWidth() - offset) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Only a move past the touch slop that is more horizontal than vertical starts a
                // drag. The parent is then told not to intercept, so the list cannot scroll during
                // the swipe.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downOffset = offset;
                dragging = false;
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Swiping left gives a negative dx and opens the menu: downOffset 0 and dx
                    // -120 give offset 120, clamped to the menu width.
                    applyOffset(downOffset - dx);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Settles by half the menu width: with a 200 px menu, offset 120 opens it and
                    // offset 80 closes it.
                    if (offset > menuWidth() / 2f) {
                        smoothOpenMenu();
                    } else {
                        smoothCloseMenu();
                    }
                    return true;
                }
                // A tap without a drag on an open row closes it and is not passed on as a click.
                if (isOpen()) {
                    smoothCloseMenu();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public boolean isOpen() {
        return offset > 0;
    }

    public void smoothOpenMenu() {
        animateTo(menuWidth(), openInterpolator);
    }

    public void smoothCloseMenu() {
        animateTo(0, closeInterpolator);
    }

    /** Closes at once, without animation. */
    public void closeMenu() {
        if (animator != null) {
            animator.cancel();
        }
        applyOffset(0);
    }

    private void animateTo(float target, Interpolator interpolator) {
        // Cancels any running animation so two never drive offset at once; the new one starts from
        // the current offset.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(ANIMATION_MS);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public SwipeMenuView getMenuView() {
        return menuView;
    }

    /** The holder of this row, handed on to its menu's clicks. */
    public void setPosition(RecyclerView.ViewHolder holder) {
        menuView.setPosition(holder);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) {
            closeMenu();
        }
    }
}
