/*
 * Connects PaymentActivity to RingBus: bind registers an observer for the "WEIXIN_PAY_SUCCESS"
 * event with a Boolean payload, which passes each payload to onReceiveWeiXinPaySuccessRing, and
 * unbind unregisters the activity.
 */
package com.obribex.child.ui.activity;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBind;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;

public final class PaymentActivity_Ring<T extends PaymentActivity> implements RingBind<T> {

    public RingObserver buildRingObserver(final T object) {
        return new RingObserver<T, Boolean>(object, "WEIXIN_PAY_SUCCESS", Boolean.class, DispatchPolicy.DefaultPolicy, "onReceiveWeiXinPaySuccessRing") {

            @Override
            public void call(Boolean data) {
                object.onReceiveWeiXinPaySuccessRing(data);
            }
        };
    }

    @Override
    public void bind(final T object) {
        // A new observer is built on each bind.
        RingBus.register(object, buildRingObserver(object));
    }

    @Override
    public void unbind(T object) {
        RingBus.unregister(object);
    }
}
