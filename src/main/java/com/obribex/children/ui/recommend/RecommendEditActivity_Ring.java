/*
 * Registers a RecommendEditActivity with RingBus so that Boolean events on
 * "MEDICINE_RECORD_REFRESH_KEY" reach its onRecordRefresh, and unregisters it on unbind. Events
 * delivered while the activity is registered call into it directly.
 */
package com.obribex.children.ui.recommend;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBind;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;

public final class RecommendEditActivity_Ring<T extends RecommendEditActivity> implements RingBind<T> {
    @Override
    public void bind(final T activity){
        RingBus.register(activity, buildRingObserver(activity));
    }

    @Override
    public void unbind(final T activity){
        RingBus.unregister(activity);
    }

    public RingObserver buildRingObserver(final T activity){
        return new RingObserver(activity, "MEDICINE_RECORD_REFRESH_KEY",Boolean.class,DispatchPolicy.DefaultPolicy,"paySuccess") {
            @Override
            public void call(Object object) {
                // The payload is cast to Boolean, so a payload of another type posted on this key
                // throws ClassCastException.
                onRecordRefresh((Boolean) object);
            }


            public void onRecordRefresh(Boolean success){
                activity.onRecordRefresh(success);
            }
        };
    }
}
