/*
 * Connects OrderManagementFragment to the ring bus. bind builds one observer that forwards Boolean
 * payloads posted under ORDER_REFRESH_KEY to the fragment's onReceiveOrderRefreshRing, and
 * registers that observer under the fragment object.
 */
package com.obribex.child.ui.fragment;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBind;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;

public final class OrderManagementFragment_Ring<T extends OrderManagementFragment> implements RingBind<T> {

    public RingObserver buildRingObserver(final T object) {
        RingObserver observer = new RingObserver<T, Boolean>(object, "ORDER_REFRESH_KEY", Boolean.class, DispatchPolicy.DefaultPolicy, "onReceiveOrderRefreshRing") {
            @Override public void call(Boolean params) {
                object.onReceiveOrderRefreshRing(params);
            }
        };

        return observer;
    }

    @Override public void bind(final T object) {
        RingObserver observer = buildRingObserver(object);

        // register ring observer
        RingBus.register(object, observer);
    }

    @Override public void unbind(final T object) {
        // Unregisters by the fragment object, the same key that bind used to register.
        RingBus.unregister(object);
    }
}
