/*
 * Lets the pager's adapter supply whole tab views: when the adapter implements ViewTabProvider,
 * each tab is the view it returns, otherwise the plain text tab is built as before.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;

/** A PagerSlidingTabStrip whose adapter may give each tab's whole view (ViewTabProvider). */
public class ProgramPagerSlidingTabStrip extends PagerSlidingTabStrip {

    public ProgramPagerSlidingTabStrip(Context context) {
        super(context);
    }

    public ProgramPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createTab(PagerAdapter adapter, int position) {
        if (adapter instanceof ViewTabProvider) {
            // Such views still get the click handler and selected state, but not the text colour
            // or size unless they are TextViews.
            return ((ViewTabProvider) adapter).getPageView(position);
        }
        return super.createTab(adapter, position);
    }

    public interface ViewTabProvider {
        View getPageView(int position);
    }
}
