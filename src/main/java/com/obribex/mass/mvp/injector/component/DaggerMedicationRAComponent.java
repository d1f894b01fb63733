/*
 * Builds the object graph for MedicationRAActivity from a single MedicationRAActivityModule. The
 * Builder must receive the module before build(), which runs initialize once. initialize chains
 * the providers in order: context, then the home and medicine APIs, then the model, then the
 * presenter, and finally the activity's members injector. Context and both APIs are wrapped in
 * ScopedProvider, so each is created once per component. The model and presenter factories are not
 * wrapped.
 */
package com.obribex.mass.mvp.injector.component;

import android.content.Context;

import com.obribex.commons.api.MedicineApi;
import com.obribex.mass.api.HomeApi;
import com.obribex.mass.mvp.injector.module.MedicationRAActivityModule;
import com.obribex.mass.mvp.injector.module.MedicationRAActivityModule_ProvideContextFactory;
import com.obribex.mass.mvp.injector.module.MedicationRAActivityModule_ProvideHomeApiFactory;
import com.obribex.mass.mvp.injector.module.MedicationRAActivityModule_ProvideMedicineApiFactory;
import com.obribex.mass.mvp.model.impl.MedicationRAModel;
import com.obribex.mass.mvp.model.impl.MedicationRAModel_Factory;
import com.obribex.mass.mvp.presenter.impl.MedicationRAPresenter;
import com.obribex.mass.mvp.presenter.impl.MedicationRAPresenter_Factory;
import com.obribex.mass.ui.activity.MedicationRAActivity;
import com.obribex.mass.ui.activity.MedicationRAActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Dagger implementation of MedicationRAComponent.
 */

public final class DaggerMedicationRAComponent implements MedicationRAComponent {

    /** The medication raactivity model provider. */
    private Provider<MedicationRAModel> medicationRAActivityModelProvider;

    /** The get context provider. */
    private Provider<Context> getContextProvider;

    /** The provide home api provider. */
    private Provider<HomeApi> provideHomeApiProvider;

    /** The provide medicine api provider. */
    private Provider<MedicineApi> provideMedicineApiProvider;

    /** The medication raactivity presenter provider. */
    private Provider<MedicationRAPresenter> medicationRAActivityPresenterProvider;

    /** The members injector. */
    private MembersInjector<MedicationRAActivity> membersInjector;

    /**
     * Instantiates a new dagger medication racomponent.
     *
     * @param builder the builder
     */
    private DaggerMedicationRAComponent(Builder builder) {
        // The assert runs only when assertions are enabled. The constructor is private, and
        // build() is its only caller, passing a builder whose module is already set.
        assert builder != null;
        initialize(builder);
    }

    /**
     * New builder.
     *
     * @return the builder
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Initializes the providers and the members injector.
     *
     * @param builder the builder
     */
    private void initialize(final Builder builder) {

        // Assigned first because both API providers and the model factory take it. Moving it later
        // would hand those factories a still-null field.
        this.getContextProvider =
                ScopedProvider.create(
                        MedicationRAActivityModule_ProvideContextFactory.create(
                                builder.medicationRAActivityModule));
        // Both API providers share this one scoped context provider, so each API gets the same
        // Context instance.
        this.provideHomeApiProvider =
                ScopedProvider.create(
                        MedicationRAActivityModule_ProvideHomeApiFactory.create(
                                builder.medicationRAActivityModule, getContextProvider));
        this.provideMedicineApiProvider =
                ScopedProvider.create(
                        MedicationRAActivityModule_ProvideMedicineApiFactory.create(
                                builder.medicationRAActivityModule, getContextProvider));
        // Not scoped, so each get on this provider builds a new MedicationRAModel from the three
        // scoped providers above.
        this.medicationRAActivityModelProvider =
                MedicationRAModel_Factory.create(
                        getContextProvider, provideHomeApiProvider, provideMedicineApiProvider);

        // Not wrapped in ScopedProvider, unlike the context and the APIs. This single provider
        // feeds both the members injector and getPresenter.
        this.medicationRAActivityPresenterProvider =
                MedicationRAPresenter_Factory.newFactory(
                        getContextProvider, medicationRAActivityModelProvider);

        // noOp stands in for the supertype injector, so no inherited fields are injected before
        // the presenter field.
        this.membersInjector =
                MedicationRAActivity_MembersInjector.create(
                        MembersInjectors.noOp(), this.medicationRAActivityPresenterProvider);
    }

    /* (non-Javadoc)
     * @see com.obribex.mass.mvp.injector.component.MedicationRAComponent#injectActivity(com.obribex.mass.ui.activity.MedicationRAActivity)
     */
    @Override
    public void injectActivity(MedicationRAActivity activity) {
        // Sets the activity's injected presenter through the provider chain that initialize wired
        // up.
        membersInjector.injectMembers(activity);
    }


    /* (non-Javadoc)
     * @see com.obribex.mass.mvp.injector.component.MedicationRAComponent#getPresenter()
     */
    @Override
    public MedicationRAPresenter getPresenter() {
        // Draws from the same presenter provider as injectActivity, so it can be called without
        // any activity.
        return medicationRAActivityPresenterProvider.get();
    }

    /**
     * The Class Builder.
     */
    public static final class Builder {

        /** The medication raactivity module. */
        private MedicationRAActivityModule medicationRAActivityModule;

        /**
         * Instantiates a new builder.
         */
        private Builder() {}

        /**
         * Builds the component.
         *
         * @return the medication racomponent
         */
        public MedicationRAComponent build() {
            // Fails fast with IllegalStateException when setMedicationRAActivityModule was never
            // called, instead of failing later inside a factory.
            if (medicationRAActivityModule == null) {
                throw new IllegalStateException("medicationRAActivityModule must be set");
            }
            return new DaggerMedicationRAComponent(this);
        }

        /**
         * Sets the medication raactivity module.
         *
         * @param medicationRAActivityModule the medication raactivity module
         * @return the builder
         */
        public Builder setMedicationRAActivityModule(
                MedicationRAActivityModule medicationRAActivityModule) {
            // A null module is rejected here with NullPointerException, so the only case build()
            // must catch is a module that was never set.
            if (medicationRAActivityModule == null) {
                throw new NullPointerException("medicationRAActivityModule");
            }
            this.medicationRAActivityModule = medicationRAActivityModule;
            return this;
        }
    }
}
