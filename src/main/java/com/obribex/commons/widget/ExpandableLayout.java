/*
 * The constructor adds two frames, inflates the header and content layouts named by attributes
 * into them, and starts with the content hidden. A tap on the header calls show or hide according
 * to the opened flag, and both can also be called directly. Each sets the flag and the content's
 * visibility together, then tells the change listener. Callers reach the frames through the
 * getters to fill them or find views inside.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obribex.commons.R;

/**
 * A header (el_headerLayout) over a content (el_contentLayout) that a tap on the header shows or
 * hides; the change listener hears each show and hide.
 */
public class ExpandableLayout extends LinearLayout {
    private final FrameLayout headerLayout;
    private final FrameLayout contentLayout;
    private ExpandableLayoutChangeImp changeListener;
    private boolean opened;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerLayout = new FrameLayout(context);
        contentLayout = new FrameLayout(context);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The attributes are read and recycled before inflating. An id of 0 means the attribute
        // was absent, and that frame stays empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
        int headerId = a.getResourceId(R.styleable.ExpandableLayout_el_headerLayout, 0);
        int contentId = a.getResourceId(R.styleable.ExpandableLayout_el_contentLayout, 0);
        a.recycle();
        if (headerId != 0) {
            LayoutInflater.from(context).inflate(headerId, headerLayout, true);
        }
        if (contentId != 0) {
            LayoutInflater.from(context).inflate(contentId, contentLayout, true);
        }
        // Hidden at start to agree with opened being false; if the two disagreed, the first header
        // tap would call show on content already shown.
        contentLayout.setVisibility(GONE);
        headerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on the stored flag, not on the content's actual visibility.
                if (opened) {
                    hide();
                } else {
                    show();
                }
            }
        });
    }

    public void show() {
        // There is no check of the current state, so calling show on an open layout notifies the
        // listener again; hide behaves the same way.
        opened = true;
        contentLayout.setVisibility(VISIBLE);
        if (changeListener != null) {
            changeListener.expandableLayoutShow();
        }
    }

    public void hide() {
        opened = false;
        contentLayout.setVisibility(GONE);
        if (changeListener != null) {
            changeListener.expandableLayoutHide();
        }
    }

    public boolean isOpened() {
        return opened;
    }

    public FrameLayout getHeaderLayout() {
        return headerLayout;
    }

    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    public void setOnExpandableLayoutChangeListener(ExpandableLayoutChangeImp changeListener) {
        this.changeListener = changeListener;
    }

    public interface ExpandableLayoutChangeImp {
        void expandableLayoutShow();

        void expandableLayoutHide();
    }
}
