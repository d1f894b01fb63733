/*
 * Connects a KnowFragment to RingBus. bind registers an observer that passes each String posted
 * under the VIDEO_SWITCHER filter to the fragment's switcher method, and unbind removes what was
 * registered for that fragment.
 */
package com.obribex.child.ui.fragment;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBind;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;

public final class KnowFragment_Ring<T extends KnowFragment> implements RingBind<T> {

    public  RingObserver buildRingObserver(final T object) {
        RingObserver ringObserver = new RingObserver<T, String>(object, "VIDEO_SWITCHER", String.class, DispatchPolicy.DefaultPolicy, "switcher") {
            @Override
            public void call(String s) {
                object.switcher(s);
            }
        };
        return ringObserver;
    }

    @Override
    public void bind(T t) {
        RingObserver observer = buildRingObserver(t);
        RingBus.register(t, observer);
    }

    @Override
    public void unbind(T t) {
        RingBus.unregister(t);
    }

}
