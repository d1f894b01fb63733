/*
 * Links HistoryMedicationRAActivity to RingBus. bind registers, under the activity, an observer
 * for the SELECT_MEDICINE_ASSOCIATION_RING_KEY filter that forwards each MedicineCategoryBean to
 * onReceiveSelectedMedicine. unbind calls RingBus.unregister for the activity.
 */
package com.obribex.child.ui.activity;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBind;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;
import com.obribex.commons.entity.MedicineCategoryBean;

public final class HistoryMedicationRAActivity_Ring<T extends HistoryMedicationRAActivity> implements RingBind<T> {
  public RingObserver buildRingObserver(final T object) {
    return new RingObserver<T, com.obribex.commons.entity.MedicineCategoryBean>(object, "SELECT_MEDICINE_ASSOCIATION_RING_KEY", com.obribex.commons.entity.MedicineCategoryBean.class, DispatchPolicy.DefaultPolicy, "onReceiveSelectedMedicine") {
      @Override
      public void call(com.obribex.commons.entity.MedicineCategoryBean o) {
        // The called method has package access, so this class has to be in the activity's package.
        object.onReceiveSelectedMedicine(o);
      }
    };
  }

  @Override
  public void bind(T object) {
    RingObserver observer = buildRingObserver(object);

    RingBus.register(object, observer);
  }

  @Override
  public void unbind(T object) {
    RingBus.unregister(object);
  }
}
