/*
 * Draws a horizontal row of evenly spaced dots joined by line segments, marking progress up to one
 * chosen index. onSizeChanged stores the dot spacing and the vertical center from the view size.
 * Each onDraw rebuilds the dot list through getPoints from those values and mDividerPoint, then
 * paints the dots, a larger circle on the current dot, and the segments between dots. Dots and
 * segments up to the chosen index use the main colors and later ones use the other colors, and
 * setDividerPoint moves the marker and asks for a redraw.
 */
package com.obribex.child.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.obribex.child.R;
import com.obribex.commons.database.HorizontorPoint;

import java.util.ArrayList;

public class HorizontorProgressView extends View {
    /**
     * These defaults are raw pixel and color values, and the three-argument constructor replaces
     * each one that the layout's styled attributes supply.
     */
    private int mSmallCircleRadius = 7;
    private int mSmallCircleColor = getResources().getColor(R.color.colorMain);

    private int mBigCircleRadius = 14;
    private int mBigCircleColor = getResources().getColor(R.color.transColorMain);

    private int mEnableLineColor = getResources().getColor(android.R.color.darker_gray);
    private int mAbleLineColor = getResources().getColor(R.color.colorMain);

    /**
     * Zero-based index of the current dot; dots 0 through this index are drawn in the reached
     * color.
     */
    private int mDividerPoint = 0;
    /**
     * Number of dots; onSizeChanged divides the width by this count minus one to get the spacing.
     */
    private int mHavePoints = 5;

    private int mLineHeight = 2;

    private ArrayList<HorizontorPoint> mPoints;
    /**
     * Horizontal distance in pixels between neighbouring dots, set in onSizeChanged and read by
     * getPoints and the split segment in onDraw.
     */
    private int mLineWeight;
    private int mLineCenter;
    /**
     * One paint is shared by every dot and segment, so onDraw sets its color before each shape and
     * no color carries over from the last one.
     */
    private Paint mSmallPointPaint;
    private Paint mSmallPointEnablePaint;

    public HorizontorProgressView(Context context) {
        this(context, null);
    }

    public HorizontorProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontorProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Dimensions are truncated to int.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HorizontorProgressView);
        mSmallCircleColor = ta.getColor(R.styleable.HorizontorProgressView_hpv2SmallCircleColor, mSmallCircleColor);
        mSmallCircleRadius = (int) ta.getDimension(R.styleable.HorizontorProgressView_hpv1SmallCircleRadius, mSmallCircleRadius);
        mBigCircleColor = ta.getColor(R.styleable.HorizontorProgressView_hpv4BigCircleColor, mBigCircleColor);
        mBigCircleRadius = (int) ta.getDimension(R.styleable.HorizontorProgressView_hpv3BigCircleRadius, mBigCircleRadius);

        mEnableLineColor = ta.getColor(R.styleable.HorizontorProgressView_hpv5EnableLineColor, mEnableLineColor);
        mAbleLineColor = ta.getColor(R.styleable.HorizontorProgressView_hpv6AbleLineColor, mAbleLineColor);
        mDividerPoint = ta.getInteger(R.styleable.HorizontorProgressView_hpv8DividerPoint, mDividerPoint);
        mHavePoints = ta.getInteger(R.styleable.HorizontorProgressView_hpv9HavePoints, mHavePoints);
        mLineHeight = (int) ta.getDimension(R.styleable.HorizontorProgressView_hpv7LineHeight, mLineHeight);
        ta.recycle();
        mPoints = new ArrayList<>();
        mSmallPointPaint = initPaint(mSmallCircleColor);
        mSmallPointEnablePaint = initPaint(mEnableLineColor);

    }

    private Paint initPaint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        return  paint;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a width of 400 with 5 dots gives a spacing of 100, so the dots start at x 0,
        // 100, 200, 300 and 400 before getPoints adjusts the two ends.
        mLineWeight = w / (mHavePoints - 1);
        mLineCenter = h / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPoints.clear();
        // Positions come from mLineWeight and mLineCenter, so a draw before the first size change
        // uses their zero defaults.
        mPoints = getPoints();
        for (int i =0;i < mPoints.size();i++) {
            HorizontorPoint p = mPoints.get(i);
            mSmallPointPaint.setColor(p.getColor());
            canvas.drawCircle(p.getX(), p.getY(), mSmallCircleRadius, mSmallPointPaint);
            if (p.isCurrentPoint()) {
                this.mSmallPointPaint.setColor(mBigCircleColor);
                // The current dot also gets a circle in the big-circle color and radius, drawn
                // over the small dot.
                canvas.drawCircle(p.getX(), p.getY(), mBigCircleRadius, this.mSmallPointPaint);
            }
            if (i > 0) {
                mSmallPointPaint.setStrokeWidth(mLineHeight);
                // Segment i joins dot i-1 to dot i. With divider 2, segments 1 and 2 are fully in
                // the main color, segment 3 is split, and segment 4 is in the other color.
                if (i < mDividerPoint + 1) {
                    mSmallPointPaint.setColor(mAbleLineColor);
                    canvas.drawLine(mPoints.get(i - 1).getX(),mPoints.get(i - 1).getY(),
                            p.getX(),p.getY(),mSmallPointPaint);
                } else if (i == mDividerPoint + 1){
                    // segment after the current point: half active, half inactive
                    mSmallPointPaint.setColor(mAbleLineColor);
                    // With spacing 100 and divider 2, this part runs from x 200 to 250 and the
                    // next one from 250 to 300.
                    canvas.drawLine(mPoints.get(i - 1).getX(),mPoints.get(i - 1).getY(),
                            p.getX() - mLineWeight / 2,p.getY(),mSmallPointPaint);

                    mSmallPointPaint.setColor(mEnableLineColor);
                    canvas.drawLine(mPoints.get(i).getX() - mLineWeight/ 2,mPoints.get(i-1).getY(),
                            p.getX(),p.getY(),mSmallPointPaint);
                } else {
                    mSmallPointPaint.setColor(mEnableLineColor);
                    canvas.drawLine(mPoints.get(i - 1).getX(),mPoints.get(i - 1).getY(),
                            p.getX(),p.getY(),mSmallPointPaint);
                }
            }

        }

    }
    private ArrayList<HorizontorPoint> getPoints(){
        ArrayList<HorizontorPoint> points =  new ArrayList<>();
        for (int i = 0; i < mHavePoints;i++) {
            HorizontorPoint p = new HorizontorPoint();
            // The first and last dots are moved inward by the big radius so their larger circles
            // stay inside the view; with width 400 and radius 14 they sit at x 14 and 386.
            if (i == 0) {
                p.setX(mLineWeight * i + mBigCircleRadius);
            } else if (i == mHavePoints - 1) {
                p.setX(mLineWeight * i - mBigCircleRadius);
            } else {
                p.setX(mLineWeight * i);
            }
            p.setY(mLineCenter);
            // Dots after the divider take the other color, which matches the segment boundary in
            // onDraw.
            if (i > mDividerPoint) {
                p.setColor(mEnableLineColor);
            } else {
                p.setColor(mSmallCircleColor);
            }
            // Exactly one dot is current when mDividerPoint is in 0 to mHavePoints-1; outside that
            // range no dot is current.
            if (i == mDividerPoint) {
                p.setCurrentPoint(true);
            } else {
                p.setCurrentPoint(false);
            }
            points.add(p);
        }
        return points;
    }

    /**
     * invalidate makes onDraw rebuild the points with the new index. The value is not checked, so
     * an index past the last dot draws every dot as reached and no dot as current.
     */
    public void setDividerPoint(int dividerPoint) {
        this.mDividerPoint = dividerPoint;
        this.invalidate();
    }
}
