/*
 * Dagger factory that, on each get(), pulls a Context and then a ConsultationApi from its two
 * providers and hands them to AssistanceModule.provideAssistancePresenter. Because the module
 * method constructs with new, any reuse of one presenter comes from how this factory is wrapped,
 * not from the factory itself.
 */
package com.obribex.mass.mvp.injector.module;

import android.content.Context;

import com.obribex.commons.api.ConsultationApi;
import com.obribex.mass.mvp.presenter.impl.AssistancePresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssistanceModule_ProvideAssistancePresenterFactory implements Factory<AssistancePresenter> {
	  private final AssistanceModule assistanceModule;
	  private final Provider<Context> contextProvider;
	  private final Provider<ConsultationApi> consultationApiProvider;

	  public AssistanceModule_ProvideAssistancePresenterFactory(
		  AssistanceModule assistanceModule,
		  Provider<Context> contextProvider,
		  Provider<ConsultationApi> consultationApiProvider) {
	    assert assistanceModule != null;
	    this.assistanceModule = assistanceModule;
	    assert contextProvider != null;
	    this.contextProvider = contextProvider;
	    assert consultationApiProvider != null;
	    this.consultationApiProvider = consultationApiProvider;
	  }

	  @Override
	  public AssistancePresenter get() {
	    // The providers are read on every call, so scoped providers yield the same Context and api
	    // each time, while the module still builds a fresh presenter.
	    AssistancePresenter provided =
	        assistanceModule.provideAssistancePresenter(
	            contextProvider.get(), consultationApiProvider.get());
	    // A null presenter becomes a NullPointerException because the provides method is not
	    // marked Nullable.
	    if (provided == null) {
	      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
	    }
	    return provided;
	  }

	  public static Factory<AssistancePresenter> create(
		  AssistanceModule assistanceModule,
		  Provider<Context> contextProvider,
		  Provider<ConsultationApi> consultationApiProvider) {
	    return new AssistanceModule_ProvideAssistancePresenterFactory(
	        assistanceModule, contextProvider, consultationApiProvider);
	  }
	}
