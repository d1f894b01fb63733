/*
 * Connects RecoveryPackageDescFragment to RingBus: bind registers an observer for LOGIN_SUCCESS
 * events that carry a Boolean and forwards each payload to onReceiveLoginSuccessNotify, and unbind
 * unregisters the fragment from RingBus.
 */
package com.obribex.child.ui.fragment;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBind;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;

public final class RecoveryPackageDescFragment_Ring<T extends RecoveryPackageDescFragment> implements RingBind<T> {
    public RingObserver buildRingObserver(final T t) {
        return new RingObserver<T, Boolean>(t, "LOGIN_SUCCESS", Boolean.class, DispatchPolicy.DefaultPolicy, "onReceiveLoginSuccessNotify") {
            @Override
            public void call(Boolean bool) {
                t.onReceiveLoginSuccessNotify(bool);
            }
        };
    }

    @Override
    public void bind(T t) {
        RingBus.register(t, buildRingObserver(t));
    }

    @Override
    public void unbind(T t) {
        RingBus.unregister(t);
    }
}
