package com.obribex.doctor.ui.entity;

/**
 * Joins the friends circle (朋友圈) of a doctor or a team.
 */
public class FriendscircleeCreateModle {

    public String doctorId;
    public String doctorTeamId;
}
