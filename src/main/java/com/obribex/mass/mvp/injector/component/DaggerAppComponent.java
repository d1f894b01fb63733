package com.obribex.mass.mvp.injector.component;

import com.obribex.child.EBApplication;
import com.obribex.mass.mvp.injector.module.AppModule;

import dagger.internal.MembersInjectors;

/**
 * Dagger implementation of AppComponent.
 */

public final class DaggerAppComponent implements AppComponent {

    /**
     * Instantiates a new dagger app component.
     *
     * @param builder the builder
     */
    private DaggerAppComponent(Builder builder) {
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
     * There is nothing to set up. The builder requires AppModule, but none of its providers are
     * used.
     */
    private void initialize(final Builder builder) {

    }

    /* (non-Javadoc)
     * @see com.obribex.mass.mvp.injector.component.AppComponent#injectApplication(com.obribex.mass.EBApplication)
     */
    @Override
    public void injectApplication(EBApplication application) {
        // EBApplication has no injected members here, so this call changes nothing on it.
        MembersInjectors.noOp()
                .injectMembers(application);
    }

    /**
     * The Class Builder.
     */
    public static final class Builder {

        /** The app module. */
        private AppModule appModule;

        /**
         * Instantiates a new builder.
         */
        private Builder() {
        }

        /**
         * Builds the component.
         *
         * @return the app component
         */
        public AppComponent build() {
            // build() fails fast when setAppModule was never called, even though the module goes
            // unused.
            if (appModule == null) {
                throw new IllegalStateException("appModule must be set");
            }
            return new DaggerAppComponent(this);
        }

        /**
         * Sets the app module.
         *
         * @param appModule the app module
         * @return the builder
         */
        public Builder setAppModule(AppModule appModule) {
            // Null is rejected at set time rather than at build time, so the error names the
            // argument.
            if (appModule == null) {
                throw new NullPointerException("appModule");
            }
            this.appModule = appModule;
            return this;
        }
    }
}
