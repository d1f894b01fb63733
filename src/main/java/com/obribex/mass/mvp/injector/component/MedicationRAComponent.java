/*
 * Singleton-scoped Dagger component over MedicationRAActivityModule with two entry points: field
 * injection into MedicationRAActivity and direct access to its MedicationRAPresenter.
 */
package com.obribex.mass.mvp.injector.component;

import com.obribex.mass.mvp.injector.module.MedicationRAActivityModule;
import com.obribex.mass.mvp.presenter.impl.MedicationRAPresenter;
import com.obribex.mass.ui.activity.MedicationRAActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {MedicationRAActivityModule.class})
public interface MedicationRAComponent {

    void injectActivity(MedicationRAActivity medicationRAActivity);

    MedicationRAPresenter getPresenter();

}
