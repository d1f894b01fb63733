/*
 * Dagger module for the assistance screen. It exposes the Context given to its constructor under
 * the ContextLife("Activity") qualifier, and builds both the ConsultationApi REST client and the
 * AssistancePresenter from that same qualified Context.
 */
package com.obribex.mass.mvp.injector.module;

import android.content.Context;

import com.obribex.commons.api.ConsultationApi;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.mass.mvp.injector.qualifier.ContextLife;
import com.obribex.mass.mvp.presenter.impl.AssistancePresenter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AssistanceModule {
    private Context context;

    public AssistanceModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    @ContextLife("Activity")
    Context provideContext() {
        return context;
    }

    @Provides
    @Singleton
    ConsultationApi provideConsultationApi(@ContextLife("Activity") Context context) {
        return RestClientManager.create(context, ConsultationApi.class);
    }

    @Provides
    @Singleton
    AssistancePresenter provideAssistancePresenter(@ContextLife("Activity") Context context, ConsultationApi consultationApi) {
        return new AssistancePresenter(context, consultationApi);
    }
}
