/*
 * Queues each runnable on the main looper, so it runs later on the UI thread.
 */
package com.oblaria.ring;

import android.os.Handler;
import android.os.Looper;

class UiDispatch implements Dispatch {

  private Handler handler;

  UiDispatch() {
    handler = new Handler(Looper.getMainLooper());
  }

  @Override
  public void dispatch(Runnable runnable) {
    handler.post(runnable);
  }
}
