/*
 * Dagger factory that builds a PatchManager on each get(). It asks the Application provider for
 * its value, passes that to AppModule.providePatchManager, and rejects a null result.
 */
package com.obribex.mass.mvp.injector.module;

import android.app.Application;

import com.alipay.euler.andfix.patch.PatchManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidePatchManagerFactory implements Factory<PatchManager> {
	  private final AppModule appModule;
	  private final Provider<Application> applicationProvider;

	  public AppModule_ProvidePatchManagerFactory(
		  AppModule appModule, Provider<Application> applicationProvider) {
	    // These asserts run only when Java assertions are enabled; otherwise a null module or
	    // provider surfaces as a NullPointerException on the first get().
	    assert appModule != null;
	    this.appModule = appModule;
	    assert applicationProvider != null;
	    this.applicationProvider = applicationProvider;
	  }

	  @Override
	  public PatchManager get() {
	    PatchManager provided = appModule.providePatchManager(applicationProvider.get());
	    if (provided == null) {
	      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
	    }
	    return provided;
	  }

	  public static Factory<PatchManager> create(
		  AppModule appModule, Provider<Application> applicationProvider) {
	    return new AppModule_ProvidePatchManagerFactory(appModule, applicationProvider);
	  }
	}
