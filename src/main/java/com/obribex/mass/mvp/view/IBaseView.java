/*
 * Shared view contract that the screen interfaces here extend, covering progress start and finish,
 * header titles and icon visibility, and error display.
 */
package com.obribex.mass.mvp.view;

public interface IBaseView {
    void requestStart(String hintMsg, boolean isCanCancel);

    void requestFinish();

    void setHeaderCenterTvTitle(String title);

    void setHeaderRightTvTitle(String title);

    void setHeaderRightIvVisible(int visible);

    void setHeaderLeftIvVisible(int visible);

    void showErrorResult(String errorMsg);
}
