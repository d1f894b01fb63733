package com.obribex.commons.entity.response;

/**
 * The introduction of a doctor's asthma care (哮喘守护).
 */
public class AsthmaGuarderIntroBean {
}
