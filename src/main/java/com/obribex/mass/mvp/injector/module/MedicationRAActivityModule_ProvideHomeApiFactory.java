/*
 * Dagger factory that builds a HomeApi on each get() by passing the Context from its provider to
 * MedicationRAActivityModule.provideHomeApi, and refuses to return null.
 */
package com.obribex.mass.mvp.injector.module;

import android.content.Context;

import com.obribex.child.api.HomeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicationRAActivityModule_ProvideHomeApiFactory implements Factory<HomeApi> {
	  private final MedicationRAActivityModule medicationRAActivityModule;
	  private final Provider<Context> contextProvider;

	  public MedicationRAActivityModule_ProvideHomeApiFactory(
		  MedicationRAActivityModule medicationRAActivityModule,
		  Provider<Context> contextProvider) {
	    // The asserts check only with assertions enabled; a null module or provider otherwise
	    // fails at the first get().
	    assert medicationRAActivityModule != null;
	    this.medicationRAActivityModule = medicationRAActivityModule;
	    assert contextProvider != null;
	    this.contextProvider = contextProvider;
	  }

	  @Override
	  public HomeApi get() {
	    HomeApi provided = medicationRAActivityModule.provideHomeApi(contextProvider.get());
	    if (provided == null) {
	      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
	    }
	    return provided;
	  }

	  /**
	   * create is the static entry point used to wire this factory; it adds nothing beyond the
	   * constructor.
	   */
	  public static Factory<HomeApi> create(
		  MedicationRAActivityModule medicationRAActivityModule,
		  Provider<Context> contextProvider) {
	    return new MedicationRAActivityModule_ProvideHomeApiFactory(
	        medicationRAActivityModule, contextProvider);
	  }
	}
