/*
 * Subscribes a DoctorDetailsActivity to three named RingBus events and routes each Boolean payload
 * to the matching activity method: login success, confirmed doctor follow and cancelled doctor
 * follow. bind builds a new observer list and registers it under the activity. unbind removes
 * everything registered under that activity, so the two calls are meant to be paired.
 */
package com.obribex.children.ui.hospitalize.doctor;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBind;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;

import java.util.ArrayList;
import java.util.List;

public final class DoctorDetailsActivity_Ring<T extends DoctorDetailsActivity> implements RingBind<T> {
    public List<RingObserver> buildRingObservers(final T objects) {
        List<RingObserver> observers = new ArrayList<RingObserver>();
        // Each observer carries its owner, event name, Boolean payload type, the default dispatch
        // policy and a label string. The event name must match the name senders post under.
        observers.add(new RingObserver(objects, "LOGIN_SUCCESS", Boolean.class, DispatchPolicy.DefaultPolicy, "onReceiveLoginSuccessNotify") {
            @Override
            public void call(Object result) {
                // The cast is unchecked, so senders must post a Boolean or null under this name;
                // any other type throws ClassCastException here.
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
        // A new observer list is built on every bind and registered with the activity as its key.
        RingBus.register(objects, buildRingObservers(objects));
    }

    @Override
    public void unbind(T objects) {
        // Removal is by owner only, so one call drops all three observers.
        RingBus.unregister(objects);
    }
}
