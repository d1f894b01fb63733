/*
 * Requests the self-test list; isShow chooses whether loading is shown.
 */
package com.obribex.mass.mvp.presenter;

public interface IHealthSelfTestPresenter  {
    void loadSelfTestList( boolean isShow);
}
