/*
 * Public-field holder for a team record: id, owner name, avatar URL, description and provided
 * services.
 */
package com.obribex.child.ui.adapter;

public class DoctorTeamDTO {

    /**
     * 当前注意力圈id
     */
    public String id;
    /**
     * 当前注意力圈 拥有者名字
     */
    public String name;

    /**
     * User实体 headUrl
     */
    public String headUrl;

    /**
     * 注意力圈描述
     */
    public String introduce;

    public String provideServices;
}
