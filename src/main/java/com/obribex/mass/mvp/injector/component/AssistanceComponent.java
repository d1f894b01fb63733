/*
 * Singleton-scoped Dagger component over AssistanceModule that both injects an AssistanceActivity
 * and returns its AssistancePresenter directly, so the presenter can be fetched without an
 * injection target.
 */
package com.obribex.mass.mvp.injector.component;

import com.obribex.mass.mvp.injector.module.AssistanceModule;
import com.obribex.mass.mvp.presenter.impl.AssistancePresenter;
import com.obribex.mass.ui.activity.AssistanceActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AssistanceModule.class})
public interface AssistanceComponent {

    AssistancePresenter getAssistancePresenter();

    void injectAssistanceActivity(AssistanceActivity assistanceActivity);

}
