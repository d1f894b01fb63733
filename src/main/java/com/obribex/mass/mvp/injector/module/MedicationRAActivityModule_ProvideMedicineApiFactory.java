/*
 * Dagger factory that builds a MedicineApi on each get() by reading the Context provider and
 * handing it to MedicationRAActivityModule.provideMedicineApi.
 */
package com.obribex.mass.mvp.injector.module;

import android.content.Context;

import com.obribex.commons.api.MedicineApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicationRAActivityModule_ProvideMedicineApiFactory implements Factory<MedicineApi> {
	  private final MedicationRAActivityModule medicationRAActivityModule;
	  private final Provider<Context> contextProvider;

	  public MedicationRAActivityModule_ProvideMedicineApiFactory(
		  MedicationRAActivityModule medicationRAActivityModule,
		  Provider<Context> contextProvider) {
	    assert medicationRAActivityModule != null;
	    this.medicationRAActivityModule = medicationRAActivityModule;
	    assert contextProvider != null;
	    this.contextProvider = contextProvider;
	  }

	  @Override
	  public MedicineApi get() {
	    // Nothing is cached here: a repeated get() calls the module again, so single-instance
	    // behaviour depends on how the component wraps this factory.
	    MedicineApi provided = medicationRAActivityModule.provideMedicineApi(contextProvider.get());
	    // The null check enforces that the provides method is non-Nullable.
	    if (provided == null) {
	      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
	    }
	    return provided;
	  }

	  public static Factory<MedicineApi> create(
		  MedicationRAActivityModule medicationRAActivityModule,
		  Provider<Context> contextProvider) {
	    return new MedicationRAActivityModule_ProvideMedicineApiFactory(
	        medicationRAActivityModule, contextProvider);
	  }
	}
