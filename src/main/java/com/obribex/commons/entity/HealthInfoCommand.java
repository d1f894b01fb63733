/*
 * Holds health details: boxed weight and height, string codes for each history question, and a
 * remark text for each of the five yes/no questions. The codes are strings such as "0" or "1", so
 * they must be compared with equals, not ==.
 */
package com.obribex.commons.entity;

public class HealthInfoCommand {
    /**
     * Float rather than float, so an unset weight or height stays null instead of reading 0.
     */
    public Float weight;
    public Float height;
    public String drugAllergy;                          /*是否有药物过敏史 0无，1有 */
    public String procreationStatus;                       /*生育状态*/
    public String familyMedicalHistory;                 /*家族病史 0无，1有 */
    public String foodOrContactAllergy;                 /*是否有食物或者接触物过敏史 0无，1有*/
    public String livingHabits;                         /*是否有生活习惯 0无，1抽烟，2喝酒，3抽烟与喝酒*/
    public String maritalStatus;                        /*婚姻状态 0未婚，1已婚，2离异*/
    public String surgeryOrTrauma;                      /*是否有手术或者外伤 0无，1有*/


    public String drugAllergyRemark;                    /*是否有药物过敏史备注*/
    public String familyMedicalHistoryRemark;           /*家族病史备注*/
    public String foodOrContactAllergyRemark;           /*是否有食物或者接触物过敏史备注*/
    public String livingHabitsRemark;                   /*是否有生活习惯备注*/
    public String surgeryOrTraumaRemark;                /*是否有手术或者外伤备注*/
}
