package com.obribex.commons.entity.request;

/**
 * Modifies a doctor's asthma management (哮喘管理) service settings.
 */
public class DoctorAsthmaServiceInfoReq {
}
