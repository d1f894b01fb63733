/*
 * Dagger's member injector for MedicationRAActivity. injectMembers first runs the EBBaseActivity
 * injector and then fills presenter, so base-class fields are in place before the presenter is
 * obtained. A null instance throws NullPointerException, whereas the constructor's null checks are
 * plain asserts that run only when assertions are enabled.
 */
package com.obribex.mass.ui.activity;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.mvp.presenter.impl.MedicationRAPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MedicationRAActivity_MembersInjector implements MembersInjector<MedicationRAActivity> {
  private final MembersInjector<EBBaseActivity> parentInjector;
  private final Provider<MedicationRAPresenter> presenterProvider;

  public MedicationRAActivity_MembersInjector(MembersInjector<EBBaseActivity> parentInjector, Provider<MedicationRAPresenter> presenterProvider) {  
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MedicationRAActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // Calls get() once per injection; whether that yields a fresh or a shared presenter depends on
    // the provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MedicationRAActivity> create(MembersInjector<EBBaseActivity> parentInjector, Provider<MedicationRAPresenter> presenterProvider) {  
      return new MedicationRAActivity_MembersInjector(parentInjector, presenterProvider);
  }
}
