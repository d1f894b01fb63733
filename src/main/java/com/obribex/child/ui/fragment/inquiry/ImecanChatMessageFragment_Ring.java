/*
 * Wires the chat message fragment to the ring bus: one observer listens on the key
 * SELECT_MEDICINE_ASSOCIATION_RING_KEY for MedicineCategoryBean payloads and forwards each to the
 * fragment. It is registered on bind and removed on unbind.
 */
package com.obribex.child.ui.fragment.inquiry;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBind;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;
import com.obribex.commons.entity.MedicineCategoryBean;

public final class ImecanChatMessageFragment_Ring<T extends ImecanChatMessageFragment> implements RingBind<T> {

    public RingObserver buildRingObserver(final T object) {
        // The observer captures the fragment it was built for, so each delivery on this key
        // reaches selectAssociationMedicineRing of that one instance.
        return new RingObserver<T, MedicineCategoryBean>(object, "SELECT_MEDICINE_ASSOCIATION_RING_KEY", MedicineCategoryBean.class, DispatchPolicy.DefaultPolicy, "selectAssociationMedicineRing") {

            @Override
            public void call(MedicineCategoryBean bean) {
                object.selectAssociationMedicineRing(bean);
            }

        };
    }

    @Override
    public void bind(T object) {
        RingBus.register(object, buildRingObserver(object));
    }

    @Override
    public void unbind(T object) {
        RingBus.unregister(object);
    }

}
