package com.oblaria.ring;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Receiver_Ring has the shape of the generated binders (DailyMedicationFragment_Ring: one filter,
 * a Boolean and a String observer); no generated X_Ring's screen compiles yet.
 */
@RunWith(RobolectricTestRunner.class)
public class RingSubscriberTest {
    public static class Receiver {
        final List<Object> received = new ArrayList<>();
    }

    public static final class Receiver_Ring<T extends Receiver> implements RingBind<T> {
        @Override
        public void bind(final T target) {
            List<RingObserver> observers = new ArrayList<>();
            observers.add(new RingObserver<T, Boolean>(target, "REFRESH", Boolean.class, DispatchPolicy.DefaultPolicy, "onRefresh") {
                @Override
                public void call(Boolean value) {
                    target.received.add(value);
                }
            });
            observers.add(new RingObserver<T, String>(target, "REFRESH", String.class, DispatchPolicy.DefaultPolicy, "onRefreshDate") {
                @Override
                public void call(String value) {
                    target.received.add("date " + value);
                }
            });
            RingBus.register(target, observers);
        }

        @Override
        public void unbind(T target) {
            RingBus.unregister(target);
        }
    }

    @Test
    public void postReachesTheObserverOfItsTypeUntilUnregistered() {
        Receiver receiver = new Receiver();
        RingSubscriber.a(receiver);

        RingSubscriber.a("REFRESH", true);
        RingSubscriber.registerWithFilter("REFRESH", "2024-01-02");
        RingSubscriber.a("OTHER", true);
        RingSubscriber.b(receiver);
        RingSubscriber.a("REFRESH", false);

        List<Object> expected = new ArrayList<>();
        expected.add(true);
        expected.add("date 2024-01-02");
        assertEquals(expected, receiver.received);
    }
}
