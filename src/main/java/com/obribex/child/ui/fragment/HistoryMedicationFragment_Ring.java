/*
 * Connects HistoryMedicationFragment to the ring bus. bind registers one observer that passes
 * Boolean messages sent under HISTORY_MEDICINE_REFRESH_RING_KEY to
 * onReceiveHistoryMedicineRefresh. unbind removes every observer registered for that fragment.
 */
package com.obribex.child.ui.fragment;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBind;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;

public final class HistoryMedicationFragment_Ring<T extends HistoryMedicationFragment> implements RingBind<T> {

    public RingObserver buildRingObserver(final T fragment) {

        // Uses the default dispatch policy, and the method name matches the fragment's @Ring
        // method.
        RingObserver s = new RingObserver<T, Boolean>(fragment, "HISTORY_MEDICINE_REFRESH_RING_KEY", Boolean.class,
         DispatchPolicy.DefaultPolicy, "onReceiveHistoryMedicineRefresh") {

			@Override
			public void call(Boolean obj) {
				fragment.onReceiveHistoryMedicineRefresh(obj);
			}

		};
        return s;
    }

    @Override
    public void bind(T fragment) {
        RingBus.register(fragment, buildRingObserver(fragment));
    }

    @Override
    public void unbind(T fragment) {
        RingBus.unregister(fragment);
    }
}
