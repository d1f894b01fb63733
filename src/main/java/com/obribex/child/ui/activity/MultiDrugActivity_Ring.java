/*
 * Connects MultiDrugActivity to RingBus. bind builds one observer for
 * SELECT_MEDICINE_ASSOCIATION_RING_KEY that carries a MedicineCategoryBean and forwards each
 * payload to onReceiveSelectedMedicine, then registers it under the activity.
 */
package com.obribex.child.ui.activity;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBind;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;
import com.obribex.commons.entity.MedicineCategoryBean;

public final class MultiDrugActivity_Ring<T extends MultiDrugActivity>  implements RingBind<T>{
	public RingObserver buildRingObserver(final T activity) {
		RingObserver mSELECT_MEDICINE_ASSOCIATION_RING_KEYObserver = new RingObserver<T,MedicineCategoryBean>(activity,"SELECT_MEDICINE_ASSOCIATION_RING_KEY",MedicineCategoryBean.class,DispatchPolicy.DefaultPolicy,"onReceiveSelectedMedicine") {
			@Override
			public void call(MedicineCategoryBean data){
				activity.onReceiveSelectedMedicine(data);
				return ;
			}
		};
		return mSELECT_MEDICINE_ASSOCIATION_RING_KEYObserver;
	}
	public void bind(T activity){
		RingObserver mSELECT_MEDICINE_ASSOCIATION_RING_KEYObserver = buildRingObserver(activity);
		RingBus.register(activity, mSELECT_MEDICINE_ASSOCIATION_RING_KEYObserver);
	}
	public void unbind(T activity){
		// Unregisters by activity instance, not by observer.
		RingBus.unregister(activity);
	}
}
