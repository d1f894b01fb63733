/*
 * Singleton-scoped Dagger component built from AppModule whose only entry point injects the
 * application object.
 */
package com.obribex.mass.mvp.injector.component;

import com.obribex.child.EBApplication;
import com.obribex.mass.mvp.injector.module.AppModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {

    void injectApplication(EBApplication application);
}
