/*
 * View contract through which a presenter hands disease self-test results to the screen.
 */
package com.obribex.mass.mvp.view;

import com.obribex.commons.entity.response.DiseaseSelfTestResponseBean;

import java.util.List;

public interface HealthSelfTestIIfa extends IBaseView {
    void showSelfTests(List<DiseaseSelfTestResponseBean> selfTestBeanList);
}
