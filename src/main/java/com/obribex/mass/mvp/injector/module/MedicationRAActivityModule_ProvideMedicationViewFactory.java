/*
 * Dagger factory for the IMedicationView binding; it needs no providers because the module casts
 * its own stored Context.
 */
package com.obribex.mass.mvp.injector.module;

import com.obribex.mass.mvp.view.IMedicationView;

import dagger.internal.Factory;

public final class MedicationRAActivityModule_ProvideMedicationViewFactory implements Factory<IMedicationView> {
	  private final MedicationRAActivityModule medicationRAActivityModule;

	  public MedicationRAActivityModule_ProvideMedicationViewFactory(
		  MedicationRAActivityModule medicationRAActivityModule) {
	    assert medicationRAActivityModule != null;
	    this.medicationRAActivityModule = medicationRAActivityModule;
	  }

	  @Override
	  public IMedicationView get() {
	    // provideMedicationView returns null when that Context is not an IMedicationView, so in
	    // that case this get() throws NullPointerException.
	    IMedicationView provided = medicationRAActivityModule.provideMedicationView();
	    if (provided == null) {
	      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
	    }
	    return provided;
	  }

	  public static Factory<IMedicationView> create(
		  MedicationRAActivityModule medicationRAActivityModule) {
	    return new MedicationRAActivityModule_ProvideMedicationViewFactory(medicationRAActivityModule);
	  }
	}
