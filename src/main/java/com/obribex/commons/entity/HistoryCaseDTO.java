/*
 * Carries a history case as plain public fields with no accessors, alongside media entries of the
 * nested HealthRecordMediaVO type. Both classes are Serializable and declare no constructor, so
 * each field starts as null, or 0 for the numbers, until assigned.
 */
package com.obribex.commons.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class HistoryCaseDTO implements Serializable {

    public String curativeEffectText;
    public String deptname;
    public String diseaseName;
    /**
     * Map from string keys to string values. toString prints it through the map's own toString,
     * and it is null until a caller assigns a map.
     */
    public Map<String,String> diseases;
    public String disposalMethodText;
    public String doctorName;
    public String electronicHealthRecordId;
    public ArrayList<HealthRecordMediaVO> healthRecordMediaList;
    public String hospitalName;
    public String illnessComplaintText;
    public ArrayList<String> picturesUrl;
    public String reportCardText;
    /**
     * Visit time held as a long, unlike the String selectTime in HistoryCaseCommand. Its value is
     * 0 when it was never set.
     */
    public long selectTime;
    public int businessType;

    @Override
    public String toString() {
        return "HistoryCaseDTO{" +
                "curativeEffectText='" + curativeEffectText + '\'' +
                ", deptname='" + deptname + '\'' +
                ", diseaseName='" + diseaseName + '\'' +
                ", diseases=" + diseases +
                ", disposalMethodText='" + disposalMethodText + '\'' +
                ", doctorName='" + doctorName + '\'' +
                ", electronicHealthRecordId='" + electronicHealthRecordId + '\'' +
                ", healthRecordMediaList=" + healthRecordMediaList +
                ", hospitalName='" + hospitalName + '\'' +
                ", illnessComplaintText='" + illnessComplaintText + '\'' +
                ", picturesUrl=" + picturesUrl +
                ", reportCardText='" + reportCardText + '\'' +
                ", selectTime=" + selectTime +
                ", businessType=" + businessType +
                '}';
    }

    /**
     * Has the same two fields as HistoryCaseCommand.HealthRecordMediaList but declares no
     * constructor, so it gets the implicit no-argument one.
     */
    public static class HealthRecordMediaVO implements Serializable{

        /**
         * 资源的业务子类型
         */
        public int businessSubType;
        public String originalUrl;

        @Override
        public String toString() {
            return "HealthRecordMediaVO{" +
                    "businessSubType=" + businessSubType +
                    ", originalUrl='" + originalUrl + '\'' +
                    '}';
        }
    }
}
