/*
 * What buying asthma management needs: a price, whether a service is underway and with which
 * doctor, and the cycles offered.
 */
package com.obribex.commons.entity.response;

import java.util.List;

public class AsthmaPurchaseInfo {

    public Float appointDoctorOpenAsthmaPrice;
    public Boolean hasUnderwayAsthma;
    public String uaDoctorId;
    public List<ServiceCategoryVOsBean> serviceCategoryVOs;

    public static class ServiceCategoryVOsBean {
        public String cycleId;
        public Integer cycleNumber;
        public Float discount;
    }
}
