/*
 * Dagger factory that produces a ConsultationApi: get() reads the Context provider and passes that
 * Context to AssistanceModule.provideConsultationApi.
 */
package com.obribex.mass.mvp.injector.module;

import android.content.Context;

import com.obribex.commons.api.ConsultationApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssistanceModule_ProvideHomeApiFactory implements Factory<ConsultationApi> {
	  private final AssistanceModule assistanceModule;
	  private final Provider<Context> contextProvider;

	  public AssistanceModule_ProvideHomeApiFactory(
		  AssistanceModule assistanceModule, Provider<Context> contextProvider) {
	    assert assistanceModule != null;
	    this.assistanceModule = assistanceModule;
	    assert contextProvider != null;
	    this.contextProvider = contextProvider;
	  }

	  @Override
	  public ConsultationApi get() {
	    // Each call builds a new client through the module; a null result becomes a
	    // NullPointerException rather than being handed to the caller.
	    ConsultationApi provided = assistanceModule.provideConsultationApi(contextProvider.get());
	    if (provided == null) {
	      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
	    }
	    return provided;
	  }

	  public static Factory<ConsultationApi> create(
		  AssistanceModule assistanceModule, Provider<Context> contextProvider) {
	    return new AssistanceModule_ProvideHomeApiFactory(assistanceModule, contextProvider);
	  }
	}
