/*
 * Connects a DoctorTeamDetailsActivity to RingBus. bind registers the target together with three
 * observers, and unbind removes it again. Each observer is keyed by an event name and a payload
 * type. It casts the incoming value and forwards it to one callback on the target, so login
 * success, follow confirmation and follow cancellation each reach the activity.
 */
package com.obribex.children.ui.hospitalize.doctor;

import com.oblaria.ring.DispatchPolicy;
import com.oblaria.ring.RingBind;
import com.oblaria.ring.RingBus;
import com.oblaria.ring.RingObserver;

import java.util.ArrayList;
import java.util.List;

public final class DoctorTeamDetailsActivity_Ring<T extends DoctorTeamDetailsActivity> implements RingBind<T>{
  @Override
  public void bind(T target) {
    RingBus.register(target, buildRingObservers(target));
  }

  @Override
  public void unbind(T target) {
    RingBus.unregister(target);
  }

  /**
   * Builds a new list on each call. Each anonymous observer captures the given target, so it only
   * ever calls back into the activity it was built for.
   */
  public List<RingObserver> buildRingObservers(final T target) {
    List<RingObserver> observers = new ArrayList<>();
    observers.add(new RingObserver(target, "LOGIN_SUCCESS", Boolean.class, DispatchPolicy.DefaultPolicy, "onReceiveLoginSuccessNotify"){
      @Override
      public void call(Object value) {
        // The cast matches the Boolean.class passed to the constructor, and a payload of another
        // type would throw ClassCastException here.
        this.handleLoginSuccess((Boolean) value);
      }

      public void handleLoginSuccess(Boolean isLogin) {
        target.onLoginSuccess(isLogin);
      }
    });
    observers.add(new RingObserver(target, "CONFIRM_DOCTOR_TEAM_FOLLOW_REFRESH_FILTER", Boolean.class, DispatchPolicy.DefaultPolicy, "onReceiveConfirmDoctorFollowNotify"){
      @Override
      public void call(Object value) {
        this.handleConfirmFollow((Boolean) value);
      }

      public void handleConfirmFollow(Boolean isConfirm) {
        target.onFollowConfirmed(isConfirm);
      }
    });
    observers.add(new RingObserver(target, "CANCEL_DOCTOR_TEAM_FOLLOW_REFRESH_FILTER", String.class, DispatchPolicy.DefaultPolicy, "onReceiveCancelDoctorFollowNotify"){
      @Override
      public void call(Object value) {
        // Cancellation carries a String job number rather than a flag, matching the String.class
        // given above.
        this.handleCancelFollow((String) value);
      }

      public void handleCancelFollow(String jobNo) {
        target.onFollowCancelled(jobNo);
      }
    });
    return observers;
  }
}
