/*
 * Connects a ChatForGroupChatActivity to RingBus with two observers, both using the default
 * dispatch policy. The "SELECT_MEDICINE_ASSOCIATION_RING_KEY" observer takes a
 * MedicineCategoryBean and calls selectAssociationMedicineRing. The "FRIEND_LIST_ACTIVITY"
 * observer takes a FriendsCircle and calls dispatchToFriendListRing. bind builds a fresh list of
 * observers on each call and registers it for the object, and unbind unregisters the object from
 * the bus.
 */
package com.obribex.child.ui.activity;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBind;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;
import com.obribex.commons.entity.FriendsCircleListInfo;
import com.obribex.commons.entity.MedicineCategoryBean;

import java.util.ArrayList;
import java.util.List;

public final class ChatForGroupChatActivity_Ring<T extends ChatForGroupChatActivity> implements RingBind<T> {
  public List<RingObserver> buildRingObservers(final T object) {
    List<RingObserver> ringObservers = new ArrayList<RingObserver>();
    // Key, payload class and method name together decide which posted events reach this handler.
    ringObservers.add(new RingObserver<T, MedicineCategoryBean>(object, "SELECT_MEDICINE_ASSOCIATION_RING_KEY", MedicineCategoryBean.class, DispatchPolicy.DefaultPolicy, "selectAssociationMedicineRing") {
      @Override public void call(MedicineCategoryBean arg) {
        object.selectAssociationMedicineRing(arg);
      }
    });
    ringObservers.add(new RingObserver<T, FriendsCircleListInfo.FriendsCircle>(object, "FRIEND_LIST_ACTIVITY", FriendsCircleListInfo.FriendsCircle.class, DispatchPolicy.DefaultPolicy, "dispatchToFriendListRing") {
      @Override public void call(FriendsCircleListInfo.FriendsCircle arg) {
        object.dispatchToFriendListRing(arg);
      }
    });
    return ringObservers;
  }

  @Override public void bind(T object) {
    RingBus.register(object, buildRingObservers(object));
  }

  @Override public void unbind(T object) {
    RingBus.unregister(object);
  }
}
