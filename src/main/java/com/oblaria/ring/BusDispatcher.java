/*
 * A lazily created singleton maps a DispatchPolicy to one of three Dispatch strategies and hands
 * the runnable to it: ThreadPolicy goes to a thread pool, UiPolicy to the main looper, and
 * DefaultPolicy runs inline on the caller's thread.
 */
package com.oblaria.ring;

import android.util.Log;

public class BusDispatcher {
  private static final String logTag = "BusDispatcher";

  /**
   * Volatile is required for the double-checked locking below, so other threads see a fully built
   * instance.
   */
  private static volatile BusDispatcher instance;

  private UiDispatch uiDispatch;
  private BackgroundDispatch backgroundDispatch;
  private DefaultDispatch defaultDispatch;

  private BusDispatcher() {
    uiDispatch = new UiDispatch();
    backgroundDispatch = new BackgroundDispatch();
    defaultDispatch = new DefaultDispatch();
  }

  static BusDispatcher getInstance() {
    if (instance == null) {
      // The lock is RingBus.class, shared with any other code synchronizing on that class.
      synchronized (RingBus.class) {
        if (instance == null) {
          instance = new BusDispatcher();
        }
      }
    }
    return instance;
  }

  void dispatch(DispatchPolicy dispatchPolicy, Runnable runnable) {
    // Null inputs are logged and ignored rather than thrown.
    if (dispatchPolicy == null || runnable == null) {
      Log.i(logTag, "dispatch: dispatchPolicy and runnable cannot be null. please check it.");
      return;
    }

    Dispatch dispatch = null;

    switch (dispatchPolicy) {
      case ThreadPolicy:
        dispatch = backgroundDispatch;
        break;
      case UiPolicy:
        dispatch = uiDispatch;
        break;
      case DefaultPolicy:
        dispatch = defaultDispatch;
        break;
    }

    if (dispatch != null) {
      dispatch.dispatch(runnable);
    }
  }

}
