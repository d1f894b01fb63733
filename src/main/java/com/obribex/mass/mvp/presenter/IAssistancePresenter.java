/*
 * Presenter contract a screen calls for back navigation, lifecycle events and setup from its
 * launching Intent and view.
 */
package com.obribex.mass.mvp.presenter;

import android.content.Intent;

import com.obribex.mass.mvp.view.IAssistanceView;

public interface IAssistancePresenter {
    void onBack();

    void attachView(Intent mIntent, IAssistanceView view);

    void readExtras();

    void setTitle();

    void initViews();

    void onResume();

    void onDestroy();
}
