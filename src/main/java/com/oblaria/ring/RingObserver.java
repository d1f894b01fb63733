package com.oblaria.ring;

/**
 * One receiver of a target: the values posted under its filter whose type it takes. The generated
 * X_Ring binders subclass it and forward {@link #call} to the target's handler.
 */
public abstract class RingObserver<T, E> {
  final String filter;
  final Class<E> eventType;
  final DispatchPolicy dispatchPolicy;

  /**
   * target and methodName name the receiver and its handler for the reader; the bus keeps the
   * observer under the target it is registered with.
   */
  public RingObserver(T target, String filter, Class<E> eventType, DispatchPolicy dispatchPolicy, String methodName) {
    this.filter = filter;
    this.eventType = eventType;
    this.dispatchPolicy = dispatchPolicy;
  }

  public abstract void call(E value);

  /**
   * Two observers may share a filter with different types, so a value reaches only those whose type
   * takes it. A null value reaches every observer of the filter.
   */
  boolean accepts(String postedFilter, Object value) {
    return filter.equals(postedFilter) && (value == null || eventType.isInstance(value));
  }
}
