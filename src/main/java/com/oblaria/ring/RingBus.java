package com.oblaria.ring;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the observers of each registered target and hands posted values to them. The generated
 * X_Ring binders register and unregister through the static methods; a value is posted through
 * RingSubscriber.
 */
public class RingBus {
  private static volatile RingBus instance;

  /**
   * Observers by target, in the order the targets registered.
   */
  private final Map<Object, List<RingObserver>> observers = new LinkedHashMap<>();

  private RingBus() {
  }

  public static RingBus getInstance() {
    if (instance == null) {
      synchronized (RingBus.class) {
        if (instance == null) {
          instance = new RingBus();
        }
      }
    }
    return instance;
  }

  /**
   * Posts value under filter: every observer registered with that filter whose type takes the
   * value gets it, through the observer's dispatch policy.
   */
  @SuppressWarnings("unchecked")
  public void register(String filter, final Object value) {
    List<RingObserver> receivers = new ArrayList<>();
    synchronized (this) {
      for (List<RingObserver> list : observers.values()) {
        for (RingObserver observer : list) {
          if (observer.accepts(filter, value)) {
            receivers.add(observer);
          }
        }
      }
    }
    for (final RingObserver observer : receivers) {
      BusDispatcher.getInstance().dispatch(observer.dispatchPolicy, new Runnable() {
        @Override
        public void run() {
          observer.call(value);
        }
      });
    }
  }

  private synchronized void add(Object target, List<RingObserver> list) {
    List<RingObserver> current = observers.get(target);
    if (current == null) {
      current = new ArrayList<>();
      observers.put(target, current);
    }
    current.addAll(list);
  }

  private synchronized void remove(Object target) {
    observers.remove(target);
  }

  public static <T> void register(T target, RingObserver observer) {
    getInstance().add(target, Collections.singletonList(observer));
  }

  public static <T> void register(T target, List<RingObserver> observers) {
    getInstance().add(target, observers);
  }

  public static <T> void subscribe(T target, RingObserver observer) {
    register(target, observer);
  }

  public static <T> void addObserver(T target, RingObserver observer) {
    register(target, observer);
  }

  /**
   * Removes every observer registered for target.
   */
  public static <T> void unregister(T target) {
    getInstance().remove(target);
  }

  public static <T> void unsubscribe(T target) {
    unregister(target);
  }

  public static <T> void removeObservers(T target) {
    unregister(target);
  }
}
