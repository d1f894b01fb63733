package com.oblaria.ring;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 * Marks a method as a ring event receiver. The filter defaults to "RingFilter".
 * </p>
 * <p>
 * You can use different filter to distinguish events which has same type of params, see bellow:
 * <pre>
 * public class TCPObserver {
 *   @Ring(filter = "Disconnect")
 *   public void onTcpDisconnect() {
 *     // do something ...
 *   }
 *
 *   @Ring(filter = "Error")
 *   public void onTcpError() {
 *     // do something ...
 *   }
 *
 *   @Ring(filter = "Message")
 *   public void onTcpMessage(Message message) {
 *     // do something ...
 *   }
 * }
 * </pre>
 * </p>
 * <p>
 * The binder of an observer class is looked up as the class name with the "_Ring" suffix,
 * see RingSubscriber.
 * </p>
 */
@Retention(RetentionPolicy.CLASS) @Target(ElementType.METHOD)
public @interface Ring {
  /**
   * With CLASS retention these values cannot be read by reflection at runtime. The default runs
   * the receiver on the thread that dispatched.
   */
  DispatchPolicy policy() default DispatchPolicy.DefaultPolicy;
  String filter() default RingConstants.defaultFilter;
}
