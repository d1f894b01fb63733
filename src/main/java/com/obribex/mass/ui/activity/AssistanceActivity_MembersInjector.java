/*
 * Fills AssistanceActivity's injected fields for Dagger: injectMembers first lets the
 * EBBaseActivity injector fill inherited members, then sets presenter from its provider.
 */
package com.obribex.mass.ui.activity;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.mvp.presenter.impl.AssistancePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssistanceActivity_MembersInjector implements MembersInjector<AssistanceActivity> {
  private final MembersInjector<EBBaseActivity> parentInjector;
  private final Provider<AssistancePresenter> presenterProvider;

  public AssistanceActivity_MembersInjector(
      MembersInjector<EBBaseActivity> parentInjector,
      Provider<AssistancePresenter> presenterProvider) {  
    // These checks run only when JVM assertions are on; otherwise a null argument is stored and
    // fails later when used.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AssistanceActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // Each call asks the provider again, so whether activities share a presenter depends on how
    // the provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<AssistanceActivity> create(
      MembersInjector<EBBaseActivity> parentInjector,
      Provider<AssistancePresenter> presenterProvider) {  
      return new AssistanceActivity_MembersInjector(parentInjector, presenterProvider);
  }
}
