package com.obribex.child.ui.activity;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBind;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;

/**
 * Connects HealthDataActivity.onReceive to the "HEALTH_DATA_REFRESH_RING_KEY" channel, which
 * carries Boolean payloads.
 */
public final class HealthDataActivity_Ring<T extends HealthDataActivity> implements RingBind<T> {


    /**
     * build a ring observer
     *
     * @param target bind target
     * @return ring observer
     */
    public RingObserver buildRingObserver(final T target) {

        // The key, the Boolean type and the method name "onReceive" must match the @Ring
        // annotation and the method's signature in HealthDataActivity.
        return new RingObserver<T, Boolean>(target, "HEALTH_DATA_REFRESH_RING_KEY", Boolean.class, DispatchPolicy.DefaultPolicy, "onReceive") {
            @Override
            public void call(Boolean isRefresh) {
                target.onReceive(isRefresh);
            }
        };

    }


    /**
     * bind a ring observer
     *
     * @param target bind target
     */
    @Override
    public void bind(T target) {
        RingBus.register(target, buildRingObserver(target));
    }


    /**
     * unbind a ring observer
     *
     * @param target bind target
     */
    @Override
    public void unbind(T target) {
        RingBus.unregister(target);
    }

}
