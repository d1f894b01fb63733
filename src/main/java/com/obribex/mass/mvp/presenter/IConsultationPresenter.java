/*
 * Requests one page of offline records; isShow chooses whether loading is shown.
 */
package com.obribex.mass.mvp.presenter;

public interface IConsultationPresenter {
    void loadOfflineData(int page,int pageSize,boolean isShow);
}
