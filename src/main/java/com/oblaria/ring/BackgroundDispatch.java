/*
 * Runs each dispatched runnable on a cached thread pool, so callers never block and idle threads
 * are reused.
 */
package com.oblaria.ring;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class BackgroundDispatch implements Dispatch {


  private ExecutorService executor;

  BackgroundDispatch() {
    executor = Executors.newCachedThreadPool();
  }

  @Override
  public void dispatch(Runnable runnable) {
    executor.execute(runnable);
  }
}
