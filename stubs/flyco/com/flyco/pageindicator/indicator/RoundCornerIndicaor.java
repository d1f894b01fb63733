/*
 * Stands in for FlycoPageIndicator's com.flyco.pageindicator.indicator.RoundCornerIndicaor (not
 * served): a small working replacement written from the app's callers. A row of round dots under
 * a ViewPager, the one of the current page filled; on a looping banner the page is taken modulo
 * the number of dots.
 */
package com.flyco.pageindicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class RoundCornerIndicaor extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float dotGap;
    private ViewPager viewPager;
    private int count;
    private int currentItem;

    public RoundCornerIndicaor(Context context) {
        this(context, null);
    }

    public RoundCornerIndicaor(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Dot size and gap are fixed at 6dp here, and the colours are fixed in onDraw; the
        // layout's attributes are only passed to View. FlycoPageIndicator's own class takes the
        // indicator's size, gap and colours from its rci_ attributes.
        dotSize = 6 * density;
        dotGap = 6 * density;
    }

    public void setViewPager(ViewPager viewPager, int realCount) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        this.count = realCount;
        viewPager.addOnPageChangeListener(this);
        onPageSelected(viewPager.getCurrentItem());
        requestLayout();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    @Override
    public void onPageSelected(int position) {
        currentItem = count > 0 ? position % count : 0;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * dotSize + Math.max(0, count - 1) * dotGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) dotSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowWidth = count * dotSize + Math.max(0, count - 1) * dotGap;
        float left = (getWidth() - rowWidth) / 2f;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentItem ? 0xFFFF8800 : 0x80888888);
            canvas.drawCircle(left + i * (dotSize + dotGap) + dotSize / 2f, centerY, dotSize / 2f, paint);
        }
    }
}
