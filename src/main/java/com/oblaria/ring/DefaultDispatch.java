/*
 * Runs the runnable synchronously on the calling thread, before dispatch returns.
 */
package com.oblaria.ring;

class DefaultDispatch implements Dispatch {
  @Override
  public void dispatch(Runnable runnable) {
    runnable.run();
  }
}
