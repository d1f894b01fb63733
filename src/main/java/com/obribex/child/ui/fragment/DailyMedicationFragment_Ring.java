/*
 * Connects the fragment's two Ring handlers to RingBus. buildRingObservers makes one observer per
 * handler, both on the daily refresh key; bind registers the observers for the fragment object,
 * and unbind removes everything registered for that object.
 */
package com.obribex.child.ui.fragment;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBind;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;

import java.util.ArrayList;
import java.util.List;

public final class DailyMedicationFragment_Ring<T extends DailyMedicationFragment> implements RingBind<T> {
    public DailyMedicationFragment_Ring() {
    }

    public List<RingObserver> buildRingObservers(final T object) {
        List<RingObserver> ret = new ArrayList<>();
        RingObserver observer;
        // Boolean.class and String.class let the two observers on the same key take different
        // payload types, and each observer forwards its value to the matching fragment method.
        observer = new RingObserver<T, Boolean>(object, "DAILY_MEDICINE_REFRESH_RING_KEY", Boolean.class, DispatchPolicy.DefaultPolicy, "onReceiveRefreshRing") {
            @Override
            public void call(Boolean value) {
                object.onReceiveRefreshRing(value);
            }
        };
        ret.add(observer);
        observer = new RingObserver<T, String>(object, "DAILY_MEDICINE_REFRESH_RING_KEY", String.class, DispatchPolicy.DefaultPolicy, "onReceiveRefreshRingWithDate") {
            @Override
            public void call(String value) {
                object.onReceiveRefreshRingWithDate(value);
            }
        };
        ret.add(observer);
        return ret;
    }

    @Override
    public void bind(T object) {
        RingBus.register(object, buildRingObservers(object));
    }

    @Override
    public void unbind(T object) {
        RingBus.unregister(object);
    }
}
