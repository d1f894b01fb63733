/*
 * Connects the chat fragment to a RingBus event. bind registers an observer on the
 * medicine-association key that passes each MedicineCategoryBean to the fragment's
 * selectAssociationMedicineRing, and unbind removes the fragment's registrations.
 */
package com.obribex.child.ui.fragment.inquiry;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBind;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;
import com.obribex.commons.entity.MedicineCategoryBean;

public final class ChatMessageFragment_Ring<T extends ChatMessageFragment> implements RingBind<T> {

    public RingObserver buildRingObserver(final T fragment) {
        // The key, payload type, default dispatch policy and handler method name together describe
        // this one subscription.
        return new RingObserver<T, MedicineCategoryBean>(fragment, "SELECT_MEDICINE_ASSOCIATION_RING_KEY", MedicineCategoryBean.class,
                DispatchPolicy.DefaultPolicy, "selectAssociationMedicineRing") {

            @Override
            public void call(MedicineCategoryBean ext) {
                fragment.selectAssociationMedicineRing(ext);
            }
        };
    }

    public void bind(T android_view) {
        RingBus.register(android_view, buildRingObserver(android_view));
    }

    public void unbind(T target) {
        RingBus.unregister(target);
    }
}
