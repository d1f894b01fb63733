/*
 * Hosts zoomable MyImageView pages in a Gallery and splits touch input between zooming the
 * selected image and moving between pages. A touch listener, installed only by the attribute-set
 * constructor, turns a two-finger drag into zoomTo calls. The GestureDetector fed from
 * onTouchEvent handles double tap. onScroll pans a zoomed image until its edge is reached and then
 * lets the gallery scroll, onFling steps one page through a key event, and lifting the finger
 * animates the image back if a vertical gap has opened. Each handler re-reads the selected view
 * into currentImage before using it.
 */
package com.obribex.mass.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import com.obribex.commons.util.DisplayUtil;

public class MyGallery extends Gallery {

    /**
     * Last selected view that was a MyImageView; every handler reassigns it from getSelectedView
     * before use, so it stays null until the first gesture on an image page.
     */
    private MyImageView currentImage;


    public MyGallery(Context context) {
        super(context);
        gestureDetector = new GestureDetector(new MySimpleGesture());
    }

    public MyGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(new MySimpleGesture());
    }


    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);

        gestureDetector = new GestureDetector(new MySimpleGesture());

        //onTouch事件
        setOnTouchListener(new OnTouchListener() {

            // Finger spread at the start of a pinch; 0 means it has not yet been recorded for this
            // gesture.
            float startDistance;
            // Image scale when the first finger went down; the pinch scales relative to it.
            float startScale;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View view = getSelectedView();
                if (view instanceof MyImageView) {
                    currentImage = (MyImageView) view;
                    //第一根手指按下的话，设置当前Scale倍率为起始倍率
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Only the first finger's ACTION_DOWN resets the pinch; a second finger
                        // arrives as a pointer-down action, which these checks do not match, so
                        // the spread is recorded on the first two-pointer move.
                        startDistance = 0;
                        startScale = currentImage.getScale();
                    }
                    //多点触摸
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        // Example: fingers 100 px apart on the first two-pointer move and 150 px
                        // apart later, with startScale 0.8, give a factor of 1.5 and zoomTo(1.2)
                        // about the midpoint, found by adding half the difference to the second
                        // finger's position.
                        if (event.getPointerCount() == 2) {
                            //两根手指按下的坐标之差，主要用于计算中心点坐标
                            float xDiffX = event.getX(0) - event.getX(1);
                            float xDiffY = event.getY(0) - event.getY(1);
                            //用勾股定理求出移动的距离（两根手指的距离）
                            float distance = (float) Math.sqrt(
                                    xDiffX * xDiffX + xDiffY * xDiffY);
                            //如果是第一次按下两根手指,则记录起始距离
                            if (startDistance == 0) {
                                startDistance = distance;
                            } else {
                                //计算出实际的放大倍率
                                float scaleFactor = distance / startDistance;
                                //设置实际的放大倍率
                                currentImage.zoomTo(startScale * scaleFactor,
                                        xDiffX / 2 + event.getX(1), xDiffY / 2 + event.getY(1));
                            }
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so onTouchEvent still receives it
                // and the gallery can scroll and fling.
                return false;
            }
        });

    }

    private GestureDetector gestureDetector;

    /**
     * 对手势事件进行监听
     */
    private class MySimpleGesture extends
            GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            View view = getSelectedView();
            if (view instanceof MyImageView) {
                currentImage = (MyImageView) view;

                // An image zoomed beyond the fit scale animates back to it over 200 ms; otherwise
                // it animates to 1.0. Both zoom about the screen center.
                if (currentImage.getScale() > currentImage.getScaleRate()) {
                    currentImage.animateZoom(currentImage.getScaleRate(), DisplayUtil.getSreenWidth() / 2, DisplayUtil.getSreenHeight() / 2, 200f);
                } else {
                    currentImage.animateZoom(1.0f, DisplayUtil.getSreenWidth() / 2, DisplayUtil.getSreenHeight() / 2, 200f);
                }
            }
            return true;
        }

    }


    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        // When the scaled image fits the screen in both directions the gallery scrolls as usual;
        // otherwise a drag pans the image and hands over to the gallery once the image edge in the
        // drag direction is already on screen, or the page has partly slid.
        View view = getSelectedView();
        if (view instanceof MyImageView) {
            currentImage = (MyImageView) view;

            float matrixValues[] = new float[9];
            currentImage.getImageMatrix().getValues(matrixValues);
            float w = currentImage.getImageWidth() * currentImage.getScale();
            float h = currentImage.getImageHeight() * currentImage.getScale();
            int currentX = (int) w;
            int currentY = (int) h;

            if (currentX <= DisplayUtil.getSreenWidth() && currentY <= DisplayUtil.getSreenHeight()) {
                super.onScroll(e1, e2, distanceX * 1.0f, distanceY);
            } else {
                float translateX = matrixValues[Matrix.MTRANS_X];
                float right = translateX + w;
                Rect rect = new Rect();
                currentImage.getGlobalVisibleRect(rect);

                // distanceX is the previous minus the current position, so a positive value means
                // the finger moves left. rect.left > 0 means the page is still shifted from the
                // screen's left edge, and the gallery keeps moving it. A distanceX of 0 does
                // nothing here, and vertical panning happens only together with a horizontal pan.
                if (distanceX > 0) {
                    if (rect.left > 0) {
                        super.onScroll(e1, e2, distanceX * 1.0f, distanceY);

                    } else {
                        if (right < DisplayUtil.getSreenWidth()) {
                            super.onScroll(e1, e2, distanceX * 1.0f, distanceY);

                        } else {
                            // Panning by the negated distances moves the image along with the
                            // finger.
                            currentImage.panBy(-distanceX, -distanceY);
                        }
                    }
                } else if (distanceX < 0) {
                    if (rect.right < DisplayUtil.getSreenWidth()) {
                        super.onScroll(e1, e2, distanceX * 1.0f, distanceY);

                    } else {
                        // A positive translateX means the image's left edge is already inside the
                        // screen, so a further rightward drag scrolls the gallery.
                        if (translateX > 0) {
                            super.onScroll(e1, e2, distanceX * 1.0f, distanceY);

                        } else {
                            currentImage.panBy(-distanceX, -distanceY);
                        }
                    }
                }
            }

        } else {
            super.onScroll(e1, e2, distanceX, distanceY);
        }
        return false;
    }



    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // A fling whose end point lies right of its start sends DPAD_LEFT, moving to the previous
        // page; otherwise it sends DPAD_RIGHT. Gallery's own fling is not called, so each fling
        // moves by one page.
        this.onKeyDown(isFlingRight(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
        return true;
    }


    private boolean isFlingRight(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first so double taps are caught; its result is ignored and
        // the event still goes on to Gallery.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:

                View view = getSelectedView();
                if (view instanceof MyImageView) {
                    currentImage = (MyImageView) view;
                    float w = currentImage.getImageWidth() * currentImage.getScale();
                    float h = currentImage.getImageHeight() * currentImage.getScale();
                    int currentX = (int) w;
                    int currentY = (int) h;
                    // An image that fits the screen needs no correction. For a larger one, a
                    // positive translateY is a gap above the image, closed by animating it up by
                    // that amount. A bottom edge above the screen bottom is closed by animating
                    // down by the difference, each over 200 ms.
                    if ((currentX <= DisplayUtil.getSreenWidth()) && (currentY <= DisplayUtil.getSreenHeight())) {

                    } else {

                        float matrixValues[] = new float[9];
                        currentImage.getImageMatrix().getValues(matrixValues);
                        float translateY = matrixValues[Matrix.MTRANS_Y];
                        float bottom = translateY + h;
                        if (translateY > 0) {
                            currentImage.animateScrollX(-translateY, 200f);
                        }
                        if (bottom < DisplayUtil.getSreenHeight()) {
                            currentImage.animateScrollX(DisplayUtil.getSreenHeight() - bottom, 200f);
                        }
                    }
                }
                break;
            default:
                break;

        }

        return super.onTouchEvent(event);
    }

}
