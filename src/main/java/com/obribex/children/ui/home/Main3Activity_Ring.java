/*
 * Subscribes the activity to CRATE_NEW_MEDICINE_SCHEDULE events on RingBus. The observer casts
 * each event's sender to MedicineCallWrapper and forwards it to dispatchToMedicineRAActivity. bind
 * registers the observer under the activity, and unbind removes that registration.
 */
package com.obribex.children.ui.home;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBind;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;
import com.obribex.commons.entity.MedicineCallWrapper;

public final class Main3Activity_Ring<T extends Main3Activity> implements RingBind<T> {
  public RingObserver buildRingObserver(final T activity) {
    return new RingObserver(activity, "CRATE_NEW_MEDICINE_SCHEDULE", MedicineCallWrapper.class, DispatchPolicy.DefaultPolicy, "dispatchToMedicineRAActivity") {
      @Override
      public void call(Object sender) {
        // A sender of any other type throws ClassCastException here.
        this.dispatch((MedicineCallWrapper)sender);
      }

      public void dispatch(MedicineCallWrapper sender) {
        activity.dispatchToMedicineRAActivity(sender);
      }
    };
  }

  public void bind(T target) {
    RingBus.register(target, buildRingObserver(target));
  }

  public void unbind(T target) {
    RingBus.unregister(target);
  }
}
