/*
 * Subscribes a MedicationRAActivity to the RingBus key SELECT_MEDICINE_ASSOCIATION_RING_KEY. Each
 * MedicineCategoryBean posted under that key is dispatched with the default policy and passed to
 * the activity's onReceiveSelectedMedicine. bind builds a fresh observer on each call. unbind
 * unregisters the activity as a whole, not a single observer.
 */
package com.obribex.child.ui.activity;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBind;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;
import com.obribex.commons.entity.MedicineCategoryBean;

public final class MedicationRAActivity_Ring<T extends MedicationRAActivity> implements RingBind<T> {
  public RingObserver buildRingObserver(final T object) {
    return new RingObserver<T, MedicineCategoryBean>(object, "SELECT_MEDICINE_ASSOCIATION_RING_KEY", MedicineCategoryBean.class, DispatchPolicy.DefaultPolicy, "onReceiveSelectedMedicine") {
      @Override public void call(MedicineCategoryBean arg0) {
        object.onReceiveSelectedMedicine( arg0);
      }
    };
  }

  @Override public void bind(T target) {
    RingBus.register(target, buildRingObserver(target));
  }

  @Override public void unbind(T target) {
    RingBus.unregister( target);
  }
}
