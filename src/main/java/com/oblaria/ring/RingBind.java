/*
 * Attaches or detaches a target object; RingSubscriber finds one per class.
 */
package com.oblaria.ring;

public interface RingBind<T> {
  void bind(T target);
  void unbind(T target);
}
