/*
 * Connects DispatcherActivity to the Ring bus. bind registers one observer that listens for
 * Boolean events tagged with DispatcherActivity.TAG and forwards each one to receiveFinishRing.
 * unbind removes every registration for the activity.
 */
package com.obribex.child.ui.activity;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBind;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;

public final class DispatcherActivity_Ring<T extends DispatcherActivity> implements RingBind<T> {

    public RingObserver buildRingObserver(final T activity) {
        // The observer names receiveFinishRing and uses the default dispatch policy; its call
        // method invokes that method directly.
        return new RingObserver<T, Boolean>(activity, DispatcherActivity.TAG, Boolean.class, DispatchPolicy.DefaultPolicy, "receiveFinishRing") {
            @Override
            public void call(Boolean isFinish) {
                activity.receiveFinishRing(isFinish);
            }
        };
    }

    @Override
    public void bind(final T activity) {
        RingBus.register(activity, buildRingObserver(activity));
    }

    @Override
    public void unbind(final T activity) {
        // Unregistration is keyed on the activity alone, not on any single observer.
        RingBus.unregister(activity);
    }
}
