/*
 * Dagger factory that constructs a fresh MedicationRAModel on each get(), reading the Context,
 * HomeApi and MedicineApi providers in constructor order.
 */
package com.obribex.mass.mvp.model.impl;

import android.content.Context;

import com.obribex.commons.api.MedicineApi;
import com.obribex.child.api.HomeApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicationRAModel_Factory implements Factory<MedicationRAModel> {
	  private final Provider<Context> contextProvider;
	  private final Provider<HomeApi> homeApiProvider;
	  private final Provider<MedicineApi> medicineApiProvider;

	  public MedicationRAModel_Factory(
		  Provider<Context> contextProvider,
		  Provider<HomeApi> homeApiProvider,
		  Provider<MedicineApi> medicineApiProvider) {
	    // Asserts run only with assertions enabled; a null provider otherwise shows up as a
	    // NullPointerException in get().
	    assert contextProvider != null;
	    this.contextProvider = contextProvider;
	    assert homeApiProvider != null;
	    this.homeApiProvider = homeApiProvider;
	    assert medicineApiProvider != null;
	    this.medicineApiProvider = medicineApiProvider;
	  }

	  @Override
	  public MedicationRAModel get() {
	    // The new model starts with no callbacks set; whoever receives it must call its setters
	    // before sending requests.
	    return new MedicationRAModel(
	        contextProvider.get(), homeApiProvider.get(), medicineApiProvider.get());
	  }

	  public static Factory<MedicationRAModel> create(
		  Provider<Context> contextProvider,
		  Provider<HomeApi> homeApiProvider,
		  Provider<MedicineApi> medicineApiProvider) {
	    return new MedicationRAModel_Factory(contextProvider, homeApiProvider, medicineApiProvider);
	  }
	}
