/*
 * A popup built on the razerdp BasePopupWindow library. onCreatePopupView supplies the layout, the
 * constructor finds the grid in it, and set fills the grid with strings and wires up clicks. Until
 * set is called the grid is empty, and each call replaces the adapter and the click listener. The
 * animated view slides in from 264 dp above and disappears without an exit animation.
 */
package com.obribex.child.ui.widget;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.obribex.child.R;
import com.obribex.commons.util.DisplayUtil;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Drop-down grid of departments under the anchor it is shown at. Picking one hands it to the
 * OnItemSelect given with the list.
 */
public class DepartPopupWindow extends BasePopupWindow {
    private final GridView mDepartGv;

    public interface OnItemSelect<T> {
        void select(T t);
    }

    public DepartPopupWindow(Activity context) {
        super(context);
        // Shown below the anchor, as the other filter drop-downs are.
        setOnBeforeShowCallback(new OnBeforeShowCallback() {
            @Override
            public boolean onBeforeShow(View showAsDropDown, View anchor, boolean hasShowAnima) {
                // Puts the popup one anchor height lower, e.g. 120 px for a 120 px anchor. With no
                // anchor it sets no offset and returns false.
                if (anchor != null) {
                    setOffsetY(anchor.getHeight());
                    return true;
                }
                return false;
            }
        });
        // Back does not close the popup, but a touch outside does.
        setBackPressEnable(false);
        setDismissWhenTouchOuside(true);
        mDepartGv = (GridView) findViewById(R.id.depart_gv);
    }

    public void set(final List<String> data, final OnItemSelect<String> onItemSelect) {
        // Each string is shown in the content_tv view of the item_depart layout.
        mDepartGv.setAdapter(new ArrayAdapter<String>(getPopupWindowView().getContext(), R.layout.item_depart, R.id.content_tv, data));
        mDepartGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter shows. Picking an item does not close
                // the popup here.
                onItemSelect.select(data.get(position));
            }
        });
    }

    @Override
    protected Animation initShowAnimation() {
        // Starts 264 dp, converted to pixels, above its place and slides down over 300 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, -DisplayUtil.dip2px(264f), 0f);
        translateAnimation.setDuration(300);
        return translateAnimation;
    }

    @Override
    protected Animation initExitAnimation() {
        // No exit animation, so the popup disappears at once.
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.depart_popup_window_layout);
    }

    @Override
    public View initAnimaView() {
        // The show animation moves this inner layout, not the whole popup view.
        return findViewById(R.id.linearLayout);
    }
}
