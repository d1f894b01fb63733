package com.oblaria.ring;

/**
 * Interface fields are implicitly public static final, so these are compile-time constants.
 */
public interface RingConstants {
  /**
   * The default declared in java file is "RingFilter".
   * @see Ring
   */
  String defaultFilter = "RingFilter";

  /**
   * Suffix appended to an observer's class name to find its binder class.
   * @see RingSubscriber
   */
  String binderSuffix = "_Ring";

  String observerBuilderName = "buildRingObserver";
  String observersBuilderName = "buildRingObservers";

  boolean debug = false;
}
