/*
 * Connects a MicroClassTabFragment to RingBus. bind registers two observers, and unbind removes
 * every observer registered for the object. A LESSON_VIDEO_REFRESH_KEY event carries a Boolean and
 * goes to onLessonVideoRefresh; a VIDEO_SWITCHER event carries a String and goes to
 * onVideoSwitcher.
 */
package com.obribex.children.ui.classroom;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBind;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;

public final class MicroClassTabFragment_Ring<T extends MicroClassTabFragment> implements RingBind<T> {
    @Override
    public void bind(final T object) {
        RingBus.addObserver(object, buildRingObserver(object));
        RingBus.addObserver(object, new RingObserver(object, "VIDEO_SWITCHER", String.class, DispatchPolicy.DefaultPolicy, "onVideoSwitcher") {
            @Override
            public void call(Object obj) {
                // The payload is cast to String, so a post on this filter with another type throws
                // ClassCastException.
                object.onVideoSwitcher((String) obj);
            }
        });
    }

    @Override
    public void unbind(T object) {
        RingBus.removeObservers(object);
    }

    public RingObserver buildRingObserver(T fragment) {
        return new RingObserver(fragment, "LESSON_VIDEO_REFRESH_KEY", Boolean.class, DispatchPolicy.DefaultPolicy, "onRefreshRing") {
            @Override
            public void call(Object obj) {
                // The payload is cast to Boolean, so a post on this filter with another type
                // throws ClassCastException.
                refresh((java.lang.Boolean) obj);
            }

            public void refresh(java.lang.Boolean isRefresh) {
                fragment.onLessonVideoRefresh(isRefresh);
            }
        };
    }
}
