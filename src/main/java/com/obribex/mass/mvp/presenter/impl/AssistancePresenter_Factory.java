package com.obribex.mass.mvp.presenter.impl;

import android.content.Context;

import com.obribex.commons.api.ConsultationApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AssistancePresenter on each get call, passing the constructor a fresh Context and
 * ConsultationApi taken from the two providers.
 */
public final class AssistancePresenter_Factory implements Factory<AssistancePresenter> {
  private final Provider<Context> contextProvider;
  private final Provider<ConsultationApi> asistanceApiProvider;

  public AssistancePresenter_Factory(
      Provider<Context> contextProvider, Provider<ConsultationApi> asistanceApiProvider) {  
    // These null checks run only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert asistanceApiProvider != null;
    this.asistanceApiProvider = asistanceApiProvider;
  }

  @Override
  public AssistancePresenter get() {  
    return new AssistancePresenter(contextProvider.get(), asistanceApiProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static Factory<AssistancePresenter> newInstance(
      Provider<Context> contextProvider, Provider<ConsultationApi> asistanceApiProvider) {  
    return new AssistancePresenter_Factory(contextProvider, asistanceApiProvider);
  }
}
