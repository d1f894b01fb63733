/*
 * Connects EBMainActivity to the ring bus. bind registers an observer that takes a
 * MedicineCallWrapper from the CRATE_NEW_MEDICINE_SCHEDULE filter and passes it to the activity's
 * dispatchToMedicineRAActivity. unbind removes the activity's registrations.
 */
package com.obribex.child;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBind;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;

public final class EBMainActivity_Ring<T extends com.obribex.child.EBMainActivity> implements RingBind<T> {
    public RingObserver buildRingObserver(final T target) {
        // The filter, payload class and method name mirror the @Ring annotation on
        // EBMainActivity.dispatchToMedicineRAActivity.
        return new RingObserver<T, com.obribex.commons.entity.MedicineCallWrapper>(target,"CRATE_NEW_MEDICINE_SCHEDULE", com.obribex.commons.entity.MedicineCallWrapper.class, DispatchPolicy.DefaultPolicy,"dispatchToMedicineRAActivity"){

            @Override
            public void call(com.obribex.commons.entity.MedicineCallWrapper value) {
                target.dispatchToMedicineRAActivity(value);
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
