/*
 * Chooses where BusDispatcher runs work: main thread, caller's thread or thread pool.
 */
package com.oblaria.ring;

public enum DispatchPolicy {
  UiPolicy,
  DefaultPolicy,
  ThreadPolicy
}
