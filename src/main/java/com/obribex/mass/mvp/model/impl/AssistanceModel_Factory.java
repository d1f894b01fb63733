/*
 * Dagger factory that creates a new AssistanceModel on every get(). It pulls the Context first and
 * the ConsultationApi second from its providers and passes them to the Inject constructor.
 */
package com.obribex.mass.mvp.model.impl;

import android.content.Context;

import com.obribex.commons.api.ConsultationApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssistanceModel_Factory implements Factory<AssistanceModel> {
	  private final Provider<Context> contextProvider;
	  private final Provider<ConsultationApi> consultationApiProvider;

	  public AssistanceModel_Factory(
		  Provider<Context> contextProvider, Provider<ConsultationApi> consultationApiProvider) {
	    assert contextProvider != null;
	    this.contextProvider = contextProvider;
	    assert consultationApiProvider != null;
	    this.consultationApiProvider = consultationApiProvider;
	  }

	  /**
	   * No null check is needed here, unlike the provides factories, because a constructor call
	   * can never yield null.
	   */
	  @Override
	  public AssistanceModel get() {
	    return new AssistanceModel(contextProvider.get(), consultationApiProvider.get());
	  }

	  public static Factory<AssistanceModel> create(
		  Provider<Context> contextProvider, Provider<ConsultationApi> consultationApiProvider) {
	    return new AssistanceModel_Factory(contextProvider, consultationApiProvider);
	  }
	}
