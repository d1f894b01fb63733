/*
 * Generated binder that routes LOGIN_SUCCESS events on RingBus to the activity's
 * onReceiveLoginSuccessNotify. bind registers one observer built for the target, and unbind
 * removes the target's registrations.
 */
package com.obribex.child.ui.activity.appointment;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBind;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;

public final class ChooseAppointmentDateActivity_Ring<T extends ChooseAppointmentDateActivity> implements RingBind<T> {
    public RingObserver buildRingObserver(T object) {
        // The observer carries the filter, the Boolean payload type, the default dispatch policy
        // and the handler name; call passes the payload on unchanged, null included.
        return new RingObserver<T, Boolean>(object, "LOGIN_SUCCESS", Boolean.class, DispatchPolicy.DefaultPolicy, "onReceiveLoginSuccessNotify"){
            @Override
            public void call(Boolean isSuccess) {
                object.onReceiveLoginSuccessNotify(isSuccess);
            }
        };
    }

    @Override
    public void bind(T target) {
        RingBus.register(target, buildRingObserver(target));
    }

    @Override
    public void unbind(T target) {
        RingBus.unregister(target);
    }
}
