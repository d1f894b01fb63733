/*
 * A replacement of ButterKnife written for this app (the library is not served): one small runtime
 * for the generated 7-style X$$ViewBinder and 8-style X_ViewBinding classes in the tree, with the
 * members they and the screens call.
 */
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * A click listener that takes one click until the main thread has handled it: clicks that arrive
 * before are dropped, so a double tap does not run the handler twice.
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
  private static final int ENABLE_AGAIN = 1;
  private static final Handler MAIN = new Handler(Looper.getMainLooper(), new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      enabled = true;
      return true;
    }
  });
  static boolean enabled = true;

  @Override
  public final void onClick(View v) {
    // Taken while no re-enabling is waiting on the main thread (one that was dropped with its
    // queue does not keep clicks off).
    if (enabled || !MAIN.hasMessages(ENABLE_AGAIN)) {
      enabled = false;
      MAIN.sendEmptyMessage(ENABLE_AGAIN);
      doClick(v);
    }
  }

  public abstract void doClick(View v);
}
