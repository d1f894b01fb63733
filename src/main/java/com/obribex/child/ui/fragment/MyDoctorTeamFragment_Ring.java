/*
 * Connects MyDoctorTeamFragment to RingBus. Each observer pairs an event filter name and a payload
 * type with one of the fragment's handler methods. bind builds these observers and registers them
 * under the fragment, and unbind removes everything registered for that object.
 */
package com.obribex.child.ui.fragment;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBind;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;

import java.util.ArrayList;
import java.util.List;

public final class MyDoctorTeamFragment_Ring<T extends MyDoctorTeamFragment> implements RingBind<T> {

    public List<RingObserver> buildRingObservers(final T object) {
        List<RingObserver> observers = new ArrayList<RingObserver>();
        // A Boolean payload on the confirm-follow filter goes to
        // onReceiveConfirmDoctorFollowNotify.
        observers.add(new RingObserver<T, Boolean>(object, "CONFIRM_DOCTOR_TEAM_FOLLOW_REFRESH_FILTER", Boolean.class, DispatchPolicy.DefaultPolicy, "onReceiveConfirmDoctorFollowNotify") {
            @Override
            public void call(Boolean params) {
                object.onReceiveConfirmDoctorFollowNotify(params);
            }
        });
        // A String payload on the cancel-follow filter is passed on as the team id to
        // onReceiveCancelDoctorFollowNotify.
        observers.add(new RingObserver<T, String>(object, "CANCEL_DOCTOR_TEAM_FOLLOW_REFRESH_FILTER", String.class, DispatchPolicy.DefaultPolicy, "onReceiveCancelDoctorFollowNotify") {
            @Override
            public void call(String params) {
                object.onReceiveCancelDoctorFollowNotify(params);
            }
        });
        return observers;
    }

    @Override
    public void bind(T object) {
        List<RingObserver> ringObservers = buildRingObservers(object);
        RingBus.register(object,ringObservers);
    }

    @Override
    public void unbind(T object) {
        RingBus.unregister(object);
    }
}
