package com.obribex.commons.entity;

public class DoctorProfileVO {
    /**
     * clinicLevel is a String, so compare it to "4" and not to 4.
     */
    public String clinicLevel;//4 代表主任 3 代表副主任 2 主治医 1 住院医
    /**
     * Starts at 0, the first code listed.
     */
    public int drType=0;//0 专家医生 1 其他 2管理员3提醒函职员
    public int identify;//1代表专家否则代表未认证
    public String deptname;
    public String doctorId;
    public String doctorTeamId;//易贝助理
    /** 德济章 */
    public String drLabel;
    /** 德善助理头像*/
    public String headUrl;
    public String hospitalName;
    public String name;
    //0代表未建立关系，1代表已经关注，2代表好友
    public int relationType;
    /** 是否点击头像弹出德济章菜单*/
    public boolean show;
    /*专家描述*/
    public String keyword;
}
