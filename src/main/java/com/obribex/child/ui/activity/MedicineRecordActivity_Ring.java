/*
 * Connects the activity to the Ring event bus: the observer built for
 * "MEDICINE_RECORD_REFRESH_KEY" passes each Boolean event to refreshRecord.
 */
package com.obribex.child.ui.activity;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBind;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;

public final class MedicineRecordActivity_Ring<T extends MedicineRecordActivity> implements RingBind<T> {
	public RingObserver buildRingObserver(final T object) {
		return new RingObserver<T, Boolean>(object, "MEDICINE_RECORD_REFRESH_KEY", Boolean.class, DispatchPolicy.DefaultPolicy, "refreshRecord") {
			@Override
			public void call(Boolean p0) {
				object.refreshRecord(p0);
			}
		};
	}

	@Override
	public void bind(T object) {
		RingBus.subscribe(object, buildRingObserver(object));
	}

	@Override
	public void unbind(T object) {
		// Removes every subscription registered for this object.
		RingBus.unsubscribe(object);
	}
}
