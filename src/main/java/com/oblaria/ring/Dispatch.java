package com.oblaria.ring;

/**
 * Runs a runnable in the way chosen for a {@link DispatchPolicy}.
 */
public interface Dispatch {
  /**
   * The runnable may run at once or later, on another thread.
   */
  void dispatch(Runnable runnable);
}
