package com.obribex.mass.mvp.injector.component;

import android.content.Context;

import com.obribex.commons.api.ConsultationApi;
import com.obribex.mass.mvp.injector.module.AssistanceModule;
import com.obribex.mass.mvp.injector.module.AssistanceModule_ProvideAssistancePresenterFactory;
import com.obribex.mass.mvp.injector.module.AssistanceModule_ProvideContextFactory;
import com.obribex.mass.mvp.injector.module.AssistanceModule_ProvideHomeApiFactory;
import com.obribex.mass.mvp.presenter.impl.AssistancePresenter;
import com.obribex.mass.ui.activity.AssistanceActivity;
import com.obribex.mass.ui.activity.AssistanceActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Dagger implementation of AssistanceComponent.
 */

public final class DaggerAssistanceComponent implements AssistanceComponent {
    
    /** The assistance presenter provider. */
    private Provider<AssistancePresenter> assistancePresenterProvider;
    
    /** The members injector. */
    private MembersInjector<AssistanceActivity> membersInjector;
    
    /** The get context provider. */
    private Provider<Context> getContextProvider;
    
    /** The provide home api provider. */
    private Provider<ConsultationApi> provideHomeApiProvider;

    /**
     * Instantiates a new dagger assistance component.
     *
     * @param builder the builder
     */
    private DaggerAssistanceComponent(Builder builder) {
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

        // Order matters because each provider must exist before the one that takes it. Context
        // comes first, then the API, then the presenter.
        this.getContextProvider =
                ScopedProvider.create(AssistanceModule_ProvideContextFactory.create(builder.assistanceModule));
        // This provider holds the ConsultationApi. It is scoped, so one instance is built per
        // component and reused.
        this.provideHomeApiProvider =
                ScopedProvider.create(
                        AssistanceModule_ProvideHomeApiFactory.create(
                                builder.assistanceModule, getContextProvider));

        // Scoped, so getAssistancePresenter and every injected activity receive the same presenter
        // instance.
        this.assistancePresenterProvider =
                ScopedProvider.create(
                        AssistanceModule_ProvideAssistancePresenterFactory.create(
                                builder.assistanceModule, this.getContextProvider, this.provideHomeApiProvider));

        // The noOp injector covers superclass members and does nothing. Only the presenter
        // provider supplies a value.
        this.membersInjector =
                AssistanceActivity_MembersInjector.create(
                        MembersInjectors.noOp(), this.assistancePresenterProvider);
    }

    /* (non-Javadoc)
     * @see com.obribex.mass.mvp.injector.component.AssistanceComponent#injectAssistanceActivity(com.obribex.mass.ui.activity.AssistanceActivity)
     */
    @Override
    public void injectAssistanceActivity(AssistanceActivity assistanceActivity) {
        // Fills the activity from the scoped provider, so repeated injections hand out the same
        // presenter.
        membersInjector.injectMembers(assistanceActivity);
    }

    /* (non-Javadoc)
     * @see com.obribex.mass.mvp.injector.component.AssistanceComponent#getAssistancePresenter()
     */
    @Override
    public AssistancePresenter getAssistancePresenter() {
        // Returns the same instance on every call because the provider is scoped.
        return assistancePresenterProvider.get();
    }

    /**
     * The Class Builder.
     */
    public static final class Builder {

        /** The assistance module. */
        private AssistanceModule assistanceModule;

        /**
         * Instantiates a new builder.
         */
        private Builder() {}

        /**
         * Builds the component.
         *
         * @return the assistance component
         */
        public AssistanceComponent build() {
            // The module is required because every provider in initialize reads it.
            if (assistanceModule == null) {
                throw new IllegalStateException("assistanceModule must be set");
            }
            return new DaggerAssistanceComponent(this);
        }

        /**
         * Sets the assistance module.
         *
         * @param assistanceModule the assistance module
         * @return the builder
         */
        public Builder setAssistanceModule(AssistanceModule assistanceModule) {
            // Null is rejected immediately, so the error points at the set call, not at build.
            if (assistanceModule == null) {
                throw new NullPointerException("assistanceModule");
            }
            this.assistanceModule = assistanceModule;
            return this;
        }
    }
}
