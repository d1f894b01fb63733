/*
 * Registers a DoctorDetailsTestActivity with RingBus for three named events and passes each
 * Boolean payload to the matching activity handler for login success, confirmed follow and
 * cancelled follow. bind creates and registers a new observer list keyed by the activity, and
 * unbind removes everything under that key, so the two calls are meant to be paired.
 */
package com.obribex.children.ui.hospitalize.doctor;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBind;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;

import java.util.ArrayList;
import java.util.List;

public final class DoctorDetailsTestActivity_Ring<T extends DoctorDetailsTestActivity> implements RingBind<T> {
    public List<RingObserver> buildRingObservers(final T objects) {
        List<RingObserver> observers = new ArrayList<RingObserver>();
        // The event-name strings must match what senders post. The last argument is a label
        // string, and each observer is tied to the activity as its owner.
        observers.add(new RingObserver(objects, "LOGIN_SUCCESS", Boolean.class, DispatchPolicy.DefaultPolicy, "onReceiveLoginSuccessNotify") {
            @Override
            public void call(Object result) {
                // The unchecked cast means only a Boolean or null may be posted under this name;
                // any other payload type throws ClassCastException here.
                onLoginSuccess((Boolean) result);
            }

            public void onLoginSuccess(Boolean result) {
                objects.onLoginSuccess(result);
            }
        });
        observers.add(new RingObserver(objects,"CONFIRM_DOCTOR_FOLLOW_REFRESH_FILTER", Boolean.class, DispatchPolicy.DefaultPolicy,"onReceiveConfirmDoctorFollowNotify") {
            @Override
            public void call(Object result) {
                onConfirmDoctorFollow((Boolean) result);
            }

            public void onConfirmDoctorFollow(Boolean result) {
                objects.onConfirmFollow(result);
            }
        });
        observers.add(new RingObserver(objects,"CANCEL_DOCTOR_FOLLOW_REFRESH_FILTER", Boolean.class, DispatchPolicy.DefaultPolicy,"onReceiveCancelDoctorFollowNotify") {
            @Override
            public void call(Object result) {
                onCancelDoctorFollow((Boolean) result);
            }

            public void onCancelDoctorFollow(Boolean result) {
                objects.onCancelFollow(result);
            }
        });
        return observers;
    }

    @Override
    public void bind(T objects) {
        // Each bind builds a new list of the three observers.
        RingBus.register(objects, buildRingObservers(objects));
    }

    @Override
    public void unbind(T objects) {
        // Unregistering by owner removes all three observers in one call.
        RingBus.unregister(objects);
    }
}
