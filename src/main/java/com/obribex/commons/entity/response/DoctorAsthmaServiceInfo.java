package com.obribex.commons.entity.response;

/**
 * A doctor's asthma management (哮喘管理) service settings.
 */
public class DoctorAsthmaServiceInfo {
}
