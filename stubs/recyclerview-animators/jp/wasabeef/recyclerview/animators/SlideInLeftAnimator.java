/*
 * Stands in for recyclerview-animators' jp.wasabeef.recyclerview.animators.SlideInLeftAnimator:
 * a small working replacement written from the app's callers (see BaseItemAnimator). Items
 * come and go as with DefaultItemAnimator (fading), so the interpolator is not used.
 */
package jp.wasabeef.recyclerview.animators;

import android.view.animation.Interpolator;

public class SlideInLeftAnimator extends BaseItemAnimator {

    public SlideInLeftAnimator(Interpolator interpolator, OnAnimatorFinishListener onAnimatorFinishListener) {
        super(onAnimatorFinishListener);
    }
}
