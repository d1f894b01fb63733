/*
 * Connects OutpatientStep1Activity to the ring bus. bind registers an observer for the
 * SWEEP_CODE_SUCCESS_ACTIVITY filter whose call passes the String payload to
 * startClinicalActivity, and unbind removes the activity's registrations.
 */
package com.obribex.child.ui.activity.rehabilitation;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBind;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;

public final class OutpatientStep1Activity_Ring<T extends OutpatientStep1Activity> implements RingBind<T> {
  public RingObserver buildRingObserver(final T activity) {
    return new RingObserver<T, String>(activity,"SWEEP_CODE_SUCCESS_ACTIVITY",String.class,DispatchPolicy.DefaultPolicy,"startClinicalActivity") {
      @Override
      public void call(String obj) {
        activity.startClinicalActivity(obj);
      }
    };
  }

  @Override
  public void bind(final T activity) {
    RingBus.register(activity, buildRingObserver(activity));
  }

  @Override
  public void unbind(final T activity) {
    RingBus.unregister(activity);
  }
}
