/*
 * Dagger factory that asks the module for its context on every get() without keeping it, and
 * throws rather than hand out null.
 */
package com.obribex.mass.mvp.injector.module;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Supplies the Activity-qualified context given to AssistanceModule's constructor.
 */
public final class AssistanceModule_ProvideContextFactory implements Factory<Context> {
	  private final AssistanceModule assistanceModule;

	  public AssistanceModule_ProvideContextFactory(AssistanceModule assistanceModule) {
	    assert assistanceModule != null;
	    this.assistanceModule = assistanceModule;
	  }

	  @Override
	  public Context get() {
	    Context provided = assistanceModule.provideContext();
	    if (provided == null) {
	      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
	    }
	    return provided;
	  }

	  /**
	   * Builds the factory around the module. A null module fails the constructor's assert when
	   * assertions are on.
	   */
	  public static Factory<Context> create(AssistanceModule assistanceModule) {
	    return new AssistanceModule_ProvideContextFactory(assistanceModule);
	  }
	}
