package com.oblaria.ring;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class RingSubscriber {
  private static boolean debug = false;

  /**
   * Caches a binder per observer class, including binders inherited from a superclass, so the
   * reflective lookup runs once per class.
   */
  private static final Map<Class<?>, RingBind<Object>> binders = new LinkedHashMap<>();

  /**
   * Stops the superclass walk at framework classes without binding anything.
   */
  private static final RingBind<Object> noOpBinder = new RingBind<Object>() {
    @Override
    public void bind(Object target) {
      // NO-OP.
    }

    @Override
    public void unbind(Object target) {
      // NO-OP.
    }
  };

  public static void setDebug(boolean value) {
    debug = value;
  }

  /**
   * Lookup and bind exceptions are printed and swallowed. A null target throws inside the try and
   * is swallowed too.
   */
  public static void register(Object target) {
    try {
      findBinder(target.getClass()).bind(target);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void unregister(Object target) {
    try {
      findBinder(target.getClass()).unbind(target);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static RingBind<Object> findBinder(Class<?> clazz) throws IllegalAccessException, InstantiationException {
    RingBind<Object> binder = binders.get(clazz);

    if (binder != null) {
      if (debug) System.out.println("RingSubscriber: HIT: Cached in RingBus subscribe map.");
    } else {
      String clsName = clazz.getName();
      // java.lang.Object matches here, so every walk ends by this point at the latest. These
      // results are not cached.
      if (clsName.startsWith("android.") || clsName.startsWith("java.")) {
        if (debug) System.out.println("RingSubscriber: MISS: Reached framework class. Abandoning search.");
        binder = noOpBinder;
      } else {
        try {
          // For example, com.app.Foo looks up com.app.Foo_Ring. newInstance needs an accessible
          // no-arg constructor.
          Class<?> binderClass = Class.forName(clsName + RingConstants.binderSuffix);
          //noinspection unchecked
          binder = (RingBind<Object>) binderClass.newInstance();
          if (debug) System.out.println("RingSubscriber: HIT: Loaded RingBus binder class.");
        } catch (ClassNotFoundException e) {
          if (debug) System.out.println("RingSubscriber: Not found. Trying superclass " + clazz.getSuperclass().getName());
          // The nearest superclass binder is reused and cached under this class as well.
          binder = findBinder(clazz.getSuperclass());
        }

        binders.put(clazz, binder);
      }
    }

    return binder;
  }

  /**
   * Posts the value under the default ring filter, which is "RingFilter".
   *
   * @see Ring
   */
  public static void registerDefault(Object observer) {
    RingSubscriber.registerWithFilter(RingConstants.defaultFilter, observer);
  }

  /**
   * Posts the value under a custom ring filter: every observer registered with that filter whose
   * type takes the value receives it. An empty filter falls back to the default one.
   * <pre>
   * RingSubscriber.registerWithFilter("ORDER_REFRESH_KEY", true);
   * </pre>
   * @param customFilter custom ring filter
   * @param observer the value posted
   */
  public static void registerWithFilter(String customFilter, Object observer) {
    final RingBus bus = RingBus.getInstance();

    // A null filter falls back to the default, as an empty one does.
    final String filter = TextUtils.isEmpty(customFilter) ? RingConstants.defaultFilter : customFilter;
    bus.register(filter, observer);
  }

}
