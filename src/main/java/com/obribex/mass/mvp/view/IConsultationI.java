/*
 * View contract for showing a list of consultations as plain strings.
 */
package com.obribex.mass.mvp.view;

import java.util.List;

public interface IConsultationI extends IBaseView {
    void showConsultations(List<String> consultationBeanList);
}
