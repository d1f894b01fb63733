/*
 * System push message holding type and subtype codes, a doctor id, a team id and a title. The
 * fields are public and capitalized. The accessors read and write those same fields, so direct
 * access and accessor access always agree.
 */
package com.obribex.child.ui.entity;

public class SysPushMsg {

    public int SysMsgSubType;
    public int SysMsgType;

    public int getSysMsgSubType() {
        return SysMsgSubType;
    }

    public void setSysMsgSubType(int sysMsgSubType) {
        SysMsgSubType = sysMsgSubType;
    }

    public String DoctorId;

    public String getDoctorId() {
        return DoctorId;
    }

    public void setDoctorId(String doctorId) {
        DoctorId = doctorId;
    }

    public String getDoctorTeamId() {
        return DoctorTeamId;
    }

    public void setDoctorTeamId(String doctorTeamId) {
        DoctorTeamId = doctorTeamId;
    }

    public String DoctorTeamId;

    public  String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSysMsgType() {
        return SysMsgType;
    }

    /**
     * The parameter is named msgType, but it sets SysMsgType.
     */
    public void setSysMsgType(int msgType) {
        this.SysMsgType = msgType;
    }
}
