/*
 * Stands in for recyclerview-animators' jp.wasabeef.recyclerview.animators.BaseItemAnimator (the
 * served 1.x has no finish listener, 4.x needs AndroidX): a small working replacement written
 * from the app's callers. It animates as DefaultItemAnimator does and tells its listener once all
 * running animations have ended after an item was added or removed.
 */
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

public class BaseItemAnimator extends DefaultItemAnimator {

    private final OnAnimatorFinishListener onAnimatorFinishListener;
    private boolean finishPending;

    public interface OnAnimatorFinishListener {
        void OnAnimatorFinish();
    }

    public BaseItemAnimator(OnAnimatorFinishListener onAnimatorFinishListener) {
        this.onAnimatorFinishListener = onAnimatorFinishListener;
    }

    @Override
    public void onAddFinished(RecyclerView.ViewHolder item) {
        tellWhenAllFinished();
    }

    @Override
    public void onRemoveFinished(RecyclerView.ViewHolder item) {
        tellWhenAllFinished();
    }

    private void tellWhenAllFinished() {
        if (onAnimatorFinishListener == null || finishPending) {
            return;
        }
        finishPending = true;
        isRunning(new ItemAnimatorFinishedListener() {
            @Override
            public void onAnimationsFinished() {
                finishPending = false;
                onAnimatorFinishListener.OnAnimatorFinish();
            }
        });
    }
}
