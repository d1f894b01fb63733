package com.obribex.commons.entity.response;

/**
 * The medicine catalogue; both lists come as JSON text that SettingUtil keeps per version.
 */
public class MedicationBaseInfoResponse {

    public String version;
    public String medicineBaseInfos;
    public String symptomBaseMedicines;
}
