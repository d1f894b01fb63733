package com.obribex.mass.tools;

import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

/**
 * This class does Activity transitions using a
 * 3D rotation animation.
 *
 */
public class ActivitySwitcher
{
    /**
     * Milliseconds, as Animation.setDuration expects.
     */
    private static final int ANIMATION_DURATION    = 300;

    /**
     * Depth value handed to every Rotate3dAnimation built here.
     */
    private static final float DEPTH_Z              = 400.0f;

    /**
     * Rotates the container view in, from 90 to 0 degrees.
     *
     * @param container     the view to rotate
     * @param wm            the window manager used to find the display center
     */
    public static void rotateIn(View container, WindowManager wm) {
        rotateIn(container, wm, null);
    }


    /**
     * If given, the listener fires once, when the 90-to-0 turn ends.
     */
    public static void rotateIn(View container, WindowManager wm,
                                AnimationFinishedListener listener) {
        startRotation(90, 0, false, container, wm, listener);
    }

    /**
     * Rotates the container view out, from 0 to -90 degrees.
     *
     * @param container     the view to rotate
     * @param wm            the window manager used to find the display center
     */
    public static void rotateOut(View container, WindowManager wm) {
        rotateOut(container, wm, null);
    }



    public static void rotateOut(View container, WindowManager wm,
                                 AnimationFinishedListener listener) {
        // Paired with rotateIn, this forms a hand-off: the outgoing view ends edge-on at -90 and
        // the incoming one starts edge-on at 90.
        startRotation(0, -90, true, container, wm, listener);
    }



    private static void startRotation(float start, float end, boolean forward,
                                     View container, WindowManager wm, final AnimationFinishedListener listener) {
        // Find the center of the container
        final Display display = wm.getDefaultDisplay();
        // The pivot is the display centre, not the view's own; for example, 1080x1920 gives (540,
        // 960). It matches the view only when the view fills the screen.
        final float centerX = display.getWidth() / 2.0f;
        final float centerY = display.getHeight() / 2.0f;

        // Create a new 3D rotation with the supplied parameter
        // The animation listener is used to trigger the next animation
        final Rotate3dAnimation rotation =
                new Rotate3dAnimation(start, end, centerX, centerY, DEPTH_Z, forward);
        rotation.reset();
        rotation.setDuration(ANIMATION_DURATION);
        // Keeps the end transform after the animation, so a rotated-out view stays edge-on instead
        // of snapping back.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());

        // Without a listener, no AnimationListener is set and the end goes unreported.
        if(listener != null)
        {
            rotation.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {

                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    listener.onAnimationFinished();
                }
            });
        }


        // Cancels any running animation first, so the new rotation starts from its own start
        // angle.
        container.clearAnimation();
        container.startAnimation(rotation);
    }


    public interface AnimationFinishedListener
    {
        public void onAnimationFinished();
    }
}
