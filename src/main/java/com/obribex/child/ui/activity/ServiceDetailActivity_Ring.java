/*
 * Connects the LOGIN_SUCCESS bus event to ServiceDetailActivity. bind registers one observer that
 * forwards each Boolean value to onReceiveLoginSuccessNotify, and unbind removes the object from
 * RingBus.
 */
package com.obribex.child.ui.activity;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBind;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;

/**
 * 巴士ring注册组件
 */
public final class ServiceDetailActivity_Ring<T extends ServiceDetailActivity> implements RingBind<T> {

    public RingObserver buildRingObserver(final T object){
        // The event name, value type and method name here must match the @Ring declaration on the
        // activity.
        return new RingObserver<T, Boolean>(object, "LOGIN_SUCCESS", Boolean.class,DispatchPolicy.DefaultPolicy,"onReceiveLoginSuccessNotify") {
            @Override
            public void call(Boolean value) {
                object.onReceiveLoginSuccessNotify(value);
            }
        };
    }

    @Override
    public void bind(T object) {
        RingBus.register(object,buildRingObserver(object));
    }

    @Override
    public void unbind(T object) {
        RingBus.unregister(object);
    }
}
