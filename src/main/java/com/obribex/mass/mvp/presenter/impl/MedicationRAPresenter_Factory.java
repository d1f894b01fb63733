/*
 * Dagger factory that builds a MedicationRAPresenter, taking a new context and model from its two
 * providers on each get call.
 */
package com.obribex.mass.mvp.presenter.impl;

import android.content.Context;

import com.obribex.mass.mvp.model.impl.MedicationRAModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicationRAPresenter_Factory implements Factory<MedicationRAPresenter> {
  private final Provider<Context> contextProvider;
  private final Provider<MedicationRAModel> modelProvider;

  public MedicationRAPresenter_Factory(
      Provider<Context> contextProvider, Provider<MedicationRAModel> modelProvider) {
    // These asserts are checked only when the JVM runs with assertions enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public MedicationRAPresenter get() {
    return new MedicationRAPresenter(contextProvider.get(), modelProvider.get());
  }

  public static Factory<MedicationRAPresenter> newFactory(
      Provider<Context> contextProvider, Provider<MedicationRAModel> modelProvider) {
    return new MedicationRAPresenter_Factory(contextProvider, modelProvider);
  }
}
