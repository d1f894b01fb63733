/*
 * Connects DoctorTeamActivity to RingBus: bind registers an observer that passes each Boolean
 * posted under the "LOGIN_SUCCESS" filter to onReceiveLoginSuccessNotify, using the default
 * dispatch policy. unbind removes the activity from RingBus.
 */
package com.obribex.child.ui.activity;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBind;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;

public final class DoctorTeamActivity_Ring<T extends DoctorTeamActivity> implements RingBind<T> {
    public RingObserver buildRingObserver(final T object) {
        // The filter and method name here must match the @Ring annotation and method in
        // DoctorTeamActivity.
        return new RingObserver<T, Boolean>(object, "LOGIN_SUCCESS", Boolean.class, DispatchPolicy.DefaultPolicy, "onReceiveLoginSuccessNotify") {
            @Override
            public void call(Boolean success) {
                object.onReceiveLoginSuccessNotify(success);
            }
        };
    }

    @Override
    public void bind(final T object) {
        RingBus.register(object, buildRingObserver(object));
    }

    @Override
    public void unbind(final T object) {
        RingBus.unregister(object);
    }
}
