/*
 * Stands in for FlycoBanner's com.flyco.banner.widget.Banner.base.BaseBanner (not served): a
 * small working replacement written from the app's callers. A ViewPager of one page per item of
 * the source, made by the subclass, that turns to the next page every few seconds (after the last
 * it starts again at the first) while auto scroll is on, and holds still while a finger is down.
 * Below the pages it shows the subclass's title and indicator, if it makes one.
 */
package com.flyco.banner.widget.Banner.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {

    /** Time a page stays before the next one, in milliseconds. */
    private static final long PERIOD = 5000;

    protected Context context;
    protected List<E> list = new ArrayList<E>();

    private final ViewPager viewPager;
    private LinearLayout bottomBar;
    private TextView titleView;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private boolean autoScrollEnable = true;
    private boolean started;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = list.size();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            scheduleNextPage();
        }
    };

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onTitleSlect(titleView, position);
                setCurrentIndicator(position);
            }
        });
    }

    /** The view of the page for the item at position. */
    public abstract View onCreateItemView(int position);

    /** The indicator shown under the pages, or null for none. */
    public abstract View onCreateIndicator();

    public abstract void setCurrentIndicator(int position);

    public abstract void onTitleSlect(TextView tv, int position);

    @SuppressWarnings("unchecked")
    public T setSource(List<E> list) {
        this.list = list;
        return (T) this;
    }

    /** Shows the source from its first page and starts turning the pages. */
    public void startScroll() {
        viewPager.setAdapter(new BannerAdapter());
        if (bottomBar != null) {
            removeView(bottomBar);
        }
        bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        bottomBar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        View indicator = onCreateIndicator();
        if (indicator != null) {
            bottomBar.addView(indicator);
        }
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomBar, barParams);
        if (!list.isEmpty()) {
            onTitleSlect(titleView, 0);
            setCurrentIndicator(0);
        }
        started = true;
        scheduleNextPage();
    }

    @SuppressWarnings("unchecked")
    public T setAutoScrollEnable(boolean autoScrollEnable) {
        this.autoScrollEnable = autoScrollEnable;
        scheduleNextPage();
        return (T) this;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** One listener of the page changes; null removes it. */
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (onPageChangeListener != null) {
            viewPager.removeOnPageChangeListener(onPageChangeListener);
        }
        onPageChangeListener = listener;
        if (listener != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(nextPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scheduleNextPage();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    private void scheduleNextPage() {
        removeCallbacks(nextPage);
        if (started && autoScrollEnable && list.size() > 1) {
            postDelayed(nextPage, PERIOD);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = onCreateItemView(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
