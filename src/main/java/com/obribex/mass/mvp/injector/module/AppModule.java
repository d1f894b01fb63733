/*
 * Dagger module that hands out the Application given to its constructor. It also builds one
 * PatchManager from that Application, which Dagger supplies through the provideApplication
 * binding.
 */
package com.obribex.mass.mvp.injector.module;

import android.app.Application;

import com.alipay.euler.andfix.patch.PatchManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    PatchManager providePatchManager(Application application) {
        return new PatchManager(application);
    }
}
